/*
 * Hands a downloaded APK to the system installer, either through MyDownloadManager or as a
 * FileProvider URI, and launches an installed app by its package name.
 */
package com.sy277.app.core.tool;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.AppUtils;
import com.sy277.app.download.MyDownloadManager;

import java.io.File;

/** Installs a downloaded APK; opens an installed app. */
public class AppUtil {
    /** The system installer for the APK (MyDownloadManager.install). */
    public static void install(Context context, File file) {
        MyDownloadManager.INSTANCE.install(context, file.getAbsolutePath());
    }

    /** The package installer's own install action for the APK, which also replaces an installed version. */
    public static void installUpdate(Context context, File file) {
        // The authority is the package name plus .fileProvider. It must match a provider declared
        // in the manifest, or getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
        // NEW_TASK lets a non-activity context start the installer, and the read grant lets the
        // installer open the content URI.
        context.startActivity(new Intent(Intent.ACTION_INSTALL_PACKAGE, uri)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION));
    }

    public static void open(Context context, String packageName) {
        AppUtils.launchApp(packageName);
    }
}
