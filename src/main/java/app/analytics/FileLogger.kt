/*
 * Writes plain log messages to files through the FL file logger, which is configured once when an
 * instance is built. Events and user properties are ignored.
 */
package app.analytics

import com.bosphere.filelogger.FL
import com.bosphere.filelogger.FLConfig
import android.content.Context
import android.util.Log
import java.io.File
import logging.Event
import logging.Logger

/**
 * Writes log messages to files in the app's external files directory.
 */
internal class FileLogger(context: Context) : Logger.Tree() {

    init {
        val loggingFolderName = "logs"
        // Places the logs folder under the app's external files root; mkdirs creates it if it is
        // missing and has no effect if it already exists.
        val loggingFolder = File(context.getExternalFilesDir(null), loggingFolderName)
        loggingFolder.mkdirs()
        FL.init(FLConfig.Builder(context).logger(null).minLevel(0).logToFile(true).dir(loggingFolder).retentionPolicy(1).build())
        FL.setEnabled(true)
    }

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        logByPriority(priority, tag, message, t)
    }

    override fun logEvent(event: Event) = Unit

    override fun setUserProperty(key: String, value: String?) = Unit

    private fun logByPriority(priority: Int, tag: String?, message: String, t: Throwable?) {
        // Only verbose, debug, warn and error are written, and only error passes the throwable on;
        // any other priority is dropped.
        when (priority) {
            Log.VERBOSE -> FL.v(tag, message)
            Log.DEBUG -> FL.d(tag, message)
            Log.WARN -> FL.w(tag, message)
            Log.ERROR -> FL.e(tag, message, t)
        }
    }
}
