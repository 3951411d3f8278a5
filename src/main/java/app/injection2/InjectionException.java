/*
 * Declares a memberless throwable; subclassing Throwable directly makes it a checked type.
 */
package app.injection2;

public final class InjectionException extends Throwable {
}
