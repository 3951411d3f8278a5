/*
 * A Timber tree that can send each log call to three places. It goes to Logcat through DebugTree
 * when debugLogsEnabled is set, and to an app-specific external file as a timestamped line when
 * writeToFile is set. Warnings and errors also go to Crashlytics. @JvmOverloads lets Java callers
 * omit the trailing defaults.
 */
package com.brivirel.android.analytics

import android.content.Context
import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

open class PlatformsTimberTree @JvmOverloads constructor(
    private val context: Context,
    private val debugLogsEnabled: Boolean,
    private val writeToFile: Boolean = false,
    private val logFileName: String = "log.txt"
) : Timber.DebugTree() {

    /**
     * Resolved once, on the first log call that writes to the file, and it creates the file if it
     * does not exist yet; later calls reuse the same File.
     */
    private val externalStorageLog by lazy {
        File(context.getExternalFilesDir(null), logFileName).apply {
            if (!exists()) {
                createNewFile()
            }
        }
    }

    private val format = SimpleDateFormat("HH:mm:ss:SSS dd/MM", Locale.US)

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (debugLogsEnabled) {
            super.log(priority, tag, message, t)
        }

        // Each appended line is the bracketed time and day/month followed by the raw message,
        // without tag or priority.
        if (writeToFile && externalStorageLog.canWrite()) {
            val bytes = StringBuilder()
                .append("[")
                .append(format.format(Date()))
                .append("]")
                .append(message)
                .append("\n")
                .toString()
                .toByteArray()
            FileOutputStream(externalStorageLog, true).use { fos -> fos.write(bytes) }
        }

        when (priority) {
            Log.WARN, Log.ERROR -> {
                // Crashlytics gets the message text only when a tag is present, while the
                // throwable is recorded whether or not there is a tag.
                if (tag != null) {
                    FirebaseCrashlytics.getInstance().log(message)
                }
                if (t != null) {
                    FirebaseCrashlytics.getInstance().recordException(t)
                }
            }
        }
    }
}
