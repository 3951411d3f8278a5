/*
 * Describes one dialect: its key, its language and three-letter language code, its writing
 * direction, its voices, optional Asr entries per provider, a priority and a feature set. The
 * constructor derives the language, code and direction from the DialectKey through extension
 * functions imported from app.dialects. Localized names come from a ResourceBundle named
 * "languages". The companion holds that bundle once for all instances and reloads it when the
 * default locale changes, and each instance also caches its own looked-up names per locale.
 */
package com.cynolor.translationkit.dialects

import app.dialects.toIso6392Code
import app.dialects.toLanguageKey
import app.dialects.toWritingDirection
import org.apache.commons.lang3.StringUtils
import java.util.Locale
import java.util.MissingResourceException
import java.util.ResourceBundle

/**
 * Dialect model with per dialect features.
 */
class Dialect {

    /**
     * The constructor sets this from key.toWritingDirection(), and it cannot change afterwards.
     */
    enum class WritingDirection(val string: String) {
        LEFT_TO_RIGHT(string = "left"),
        RIGHT_TO_LEFT(string = "right")
    }

    /**
     * isSupportedInFeature tests membership in the set passed to the constructor. That set
     * defaults to empty, so a dialect built without features supports none of them.
     */
    enum class Feature(val string: String) {
        TEXT(string = "text"),
        WEB(string = "web"),
        OFFLINE(string = "offline"),
        VOICE(string = "voice"),
        CONJUGATION(string = "conjugation"),
        LENS(string = "lens"),
        PHRASEBOOK(string = "phrasebook"),
        KEYBOARD_TRANSLATION(string = "keyboard_translation")
    }

    val key: DialectKey
    private val initialVoices: List<Voice>?
    val language: LanguageKey
    val languageCode3: Iso6392Code
    /** Contains supported voices. Can be empty. */
    var voices: MutableList<Voice>
        private set
    val writingDirection: WritingDirection
    val isAsrAvailable: Boolean
    /**
     * Null means no Asr is configured, and isAsrAvailable follows that. An empty map still counts
     * as available.
     */
    val asr: Map<Asr.Provider, Asr>?
    val priority: Int
    val features: Set<Feature>

    /**
     * EN_UK and EN_US always return the fixed English strings. ES_ES shows the localized language
     * name instead of the dialect name. Any other key upper-cases the first character of the
     * localized dialect name, so a bundle entry "deutsch" becomes "Deutsch".
     */
    val formattedLocalizedDialectName: String
        get() {
            return when (this.key) {
                DialectKey.EN_UK -> {
                    "English (UK)"
                }
                DialectKey.EN_US -> {
                    "English (US)"
                }
                DialectKey.ES_ES -> {
                    StringUtils.capitalize(this.localizedLanguageName.toString())
                }
                else -> {
                    StringUtils.capitalize(this.localizedDialectname.toString())
                }
            }
        }

    /**
     * This per-instance cache holds the looked-up name and the default locale that was in effect
     * when it was stored.
     */
    private var _localizedDialectname: String? = null
    private var _localizedDialectnameLocale: Locale? = null

    // Cached value is reused until the default locale changes
    var localizedDialectname: String = ""
        get() {
            if (_localizedDialectname != null && _localizedDialectnameLocale == Locale.getDefault()) {
                return _localizedDialectname ?: key.value
            }
            // The key.value fallback applies only when loadBundle returns null. When a bundle is
            // loaded, ResourceBundle.getString throws MissingResourceException for a missing key,
            // so every key value must be present in the bundle.
            val value = loadBundle()?.getString(key.value) ?: key.value
            _localizedDialectname = value
            _localizedDialectnameLocale = Locale.getDefault()
            return value
        }
        private set

    private var _localizedLanguageName: String? = null
    private var _localizedLanguageNameLocale: Locale? = null

    var localizedLanguageName: String = ""
        get() {
            if (_localizedLanguageName != null && _localizedLanguageNameLocale == Locale.getDefault()) {
                return _localizedLanguageName ?: language.value
            }
            // This uses the same scheme, but keyed by the language value, so dialects of one
            // language read the same bundle entry.
            val value = loadBundle()?.getString(language.value) ?: language.value
            _localizedLanguageName = value
            _localizedLanguageNameLocale = Locale.getDefault()
            return value
        }
        private set

