/*
 * getDefault passes through to DefaultRxFactory, so it returns the same shared RxSchedulers.
 */
package rx.core;

public abstract class RxFactory {
    public static final RxSchedulers getDefault() {
        return DefaultRxFactory.getInstance();
    }
}
