package app.text

import java.util.Locale

/** The text with its first character in upper (title) case for the locale. */
fun String.upcase(locale: Locale): String =
    replaceFirstChar { if (it.isLowerCase()) it.titlecase(locale) else it.toString() }
