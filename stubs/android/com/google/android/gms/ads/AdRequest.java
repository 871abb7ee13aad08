// Stand-in for the Google Mobile Ads SDK's AdRequest: an empty request object
// built by AdRequest.Builder (no ad service is used here).
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
