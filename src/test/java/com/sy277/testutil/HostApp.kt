/*
 * Registers a package for the system downloads provider with the shadow package manager before
 * BaseApp.onCreate runs, so the app's start-up finds it installed; super.onCreate is called only
 * after the package exists.
 */
package com.sy277.testutil

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import com.sy277.app.BaseApp
import org.robolectric.Shadows.shadowOf

/**
 * The app (robolectric.properties application=) on a host that, like a device, has the system
 * downloads provider, which MyDownloadManager.setUp asks about when the app starts.
 */
class HostApp : BaseApp() {
    override fun onCreate() {
        val pkg = "com.android.providers.downloads"
        shadowOf(packageManager).installPackage(PackageInfo().apply {
            packageName = pkg
            applicationInfo = ApplicationInfo().apply { packageName = pkg }
        })
        super.onCreate()
    }
}
