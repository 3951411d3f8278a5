package app.analytics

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
        val loggingFolder = File(context.getExternalFilesDir(null), loggingFolderName)
        // The folder is created before it is handed over; mkdirs does nothing if it already
        // exists.
        loggingFolder.mkdirs()
        r3.a_2.h(r3.b_2.b_3(context).d(null).e(0).c(true).b(loggingFolder).f(1).a())
        r3.a_2.j(true)
    }

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        logByPriority(priority, tag, message, t)
    }

    override fun logEvent(event: Event) = Unit

    override fun setUserProperty(key: String, value: String?) = Unit

    private fun logByPriority(priority: Int, tag: String?, message: String, t: Throwable?) {
        // Only VERBOSE, DEBUG, WARN and ERROR are written; INFO and any other priority are
        // dropped. The throwable is passed only for ERROR.
        when (priority) {
            Log.VERBOSE -> r3.a_2.k(tag, message)
            Log.DEBUG -> r3.a_2.a(tag, message)
            Log.WARN -> r3.a_2.l(tag, message)
            Log.ERROR -> r3.a_2.c(tag, message, t)
        }
    }
}
