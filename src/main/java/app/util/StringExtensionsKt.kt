/*
 * Helpers for cutting, filtering and joining strings.
 */
package app.util

fun String.truncate(maxLength: Int): String {
    return if (length > maxLength) { substring(0..maxLength - 1) } else this
}

/**
 * Removes every character except letters, digits, underscore, whitespace and . / ; : ( ) - +.
 */
fun String.stripInvalidChars(): String = this.replace("[^a-zA-Z_0-9\\s./;:()\\-+]".toRegex(), "")

fun String.appendIfNotEmpty(other: String?, delimiter: String): String {
    return if (other.isNullOrEmpty()) this else this + delimiter + other
}
/**
 * Empty parts are skipped: "a".joinWith(listOf("b", "", "c"), ",") gives "a,b,c".
 */
fun String.joinWith(strings: Collection<String>, separator: String) = strings.fold(this) { current, word -> current.appendIfNotEmpty(word, separator) }
