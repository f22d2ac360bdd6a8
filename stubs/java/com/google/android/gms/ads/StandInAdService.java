/* Stand-in for the Google Mobile Ads SDK, which is not served here (README, "Stand-ins"): an ad service is not rebuilt. */
package com.google.android.gms.ads;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

/** What every ad of this stand-in shares: it answers on the main looper and shows a plain picture. */
public final class StandInAdService {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private StandInAdService() {
    }

    /** Runs the answer to a request on the main looper, as the SDK does. */
    public static void answer(Runnable answer) {
        MAIN.post(answer);
    }

    /** The solid picture of a plain ad. */
    public static Drawable picture() {
        return new ColorDrawable(Color.rgb(0x3F, 0x51, 0xB5));
    }

    /** Shows a full-screen ad on the main looper: showed, what happens while it is up, impression (with a paid event), dismissed. */
    public static void showFullScreen(FullScreenContentCallback callback, OnPaidEventListener paidListener, Runnable whileShown) {
        // No ad screen opens, and every stage runs in one posted message, so dismissal follows at
        // once, unlike the SDK, where it waits for the user to close the ad.
        answer(() -> {
            if (callback != null) callback.onAdShowedFullScreenContent();
            whileShown.run();
            reportPaid(paidListener);
            if (callback != null) {
                callback.onAdImpression();
                callback.onAdDismissedFullScreenContent();
            }
        });
    }

    /** A paid event reports nothing earned. */
    public static void reportPaid(OnPaidEventListener listener) {
        if (listener != null) listener.onPaidEvent(AdValue.zero());
    }
}
