/*
 * Reads this app's own package metadata through PackageManager on every access, with nothing
 * cached beyond the application context. A NameNotFoundException becomes null, or an empty name
 * for appName, instead of propagating.
 */
package com.brivirel.device.info

import android.content.pm.PackageInfo
import android.content.pm.PackageItemInfo
import android.content.pm.PackageManager
import android.os.Build
import com.brivirel.android.AppContext

object ApplicationInfo {
    private val context = AppContext.app

    val appVersion: String?
        get() {
            return try {
                @Suppress("DEPRECATION")
                context.packageManager.getPackageInfo(context.packageName, 0).versionName
            } catch (e: PackageManager.NameNotFoundException) {
                null
            }
        }

    val appName: String
        get() {
            return try {
                val packageManager: PackageManager = context.packageManager
                val applicationInfo: PackageItemInfo = packageManager.getApplicationInfo(context.packageName, 0)
                applicationInfo.loadLabel(packageManager).toString()
            } catch (e: PackageManager.NameNotFoundException) {
                ""
            }
        }

    /**
     * A fixed string, not read from the package.
     */
    val sdkVersion: String
        get() {
            return "2.58.2"
        }

    val packageName: String
        get() {
            return context.packageName
        }

    /**
     * From API 28 (P) this uses longVersionCode, which includes the versionCodeMajor upper bits.
     * Older releases only have the int versionCode, widened to Long. The result is null only when
     * the package lookup fails.
     */
    val buildVersion: Long?
        get() {
            try {
                val packageManager: PackageManager = context.packageManager
                val packageInfo: PackageInfo = packageManager.getPackageInfo(context.packageName, 0)
                return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    @Suppress("DEPRECATION")
                    packageInfo.longVersionCode
                } else {
                    packageInfo.versionCode.toLong()
                }
            } catch (e: PackageManager.NameNotFoundException) {
                return null
            }
        }
}
