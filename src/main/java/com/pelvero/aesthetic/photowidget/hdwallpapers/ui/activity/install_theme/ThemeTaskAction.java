/*
 * RxJava Action that logs a theme download or insert result, with the message chosen by the mode
 * fixed at construction.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.install_theme;

import android.util.Log;

import io.reactivex.Single;
import io.reactivex.functions.Action;

public final class ThemeTaskAction implements Action {
    public final int mode;

    public ThemeTaskAction(int mode) {
        this.mode = mode;
    }

    @Override
    public final void run() {
        // Modes 2 and 3 log the insert message, mode 1 and every unlisted value log the download
        // message, and mode 0 logs nothing; for example, mode 7 falls to default and logs the
        // download message.
        switch (mode) {
            case 0:
                Single.just(false);
                return;
            case 1:
                Log.e("downloadZip", "startDownloadingTheme: success");
                Single.just(false);
                return;
            case 3:
            case 2:
                Log.e("insertTheme", "insertTheme success: ");
                return;
            default:
                Log.e("downloadZip", "startDownloadingTheme: success");
                Single.just(false);
                return;
        }
    }
}
