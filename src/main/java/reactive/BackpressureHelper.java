/*
 * Keeps a shared request count with lock-free compare-and-set loops; Long.MAX_VALUE means
 * unbounded and never changes once it has been reached.
 */
package reactive;

import java.util.concurrent.atomic.AtomicLong;

import io.reactivex.plugins.RxJavaPlugins;

public abstract class BackpressureHelper {

    /**
     * Returns the amount held before the addition; for example, with 5 requested, adding 3 stores
     * 8 and returns 5.
     */
    public static long addRequested(AtomicLong requested, long n) {
        long r;
        long u;
        do {
            r = requested.get();
            if (r == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
            u = addCap(r, n);
        } while (!requested.compareAndSet(r, u));

        return r;
    }

    /**
     * When both inputs are non-negative, an overflow wraps to a negative value, which is clamped
     * here; for example, Long.MAX_VALUE - 1 plus 2 gives Long.MAX_VALUE.
     */
    public static long addCap(long a, long b) {
        long u = a + b;
        if (u < 0) {
            return Long.MAX_VALUE;
        }
        return u;
    }

    public static long subtractProduced(AtomicLong requested, long produced) {
        long r;
        long u;
        do {
            r = requested.get();
            if (r == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
            // Returns the new remaining amount. An overshoot passes an IllegalStateException to
            // RxJavaPlugins.onError and clamps the amount to 0.
            u = r - produced;
            if (u < 0) {
                RxJavaPlugins.onError(new IllegalStateException("More produced than requested: " + u));
                u = 0;
            }
        } while (!requested.compareAndSet(r, u));
        return u;
    }
}
