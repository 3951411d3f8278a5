package com.cynolor.translationkit.translation

/**
 * Holds per-request settings. The type supplies the URL, and the other fields become headers.
 */
data class TranslatorConfiguration(
        /**
         * type of the translation path
         */
        val type: TranslationPath,

        /**
         * api key
         */
        val apiKey: String,

        /**
         * input type
         */
        val input: Translation.InputType,

        /**
         * true in case of premium request, false for basic mode
         */
        val premium: Boolean
)
