// Stand-in for BidMachine's repackaged media3 Extractor: the androidx.media3 Extractor contract.
package io.bidmachine.media3.extractor;

public interface Extractor extends androidx.media3.extractor.Extractor {
}
