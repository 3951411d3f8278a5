/*
 * Picks a tag, falling back to a stack walk, and writes the message to logcat at the given
 * priority, in pieces when it is long.
 */
package app.logging.tree

import android.util.Log
import logging.Logger

/**
 * Writes the log lines to logcat. Without an explicit tag, the tag is the simple name of the
 * class that called the Logger. Events and user properties are not logcat's business.
 */
class LogTree : Logger.Tree() {

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        val logTag = tag ?: callerTag()
        // logcat cuts entries at about 4 kB, so long messages are written in pieces.
        if (message.length <= MAX_LOG_LENGTH) {
            Log.println(priority, logTag, message)
            return
        }
        // A 9000-character message becomes three entries of 4000, 4000 and 1000 characters, each
        // with the same tag.
        message.chunked(MAX_LOG_LENGTH).forEach { Log.println(priority, logTag, it) }
    }

    private fun callerTag(): String {
        // The new Throwable's first frames belong to this class and the Logger, so they are
        // skipped, and the prefix test also skips their nested classes. If every frame matches,
        // the default tag is used.
        val caller = Throwable().stackTrace.firstOrNull { element ->
            FACADE_CLASSES.none { element.className.startsWith(it) }
        } ?: return DEFAULT_TAG
        // Drops the package and any anonymous or lambda suffix: "a.b.Foo$1" -> "Foo".
        return caller.className.substringAfterLast('.').substringBefore('$')
    }

    private companion object {
        const val MAX_LOG_LENGTH = 4000
        const val DEFAULT_TAG = "Logger"
        val FACADE_CLASSES = listOf(Logger::class.java.name, LogTree::class.java.name)
    }
}
