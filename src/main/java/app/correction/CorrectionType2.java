/*
 * Lists three kinds of correction: replacement, missing and unnecessary.
 */
package app.correction;

public enum CorrectionType2 {
    REPLACEMENT,

    MISSING,

    UNNECESSARY
}
