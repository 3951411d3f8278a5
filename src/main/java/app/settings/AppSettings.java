/*
 * Captures keyboard settings once, in the constructor, from SharedPreferences, Resources and an
 * EditorFilter. Every field is final, so a preference or configuration change requires building a
 * new AppSettings. Most values come from SettingsValues helpers, and character classification is
 * delegated to a LocaleCharacterSets built from the same Resources. The query methods only read
 * the captured state or forward to the filter and the character sets.
 */
package app.settings;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.inputmethod.EditorInfo;

import java.util.Locale;

import app.input.EditorFilter;
import app.resources.IntegerResources;

public class AppSettings {

    public final LocaleCharacterSets characterSets;
    public final EditorFilter editorFilter;

    public final Locale locale;

    public final int orientation;

    public final boolean tablet;
    public final float scale;

    public final int keyHeight;
    public final int keyWidth;
    public final float touchScale;
    public final boolean showNumberRow;

    public final boolean suggestionsHidden;
    public final boolean enableSpellCheck;
    public final int maxCandidates;

    public final boolean enableAutoCorrect;
    public final boolean enableSwipe;
    public final boolean enableGesture;

    public final boolean autoCapitalize;
    public final boolean autoSpaceAfterSentence;
    public final boolean doubleSpacePeriod;

    public final boolean enableLongPress;
    public final boolean enableVoice;
    public final boolean enableSound;
    public final boolean enableSwipeTyping;

    public AppSettings(SharedPreferences prefs, Resources res, EditorFilter editorFilter) {
        // The locale and orientation are read from the configuration at construction time and do
        // not follow later configuration changes.
        locale = res.getConfiguration().locale;
        characterSets = new LocaleCharacterSets(res);
        this.editorFilter = editorFilter;

        // Each of these three keys reads as true when absent from prefs, so the features start
        // enabled for a new user.
        autoCapitalize = prefs.getBoolean("auto_cap", true);
        doubleSpacePeriod = prefs.getBoolean("double_space_period", true);
        autoSpaceAfterSentence = prefs.getBoolean("auto_space_after_sentence", true);

        enableAutoCorrect = SettingsValues.isAutoCorrectEnabled(prefs, res);
        enableSwipe = SettingsValues.isSwipeEnabled(prefs, res);
        enableGesture = SettingsValues.isGestureEnabled(prefs, res);

        suggestionsHidden = SettingsValues.isSuggestionsHidden(prefs);
        enableSpellCheck = SettingsValues.isSpellCheckEnabled(prefs);

        tablet = SettingsValues.isTablet(res.getConfiguration());
        keyHeight = SettingsValues.getKeyHeight(prefs, res);
        keyWidth = SettingsValues.getKeyWidth(prefs, res);
        touchScale = SettingsValues.getTouchScale(prefs, res);
        maxCandidates = res.getInteger(IntegerResources.maxCandidates);
        scale = SettingsValues.getScale(prefs, 1.0f);

        // Stored so that isSameOrientation can later tell whether this snapshot still matches the
        // device.
        orientation = res.getConfiguration().orientation;
        showNumberRow = SettingsValues.isNumberRowShown(prefs);

        enableSwipeTyping = SettingsValues.isSwipeTypingEnabled(prefs);
        enableLongPress = SettingsValues.isLongPressEnabled(prefs);
        enableSound = SettingsValues.isSoundEnabled(prefs);
        enableVoice = SettingsValues.isVoiceEnabled(prefs);
    }

    /**
     * A result of false means this snapshot was built for another orientation. For example, one
     * built in portrait compared against a landscape configuration returns false.
     */
    public boolean isSameOrientation(Configuration configuration) {
        return orientation == configuration.orientation;
    }

    /**
     * Inverts the stored flag, so suggestions count as enabled unless the hidden preference is
     * set.
     */
    public boolean isSuggestionsEnabled() {
        return !suggestionsHidden;
    }

    /**
     * Forwards the editor attributes unchanged to the EditorFilter given at construction.
     */
    public boolean isEditorAllowed(EditorInfo attributes) {
        return editorFilter.accepts(attributes);
    }

    public boolean isWordCode(int code) {
        return characterSets.isWordCode(code);
    }

    public boolean isSymbolCode(int code) {
        return characterSets.isSymbolCode(code);
    }
}
