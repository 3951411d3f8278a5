/*
 * Creates a thread that runs block, applies only the options given, and starts it unless start is
 * false; the thread is returned either way.
 */
package threading

fun startThread(start: Boolean = true,
              daemon: Boolean = false,
              contextClassLoader: ClassLoader? = null,
              name: String? = null,
              priority: Int = -1,
              block: () -> Unit
): Thread {

    val thread = object : Thread() {
        override fun run() {
            block()
        }
    }

    if (daemon) {
        thread.isDaemon = true
    }

    // The default of -1 keeps the inherited priority.
    if (priority > 0) {
        thread.priority = priority
    }

    name?.let { thread.name = it }
    contextClassLoader?.let { thread.contextClassLoader = it }
    if (start) {
        thread.start()
    }

    return thread
}
