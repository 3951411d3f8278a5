/*
 * Six keyboard feature constants with no fields or behaviour; declaration order sets their
 * ordinals, so TYPING_KEYBOARD is 0.
 */
package app.keyboard;

public enum KeyboardFeature {
   TYPING_KEYBOARD,
   EMOJI_KEYBOARD,
   GRAMMAR_FEATURES,
   TUTORIAL,
   TRANSLATION,
   WHATS_NEW;
}
