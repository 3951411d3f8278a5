/*
 * The binding passes itself as the callback and a fixed id, then hands the handler to code that
 * expects a no-argument function; each call reaches the binding with that id.
 */
package app.callback

/**
 * The no-argument callback the binding classes create for a bound lambda (what the data-binding
 * compiler generates as generated.callback.Function0, e.g. a switch's toggle action): calling it
 * passes the call on to the binding with the id it was created with.
 */
class InvokeHandler(private val listener: InvokeCallback, private val sourceId: Int) : () -> Unit {

    override fun invoke() {
        // Each call is passed through; nothing is stored or filtered.
        listener.onInvoke(sourceId)
    }

    /** Implemented by the binding classes; [sourceId] is the id given to the InvokeHandler. */
    interface InvokeCallback {
        fun onInvoke(sourceId: Int)
    }
}
