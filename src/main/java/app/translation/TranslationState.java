/*
 * Defines six translation states, from CLOSED through ERROR.
 */
package app.translation;

public enum TranslationState {
    CLOSED,
    TYPING,
    TRANSLATING,
    RESULT,
    LANGUAGE_PICKER,
    ERROR
}
