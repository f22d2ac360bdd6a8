/*
 * Keeps one process-wide application context, reachable through the singleton.
 */
package com.core.adslib.sdk.openbeta;

import android.content.Context;

/** The application context, for ads code that runs where no context is passed in. Set by the app at start. */
public final class AppContext {
    private static final AppContext INSTANCE = new AppContext();
    private Context context;

    private AppContext() {
    }

    public static AppContext get() {
        return INSTANCE;
    }

    public void init(Context context) {
        // Only the application context is kept, so no activity is held past its life; getContext
        // returns null until init has run.
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }
}
