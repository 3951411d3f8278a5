/*
 * Keeps both translation paths in one enum; each url starts with a slash and shares one version
 * prefix.
 */
package com.cynolor.translationkit.translation

/**
 * The translation endpoints, relative to the translator's host. TEXT translates one text,
 * MULTIPART a map of keyed texts.
 */
enum class TranslationPath(val url: String) {
    TEXT("/translate/v1/text"),
    MULTIPART("/translate/v1/multipart")
}
