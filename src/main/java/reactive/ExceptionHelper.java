/*
 * Keeps errors in a shared AtomicReference: addThrowable merges them by compare-and-set, and
 * terminate puts the TERMINATED sentinel in place so that later errors are refused.
 */
package reactive;

import io.reactivex.exceptions.CompositeException;

import java.util.concurrent.atomic.AtomicReference;

public abstract class ExceptionHelper {

    public static final Throwable TERMINATED = new TerminatedException();

    /**
     * The first error is stored as it is; each later one is combined with the current value in a
     * new CompositeException, and a failed compare-and-set starts over.
     */
    public static boolean addThrowable(AtomicReference<Throwable> field, Throwable exception) {
        for (;;) {
            Throwable curr = field.get();

            if (curr == TERMINATED) {
                return false;
            }

            Throwable next;
            if (curr == null) {
                next = exception;
            } else {
                next = new CompositeException(curr, exception);
            }

            if (field.compareAndSet(curr, next)) {
                return true;
            }
        }
    }

    /**
     * Returns the value held before termination, or TERMINATED if the slot was already closed; the
     * plain read skips the write in that case.
     */
    public static Throwable terminate(AtomicReference<Throwable> field) {
        Throwable current = field.get();
        if (current != TERMINATED) {
            current = field.getAndSet(TERMINATED);
        }
        return current;
    }

    /**
     * An Error is thrown rather than returned, and a checked throwable is wrapped in a new
     * RuntimeException.
     */
    public static RuntimeException wrapOrThrow(Throwable error) {
        if (error instanceof Error) {
            throw (Error)error;
        }
        if (error instanceof RuntimeException) {
            return (RuntimeException)error;
        }
        return new RuntimeException(error);
    }

    public static final class TerminatedException extends Throwable {

        private static final long serialVersionUID = -4649703670690200604L;

        public TerminatedException() {
            super("No further exceptions");
        }

        @Override
        public Throwable fillInStackTrace() {
            return this;
        }

    }
}
