/*
 * Reads this app's PackageInfo through the API 33 flags overload or the older int overload. It
 * derives the install time and first-install status from that info and the current locale from the
 * resource configuration.
 */
package app.util3

import android.app.Application
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import logging.Logger
import java.util.Locale

fun Context.getInstallTime(): Long {
    // Exceptions from getPackageInfo2 propagate here, whereas isFirstInstall catches them.
    return getPackageInfo2().firstInstallTime
}

@Suppress("DEPRECATION")
fun Context.getPackageInfo2(): PackageInfo {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0))
    } else {
        packageManager.getPackageInfo(packageName, 0)
    }
}

@Suppress("DEPRECATION")
fun Context.getLocale(): Locale {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        // Takes the first entry of the configured locale list.
        resources.configuration.locales[0]
    } else {
        resources.configuration.locale
    }
}

fun Application.isFirstInstall(): Boolean {
    // Starts as true, so a failed lookup is reported as a first install.
    var isFirstInstall = true
    try {
        val pInfo = getPackageInfo2()
        // Equal install and last-update times mean the app has not been updated since it was
        // installed.
        isFirstInstall = pInfo.firstInstallTime == pInfo.lastUpdateTime
    } catch (e: Exception) {
        Logger.d(e)
    }

    return isFirstInstall
}

object PackageUtils {
    fun getPackageInfo(context: Context) = context.getPackageInfo2()
    fun isFirstInstall(application: Application) = application.isFirstInstall()
}

/**
 * Returns the same value as getLocale.
 */
fun Context.getLocaleCompat() = getLocale()
