// Stand-in for the Google Mobile Ads SDK's PublisherAdRequest: an empty request
// object built by PublisherAdRequest.Builder (no ad service is used here).
package com.google.android.gms.ads.doubleclick;

public final class PublisherAdRequest {
    private PublisherAdRequest() {
    }

    public static final class Builder {
        public Builder() {
        }

        public PublisherAdRequest build() {
            return new PublisherAdRequest();
        }
    }
}
