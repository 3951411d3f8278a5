/*
 * One overridable strategy method that calls addSuppressed by reflection.
 */
package app.platform

/** The base strategy for platform calls that older runtimes may lack. */
internal open class PlatformSupport {

    /** Adds exception to cause's suppressed ones through Throwable.addSuppressed, where the runtime has it. */
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        // Takes the first public method with that name; if there is none, nothing happens.
        Throwable::class.java.methods.firstOrNull { it.name == "addSuppressed" }?.invoke(cause, exception)
    }
}
