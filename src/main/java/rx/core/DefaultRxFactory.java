/*
 * Builds one shared RxSchedulers eagerly when the class loads, from five RxDefaults.empty()
 * values. getInstance always returns that same object.
 */
package rx.core;

import defaults.RxDefaults;

public abstract class DefaultRxFactory {
    public static final RxSchedulers instance =
            new RxSchedulersImpl(
                    RxDefaults.empty(),
                    RxDefaults.empty(),
                    RxDefaults.empty(),
                    RxDefaults.empty(),
                    RxDefaults.empty()
            );

    public static final RxSchedulers getInstance() {
        return instance;
    }
}
