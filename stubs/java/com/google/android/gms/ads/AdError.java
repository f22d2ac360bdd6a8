/* Stand-in for the Google Mobile Ads SDK, which is not served here (README, "Stand-ins"): an ad service is not rebuilt. */
package com.google.android.gms.ads;

/** Why an ad could not load or show. */
public class AdError {
    private final String message;

    public AdError(int code, String message) {
        // The code is dropped here, whereas the library's AdError keeps it and returns it from
        // getCode.
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
