/*
 * The private constructor makes empty() the only source, so every caller gets the same instance.
 */
package defaults;

/**
 * A default that is left unset; DefaultRxFactory builds its shared schedulers from five of them.
 */
public final class RxDefaults {
    private static final RxDefaults EMPTY = new RxDefaults();

    private RxDefaults() {
    }

    public static RxDefaults empty() {
        return EMPTY;
    }
}
