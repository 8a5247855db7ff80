package io.bidmachine.media3.extractor;

public final class R {
}
