/*
 * Package-private, so only rx.core code can build it. The five references are final and set once,
 * so none can be reassigned after construction.
 */
package rx.core;

import defaults.RxDefaults;

/**
 * Holds the five defaults DefaultRxFactory builds it from, in the order given.
 */
final class RxSchedulersImpl implements RxSchedulers {
    private final RxDefaults first;
    private final RxDefaults second;
    private final RxDefaults third;
    private final RxDefaults fourth;
    private final RxDefaults fifth;

    RxSchedulersImpl(RxDefaults first, RxDefaults second, RxDefaults third, RxDefaults fourth, RxDefaults fifth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }
}
