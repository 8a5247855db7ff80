// Stand-in for BidMachine's repackaged media3 ExtractorsFactory: the androidx.media3 ExtractorsFactory contract.
package io.bidmachine.media3.extractor;

public interface ExtractorsFactory extends androidx.media3.extractor.ExtractorsFactory {
	@Override
	Extractor[] createExtractors();
}
