/*
 * Plain enum of three error modes with no fields or behaviour of its own.
 */
package reactive;

public enum ErrorMode {
    IMMEDIATE,
    BOUNDARY,
    END
}
