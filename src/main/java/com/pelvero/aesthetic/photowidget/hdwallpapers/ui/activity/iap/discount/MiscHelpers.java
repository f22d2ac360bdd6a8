/*
 * Thin static wrappers over java.nio.file, java.time and the Android widget and broadcast APIs.
 * Each forwards to one library call, fixing values such as a walk depth of 1 or a receiver export
 * flag.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.iap.discount;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.pelvero.aesthetic.photowidget.hdwallpapers.ui.fagment.detail_theme.icon.IconDetailFragment$addShortcut$1$1$receiver$1;
import com.pelvero.aesthetic.photowidget.hdwallpapers.ui.fagment.detail_theme.icon.IconDetailFragment$registerReceiverCompat$receiver$1;

import java.io.IOException;
import java.nio.file.FileSystemException;
import java.nio.file.FileVisitOption;
import java.nio.file.FileVisitor;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.Set;

public final class MiscHelpers {

    public static Path pathOf(String[] path) {
        return Paths.get("", path);
    }

    public static Path parentPath(String[] path) {
        // For {"a", "b"} this yields ../a/b, which resolves against the parent of whatever
        // directory it is later resolved from.
        return Paths.get("..", path);
    }

    public static void walkFileTree(Path folder, Set<FileVisitOption> options, FileVisitor<? super Path> fileVisitor) throws IOException {
        // Depth 1 limits the walk to the folder and its direct entries, and subdirectories go to
        // visitFile instead of being entered, so for folder/sub/x.txt the visitor sees sub but
        // never x.txt.
        Files.walkFileTree(folder, options, 1, fileVisitor);
    }

    public static DateTimeFormatter createDateFormatter() {
        // 'T' is a literal separator and Z prints the zone offset without a colon, such as +0530,
        // so formatting a value that has no offset throws.
        return DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ");
    }

    public static void noOp() {
    }

    public static FileSystemException createFileSystemException(String s) {
        return new FileSystemException(s);
    }

    public static void parsePeriod(String s) {
        // The parsed Period is discarded; the call only throws DateTimeParseException for text not
        // in ISO-8601 period form, so P1Y2M3D passes and 1Y fails.
        Period.parse(s);
    }

    public static void requestPinWidget(AppWidgetManager widgetManager,
                                        ComponentName componentName, Bundle extraParams, PendingIntent pendingIntent) {
        // Asks the launcher to pin the widget; the pending intent is sent once the widget is
        // placed.
        widgetManager.requestPinAppWidget(componentName, extraParams, pendingIntent);
    }

    public static void registerNotExportedReceiver(FragmentActivity fragmentActivity,
                                                   IconDetailFragment$addShortcut$1$1$receiver$1 receiver,
                                                   IntentFilter filter) {
        // 4 is Context.RECEIVER_NOT_EXPORTED, so other apps cannot send broadcasts to this
        // receiver.
        fragmentActivity.registerReceiver(receiver, filter, 4);
    }

    public static void registerExportedReceiver(FragmentActivity fragmentActivity,
                                                IconDetailFragment$registerReceiverCompat$receiver$1 broadcastReceiver,
                                                IntentFilter intentFilter) {
        // 2 is Context.RECEIVER_EXPORTED, so broadcasts from other apps can reach this receiver.
        fragmentActivity.registerReceiver(broadcastReceiver, intentFilter, 2);
    }
}
