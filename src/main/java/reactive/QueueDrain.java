/*
 * Serializes item and terminal signals to a Subscriber with a work-in-progress counter: only the
 * caller that moves wip up from 0 emits, and later callers only raise the counter.
 */
package reactive;

import io.reactivex.plugins.RxJavaPlugins;

import org.reactivestreams.Subscriber;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class QueueDrain {
    public static void drainTerminate(Subscriber observer, AtomicInteger wip, AtomicThrowable error) {
        // Sends the stored error if there is one, otherwise completion; a caller that finds wip
        // nonzero leaves the terminal signal to the thread that is already emitting.
        if (wip.getAndIncrement() == 0) {
            Throwable ex = error.terminate();
            if (ex != null) {
                observer.onError(ex);
            } else {
                observer.onComplete();
            }
        }
    }

    /**
     * Once terminated, the error cannot be stored and goes to RxJavaPlugins.onError instead.
     */
    public static void drainError(Subscriber observer, Throwable ex, AtomicInteger wip, AtomicThrowable error) {
        if (error.addThrowable(ex)) {
            if (wip.getAndIncrement() == 0) {
                observer.onError(error.terminate());
            }
        } else {
            RxJavaPlugins.onError(ex);
        }
    }

    public static void drainNext(Subscriber observer, Object item, AtomicInteger wip, AtomicThrowable error) {
        if (wip.get() == 0 && wip.compareAndSet(0, 1)) {
            observer.onNext(item);
            // A nonzero result means a terminal call raised wip during onNext, so this thread
            // delivers that terminal event; if wip was already busy on entry, the item is dropped.
            if (wip.decrementAndGet() != 0) {
                Throwable ex = error.terminate();
                if (ex != null) {
                    observer.onError(ex);
                } else {
                    observer.onComplete();
                }
            }
        }
    }
}
