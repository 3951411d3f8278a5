package reactive;

import rx.observer.b_2;

import wf.a_2;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class QueueDrain {
    /**
     * wip serializes delivery: only the caller that moves it from 0 emits.
     */
    public static void drainTerminate(b_2 observer, AtomicInteger wip, AtomicThrowable error) {
        if (wip.getAndIncrement() == 0) {
            Throwable ex = error.terminate();
            if (ex != null) {
                observer.a(ex);
            } else {
                observer.onComplete();
            }
        }
    }

    /**
     * Once terminated, the error cannot be stored and goes to a_2.q instead.
     */
    public static void drainError(b_2 observer, Throwable ex, AtomicInteger wip, AtomicThrowable error) {
        if (error.addThrowable(ex)) {
            if (wip.getAndIncrement() == 0) {
                observer.a(error.terminate());
            }
        } else {
            a_2.q(ex);
        }
    }

    public static void drainNext(b_2 observer, Object item, AtomicInteger wip, AtomicThrowable error) {
        // If another call holds wip, this item is not delivered.
        if (wip.get() == 0 && wip.compareAndSet(0, 1)) {
            observer.c(item);
            // A terminal call arrived during delivery and its increment left wip nonzero, so the
            // terminal signal is emitted here.
            if (wip.decrementAndGet() != 0) {
                Throwable ex = error.terminate();
                if (ex != null) {
                    observer.a(ex);
                } else {
                    observer.onComplete();
                }
            }
        }
    }
}
