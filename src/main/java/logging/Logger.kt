/*
 * Fans every log line, event and user property out to an array of trees that is replaced whole,
 * never changed in place. plant appends under a lock, while readers take the current array without
 * locking. A tag set with tag() is used up by the next log call on that thread. The many one-line
 * methods only pick a priority and pass message, throwable and arguments to prepareLog; the
 * analytics methods bypass it.
 */
package logging

import android.util.Log

/**
 * The app's one logging and analytics facade. Every call goes to the planted [Tree]s: log
 * messages (with android.util.Log priorities) to [Tree.log], analytics events to [Tree.logEvent]
 * and user properties to [Tree.setUserProperty]. With no tree planted, calls do nothing.
 */
class Logger private constructor() {

    /** A destination for log lines, events and user properties; each part is ignored by default. */
    abstract class Tree {
        /**
         * The default bodies do nothing, so a tree overrides only the parts it handles.
         */
        open fun log(priority: Int, tag: String?, message: String, t: Throwable?) = Unit

        open fun logEvent(event: Event) = Unit

        open fun setUserProperty(key: String, value: String?) = Unit
    }

    companion object {

        /**
         * The array is always replaced, never modified, so a snapshot read by one thread stays
         * consistent while another thread plants.
         */
        @Volatile
        private var forest: Array<Tree> = emptyArray()

        /** Tag set by [tag] for the next log call on the same thread. */
        private val explicitTag = ThreadLocal<String>()

        @JvmStatic
        fun plant(vararg trees: Tree) {
            // += builds a new array, and the lock keeps two concurrent plants from losing each
            // other's trees. A tree planted twice gets every call twice.
            synchronized(this) { forest += trees }
        }

        /** Sets a one-time tag for the next log call on this thread. */
        @JvmStatic
        fun tag(tag: String): Companion {
            // Returns the companion so calls can chain: Logger.tag("Net").d("x") logs "x" with tag
            // "Net".
            explicitTag.set(tag)
            return this
        }

        // Plain log lines

        @JvmStatic
        fun log(message: String, vararg args: Any?) = prepareLog(Log.DEBUG, null, message, args)

        /**
         * With no message, prepareLog logs the throwable's stack trace alone.
         */
        @JvmStatic
        fun log(t: Throwable) = prepareLog(Log.DEBUG, t, null, emptyArray())

        @JvmStatic
        fun debug(message: String) = prepareLog(Log.DEBUG, null, message, emptyArray())

        @JvmStatic
        fun debug(t: Throwable) = prepareLog(Log.DEBUG, t, null, emptyArray())

        @JvmStatic
        fun info(message: String) = prepareLog(Log.INFO, null, message, emptyArray())

        @JvmStatic
        fun warn(message: String) = prepareLog(Log.WARN, null, message, emptyArray())

        @JvmStatic
        fun error(t: Throwable) = prepareLog(Log.ERROR, t, null, emptyArray())

        @JvmStatic
        fun error(t: Throwable, message: String) = prepareLog(Log.ERROR, t, message, emptyArray())

        @JvmStatic
        fun v(message: String) = prepareLog(Log.VERBOSE, null, message, emptyArray())

        @JvmStatic
        fun d(message: String, vararg args: Any?) = prepareLog(Log.DEBUG, null, message, args)

        @JvmStatic
        fun d(t: Throwable) = prepareLog(Log.DEBUG, t, null, emptyArray())

        @JvmStatic
        fun i(message: String) = prepareLog(Log.INFO, null, message, emptyArray())

        @JvmStatic
        fun w(message: String) = prepareLog(Log.WARN, null, message, emptyArray())

        @JvmStatic
        fun e(message: String, vararg args: Any?) = prepareLog(Log.ERROR, null, message, args)

        @JvmStatic
        fun e(t: Throwable) = prepareLog(Log.ERROR, t, null, emptyArray())

        @JvmStatic
        fun e(t: Throwable, message: String, vararg args: Any?) = prepareLog(Log.ERROR, t, message, args)

        // Errors that are reported (the trees record ERROR lines with a throwable as exceptions)

        @JvmStatic
        fun logError(t: Throwable) = prepareLog(Log.ERROR, t, null, emptyArray())

        /**
         * With no throwable, the line carries only the message text.
         */
        @JvmStatic
        fun logError(message: String) = prepareLog(Log.ERROR, null, message, emptyArray())

        @JvmStatic
        fun logError(t: Throwable, message: String) = prepareLog(Log.ERROR, t, message, emptyArray())

        @JvmStatic
        fun logException(t: Throwable) = prepareLog(Log.ERROR, t, null, emptyArray())

        @JvmStatic
        fun report(t: Throwable) = prepareLog(Log.ERROR, t, null, emptyArray())

        @JvmStatic
        fun reportException(t: Throwable, message: String) = prepareLog(Log.ERROR, t, message, emptyArray())

        // Analytics

        @JvmStatic
        fun logEvent(event: Event) {
            // Events are not filtered by priority, and the tag from tag() is left in place for the
            // next log line.
            forest.forEach { it.logEvent(event) }
        }

        /**
         * Same as logEvent, like track below.
         */
        @JvmStatic
        fun log(event: Event) = logEvent(event)

        @JvmStatic
        fun track(event: Event) = logEvent(event)

        /** Sets a user property (e.g. "ssl", "license") on every tree. */
        @JvmStatic
        fun setKey(key: String, value: String?) {
            // A null value is passed on to each tree unchanged.
            forest.forEach { it.setUserProperty(key, value) }
        }

        /**
         * Builds the line as Timber does: the message formatted with its arguments (if any), then
         * the throwable's stack trace; a missing message leaves the stack trace alone.
         */
        private fun prepareLog(priority: Int, t: Throwable?, message: String?, args: Array<out Any?>) {
            // The tag is taken and cleared before the empty-forest check, so even a dropped line
            // uses up the tag.
            val tag = explicitTag.get()?.also { explicitTag.remove() }
            // The volatile field is read once, so a tree planted during this call is not reached.
            val trees = forest
            if (trees.isEmpty()) return
            var text = message
            // Null and empty messages are treated alike; for example, e("") with no throwable logs
            // nothing.
            if (text.isNullOrEmpty()) {
                if (t == null) return
                text = t.stackTraceToString()
            } else {
                // Formatting happens only when arguments were passed, so a "%" in a message
                // without arguments stays literal. With arguments, a format mismatch makes
                // String.format throw.
                if (args.isNotEmpty()) text = String.format(text, *args)
                // For example, "Save failed" plus an exception gives "Save failed", a newline,
                // then its stack trace.
                if (t != null) text += "\n" + t.stackTraceToString()
            }
            // Each tree also gets the throwable itself, apart from the text.
            trees.forEach { it.log(priority, tag, text, t) }
        }
    }
}