    constructor(
        key: DialectKey,
        initialVoices: List<Voice>?,
        asr: Map<Asr.Provider, Asr>?,
        priority: Int = 0,
        features: Set<Feature> = setOf()
    ) {
        this.key = key
        this.initialVoices = initialVoices
        this.language = key.toLanguageKey()
        this.languageCode3 = key.toLanguageKey().toIso6392Code()
        this.writingDirection = key.toWritingDirection()
        // toMutableList builds a separate list, so later edits to voices leave initialVoices
        // untouched. A null initialVoices gives an empty list.
        this.voices = initialVoices?.toMutableList() ?: mutableListOf()
        this.isAsrAvailable = asr != null
        this.asr = asr
        this.priority = priority
        this.features = features
    }

    /** @return true iff this dialect supports the given feature. */
    fun isSupportedInFeature(feature: Feature): Boolean {
        return this.features.contains(feature)
    }

    class Voice {

        enum class Provider {
            ITRANSLATE,
            SYSTEM
        }

        enum class Gender(val string: String) {
            MALE(string = "male"),
            FEMALE(string = "female"),
            UNDEFINED(string = "undefined")
        }

        val key: VoiceKey
        val gender: Gender
        val provider: Provider
        var isOfflineAvailable: Boolean
        var offlineName: String?
        var mainDialect: DialectKey?
        var possibleDialects: List<DialectKey>

        constructor(key: VoiceKey, gender: Gender, provider: Provider, offlineName: String? = null, isOfflineAvailable: Boolean = false, mainDialect: DialectKey? = null, possibleDialects: List<DialectKey> = emptyList()) {
            this.key = key
            this.gender = gender
            this.provider = provider
            this.isOfflineAvailable = isOfflineAvailable
            this.offlineName = offlineName
            this.mainDialect = mainDialect
            this.possibleDialects = possibleDialects
        }

        /**
         * Equality and hashCode ignore mainDialect and possibleDialects. They do include the
         * mutable offlineName and isOfflineAvailable, so changing either one on a Voice that is
         * stored in a hash set changes its hash.
         */
        override fun equals(other: Any?): Boolean {
            if (other != null && other is Voice) {
                return key == other.key && gender == other.gender && provider == other.provider && offlineName == other.offlineName && isOfflineAvailable == other.isOfflineAvailable
            }

            return false
        }

        override fun hashCode(): Int {
            var result = key.hashCode()
            result = 31 * result + gender.hashCode()
            result = 31 * result + provider.hashCode()
            result = 31 * result + (offlineName?.hashCode() ?: 0)
            result = 31 * result + isOfflineAvailable.hashCode()
            return result
        }

        override fun toString(): String {
            return "Voice(key=$key, gender=$gender, provider=$provider, offlineName=$offlineName, isOfflineAvailable=$isOfflineAvailable, mainDialect=$mainDialect, possibleDialects=$possibleDialects)"
        }
    }

    class Asr(val key: AsrKey, val host: String?, val provider: Provider) {
        enum class Provider(val string: String) {
            SYSTEM("android"),
            NUANCE("nuance")
        }

        /**
         * This compares key, host and provider, and hashCode below combines the same three fields,
         * with a null host hashing to 0.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Asr) return false
            if (key != other.key) return false
            if (host != other.host) return false
            if (provider != other.provider) return false
            return true
        }

        override fun hashCode(): Int {
            var result = key.hashCode()
            result = 31 * result + (host?.hashCode() ?: 0)
            result = 31 * result + provider.hashCode()
            return result
        }

        override fun toString(): String {
            return "Asr(key=$key, host=$host, provider=$provider)"
        }

    }

    companion object {

        const val NOT_SUPPORTED = "not-supported"

        /**
         * All Dialect instances share this bundle, and loadBundle replaces it whenever the locale
         * check reports a change.
         */
        private var _bundle: ResourceBundle? = null

        /**
         * If getBundle throws, _bundle stays null and hasLocaleChanged keeps returning true, so
         * the load is retried on every call.
         */
        private fun loadBundle(): ResourceBundle? {
            if (hasLocaleChanged()) {
                _bundle = try {
                    ResourceBundle.getBundle("languages")
                } catch (e: MissingResourceException) {
                    null
                }
            }

            return _bundle
        }

        private fun hasLocaleChanged(): Boolean {
            // getLocale reports the locale of the bundle that was actually found. Suppose only the
            // base bundle exists, with an empty locale, while the default is de_DE. The two
            // locales never match, so the bundle is reloaded on every call.
            return _bundle?.locale != Locale.getDefault()
        }
    }
}
