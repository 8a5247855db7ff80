// Stand-in for the Bigo Ads native request.
package sg.bigo.ads.api;

public class NativeAdRequest {
    public String slotId = "";

    public static class Builder {
        private final NativeAdRequest request = new NativeAdRequest();

        public Builder withSlotId(String slotId) {
            request.slotId = slotId;
            return this;
        }

        public NativeAdRequest build() {
            return request;
        }
    }
}
