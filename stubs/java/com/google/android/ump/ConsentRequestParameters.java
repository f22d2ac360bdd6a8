/* Stand-in for the UMP consent SDK, which is not served here (README, "Stand-ins"): consent is not required here. */
package com.google.android.ump;

/** What a consent info update is asked for: the app's AdMob id and, in tests, the debug settings. Consent is never required here, so none is read. */
public class ConsentRequestParameters {
    private ConsentRequestParameters() {
    }

    public static class Builder {
        public Builder setAdMobAppId(String adMobAppId) {
            return this;
        }

        public Builder setConsentDebugSettings(ConsentDebugSettings settings) {
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
