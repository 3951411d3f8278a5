/*
 * Stores keyboard options in the device SharedPreferences and reads them back, with every boolean
 * option defaulting to true until it is written. Each setter writes through one shared editor and
 * commits synchronously, so a getter called right afterwards sees the new value. Language choices
 * are kept as JSON strings: the set functions encode the nested data classes with the shared json
 * instance, and the getters decode them again on each read. The observe functions watch the same
 * keys with the same defaults; the language list one maps the stored string to a decoded object or
 * null.
 */
package com.cynolor.grammatica.android.settings

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.network.JsonHolder.Companion.json
import kotlinx.serialization.Serializable
import prefs.getDeviceSharedPreferences
import app.util.booleanPreference
import app.util.stringPreference

class KeyboardSettings(context: Context) {

    private val preferences: SharedPreferences = getDeviceSharedPreferences(context)
    /**
     * One editor is created once and shared by every setter, and each put is followed straight
     * away by commit(), so no change is left pending between calls.
     */
    private val editor: SharedPreferences.Editor = preferences.edit()
    

    /**
     * Shift the first character to a capital letter on beginning of a new sentence.
     */
    var autoCap: Boolean
        set(autoCap) {
            editor.putBoolean(KEY_AUTO_CAP, autoCap).commit()
        }
        get() = preferences.getBoolean(KEY_AUTO_CAP, true)

    /**
     * Uses the same key and default as the getter above, so an observer and a direct read agree
     * even before the value has ever been written.
     */
    fun observeAutoCap() = preferences.booleanPreference(KEY_AUTO_CAP, true)

    /**
     * Automatically add a space character after non comma-separated punctuation followed by a new sentence.
     */
    var autoSpaceAfterSentence: Boolean
        set(autoSpaceAfterSentence) {
            editor.putBoolean(KEY_AUTO_SPACE_AFTER_SENTENCE, autoSpaceAfterSentence).commit()
        }
        get() = preferences.getBoolean(KEY_AUTO_SPACE_AFTER_SENTENCE, true)

    fun observeAutoSpaceAfterSentence() = preferences.booleanPreference(KEY_AUTO_SPACE_AFTER_SENTENCE, true)

    var currentTyperightLanguageSetting: String?
        set(typerightLanguageSetting) {
            // Passing null to putString removes the key, after which the getter returns null
            // again.
            editor.putString(KEY_CURRENT_TYPERIGHT_LANGUAGE_SETTING, typerightLanguageSetting).commit()
        }
        get() = preferences.getString(KEY_CURRENT_TYPERIGHT_LANGUAGE_SETTING, null)

    val typerightLanguageSetting: TyperightLanguageSetting?
        get() {
            // Decodes the JSON written by setTyperightLanguageSetting and is null when nothing is
            // stored; decoding throws if the stored text does not fit the serializer.
            return currentTyperightLanguageSetting?.let {
                json.decodeFromString(TyperightLanguageSetting.serializer(), it)
            }
        }

    /**
     * Automatically add a period character when double space is pressed.
     */
    var doubleSpacePeriod: Boolean
        set(doubleSpacePeriod) {
            editor.putBoolean(KEY_DOUBLE_SPACE_PERIOD, doubleSpacePeriod).commit()
        }
        get() = preferences.getBoolean(KEY_DOUBLE_SPACE_PERIOD, true)

    fun observeDoubleSpacePeriod() = preferences.booleanPreference(KEY_DOUBLE_SPACE_PERIOD, true)

    /**
     * Vibrate the device when keys are pressed.
     */
    var vibrateOn: Boolean
        set(vibrateOn) {
            editor.putBoolean(KEY_VIBRATE_ON, vibrateOn).commit()
        }
        get() = preferences.getBoolean(KEY_VIBRATE_ON, true)

    fun observeVibrateOn() = preferences.booleanPreference(KEY_VIBRATE_ON, true)

    var predictiveTyping: Boolean
        set(predictiveTyping) {
            editor.putBoolean(KEY_PREDICTIVE_TYPING, predictiveTyping).commit()
        }
        get() {
            return preferences.getBoolean(KEY_PREDICTIVE_TYPING, true)
        }

    fun observePredictiveTyping() = preferences.booleanPreference(KEY_PREDICTIVE_TYPING, true)

    /** The keyboard's predictions row and its auto-correct on space follow predictive typing. */
    val suggestionsEnabled: Boolean get() = predictiveTyping
    /**
     * Predictions, their live updates and auto-correct all read the predictive typing key, so
     * turning that one option off switches off all three.
     */
    val suggestionsEnabledLiveData get() = observePredictiveTyping()
    val isAutoCorrectEnabled: Boolean get() = predictiveTyping

    val typerightLanguageSettings: TyperightLanguageSettings?
        get() {
            return typerightLanguageSettingsJson?.let { json.decodeFromString(TyperightLanguageSettings.serializer(), it) }
        }

    var typerightLanguageSettingsJson: String?
        get() {
            return preferences.getString(KEY_TYPERIGHT_LANGUAGE_SETTINGS, null)
        }
        set(typerightLanguageSettings) {
            editor.putString(KEY_TYPERIGHT_LANGUAGE_SETTINGS, typerightLanguageSettings).commit()
        }

    fun observeTyperightLanguageSettings(): LiveData<TyperightLanguageSettings?> {
        // An empty string is the default so the unset case can be told apart: with nothing stored
        // the observer receives "" and emits null, while stored JSON such as
        // {"languageSettings":[...]} is decoded into the object.
        return preferences.stringPreference(KEY_TYPERIGHT_LANGUAGE_SETTINGS, "").map {
            if (it != "") {
                json.decodeFromString(TyperightLanguageSettings.serializer(), it)
            } else {
                null
            }
        }
    }


    /**
     * Goes through the currentTyperightLanguageSetting setter, so the encoded string is committed
     * at once and typerightLanguageSetting can decode it back.
     */
    fun setTyperightLanguageSetting(typerightLanguageSetting: TyperightLanguageSetting) {
        currentTyperightLanguageSetting = json.encodeToString(TyperightLanguageSetting.serializer(), typerightLanguageSetting)
    }

    fun setTyperightLanguageSettings(typerightLanguageSettings: TyperightLanguageSettings) {
        typerightLanguageSettingsJson = json.encodeToString(TyperightLanguageSettings.serializer(), typerightLanguageSettings)
    }

    @Serializable
    data class TyperightLanguageSettings(val languageSettings: List<TyperightLanguageSetting>)

    /**
     * Property names become the JSON keys, so renaming one makes strings saved under the old name
     * fail to decode.
     */
    @Serializable
    data class TyperightLanguageSetting(val dialectKey: String, val subtypeKeyboardLayoutSet: String, val enabled: Boolean)

    companion object {

        /**
         * Changing a key leaves the earlier value stored under the old key, and the getter falls
         * back to its default.
         */
        private const val KEY_AUTO_CAP = "auto_cap"
        private const val KEY_AUTO_SPACE_AFTER_SENTENCE = "auto_space_after_sentence"
        private const val KEY_CURRENT_TYPERIGHT_LANGUAGE_SETTING = "current_typeright_language_setting"
        private const val KEY_DOUBLE_SPACE_PERIOD = "double_space_period"
        private const val KEY_VIBRATE_ON = "vibrate_on"
        private const val KEY_PREDICTIVE_TYPING = "predictive_typing"
        private const val KEY_TYPERIGHT_LANGUAGE_SETTINGS = "typeright_language_settings"
    }
}
