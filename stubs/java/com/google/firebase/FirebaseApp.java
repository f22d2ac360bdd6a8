/* Stand-in for Firebase (firebase-common), which is not served here (README, "Stand-ins"): there is no Firebase project, so the app handle holds only the context. */
package com.google.firebase;

import android.content.Context;

/** The app's Firebase handle, made once by initializeApp; the other Firebase stand-ins take their context from it. */
public class FirebaseApp {
    private static FirebaseApp instance;
    private final Context applicationContext;

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        // This stub always builds the app, while Firebase returns null when the app carries no
        // Firebase options.
        if (instance == null) instance = new FirebaseApp(context.getApplicationContext());
        return instance;
    }

    public static synchronized FirebaseApp getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized: call FirebaseApp.initializeApp(Context) first.");
        }
        return instance;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }
}
