/* Stand-in for the UMP consent SDK, which is not served here (README, "Stand-ins"): consent is not required here. */
package com.google.android.ump;

/** What a consent info update is asked for: the app's AdMob id and, in tests, the debug settings. */
public class ConsentRequestParameters {
    private final String adMobAppId;
    private final ConsentDebugSettings consentDebugSettings;

    private ConsentRequestParameters(Builder builder) {
        this.adMobAppId = builder.adMobAppId;
        this.consentDebugSettings = builder.consentDebugSettings;
    }

    public static class Builder {
        private String adMobAppId;
        private ConsentDebugSettings consentDebugSettings;

        public Builder setAdMobAppId(String adMobAppId) {
            this.adMobAppId = adMobAppId;
            return this;
        }

        public Builder setConsentDebugSettings(ConsentDebugSettings settings) {
            this.consentDebugSettings = settings;
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters(this);
        }
    }
}
