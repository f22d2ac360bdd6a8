/* Stand-in for the Google Mobile Ads SDK, which is not served here (README, "Stand-ins"): an ad service is not rebuilt. */
package com.google.android.gms.ads;

import android.os.Bundle;

/** The extras of one ad request, by network adapter. Every ad of this stand-in is a plain one, so none is read. */
public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
