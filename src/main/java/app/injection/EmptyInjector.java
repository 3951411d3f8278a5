/*
 * Holds a static inject method that takes no arguments and does nothing.
 */
package app.injection;

public abstract class EmptyInjector {

    public static void inject() {
    }

}
