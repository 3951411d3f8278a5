/*
 * Reads each keyboard preference from SharedPreferences on every call, with no caching, so a
 * changed value shows on the next read. A key that was never written gives the default written in
 * the code.
 */
package app.settings;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

/** The keyboard preferences AppSettings reads, each with its default when never stored. */
final class SettingsValues {

    /**
     * In dp; getKeyHeight converts it to pixels with the display density.
     */
    private static final int DEFAULT_KEY_HEIGHT_DP = 54;

    private SettingsValues() {
    }

    static boolean isAutoCorrectEnabled(SharedPreferences prefs, Resources res) {
        return prefs.getBoolean("auto_correction", true);
    }

    static boolean isSwipeEnabled(SharedPreferences prefs, Resources res) {
        return prefs.getBoolean("space_swipe", true);
    }

    static boolean isGestureEnabled(SharedPreferences prefs, Resources res) {
        return prefs.getBoolean("gesture_input", false);
    }

    static boolean isSuggestionsHidden(SharedPreferences prefs) {
        // Stored as a show flag, so the result is its negation: an unset key means suggestions are
        // shown.
        return !prefs.getBoolean("show_suggestions", true);
    }

    static boolean isSpellCheckEnabled(SharedPreferences prefs) {
        return prefs.getBoolean("spell_check", true);
    }

    /** A screen at least 600dp wide at its narrowest counts as a tablet. */
    static boolean isTablet(Configuration configuration) {
        // A width of exactly 600 dp already counts.
        return configuration.smallestScreenWidthDp >= 600;
    }

    static int getKeyHeight(SharedPreferences prefs, Resources res) {
        // On density 2.75 the default is 54 × 2.75 = 148.5, rounded to 149 px.
        int defaultHeight = Math.round(DEFAULT_KEY_HEIGHT_DP * res.getDisplayMetrics().density);
        // A stored height is returned as it is, without conversion.
        return prefs.getInt("key_height", defaultHeight);
    }

    /** 0 means the keys share the row's width. */
    static int getKeyWidth(SharedPreferences prefs, Resources res) {
        return prefs.getInt("key_width", 0);
    }

    static float getTouchScale(SharedPreferences prefs, Resources res) {
        return prefs.getFloat("touch_scale", 1.0f);
    }

    /**
     * The caller supplies the fallback, unlike the other getters here.
     */
    static float getScale(SharedPreferences prefs, float defaultScale) {
        return prefs.getFloat("keyboard_scale", defaultScale);
    }

    static boolean isNumberRowShown(SharedPreferences prefs) {
        return prefs.getBoolean("number_row", false);
    }

    static boolean isSwipeTypingEnabled(SharedPreferences prefs) {
        return prefs.getBoolean("swipe_typing", false);
    }

    static boolean isLongPressEnabled(SharedPreferences prefs) {
        return prefs.getBoolean("long_press", true);
    }

    static boolean isSoundEnabled(SharedPreferences prefs) {
        return prefs.getBoolean("sound_on", false);
    }

    static boolean isVoiceEnabled(SharedPreferences prefs) {
        return prefs.getBoolean("voice_input", false);
    }
}
