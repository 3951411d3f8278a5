/*
 * Makes call return a plain Object and declare no checked exception.
 */
package app.queue;

import java.util.concurrent.Callable;

public interface CallableTask extends Callable {
    @Override
    public abstract Object call();
}
