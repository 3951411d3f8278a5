/*
 * Binds handling to the main looper from any constructing thread, and keeps the listener
 * collectable while messages wait in the queue.
 */
package app.handler;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

/**
 * A main-thread Handler that holds its listener weakly, so pending messages do not keep the
 * listener (a view or the input logic) alive.
 */
public class MessageHandler<T> extends Handler {

    private final WeakReference<T> listenerRef;

    public MessageHandler(T listener) {
        super(Looper.getMainLooper());
        listenerRef = new WeakReference<>(listener);
    }

    /** The listener, or null once it has been collected. */
    public T getListener() {
        // Can turn null between two messages, so read it once per message and check it.
        return listenerRef.get();
    }
}
