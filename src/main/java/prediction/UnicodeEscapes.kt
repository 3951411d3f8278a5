package prediction

import org.apache.commons.text.StringEscapeUtils

/*
 * Escape helpers for the BPE tokenizer: characters missing from the vocabulary
 * are encoded as "\<code point>;" and decoded back when turning tokens into text.
 */

/**
 * Converts a character to its escaped form like "\65;".
 * Used to handle characters not in the vocabulary.
 */
fun escapeChar(c: Char): String {
    // For example, 'A' gives "\65;". A lone surrogate char gives its own code unit, because a
    // one-char string holds no pair.
    return try {
        "\\${c.toString().codePointAt(0)};"
    } catch (e: Exception) {
        ""
    }
}

/**
 * Unescapes Unicode code point patterns like "\65;" back to characters.
 */
fun String.unescapeCodePoints(): String {
    // Matches one to six decimal digits between "\" and ";". Each match is replaced by a single
    // decoded character.
    return replace(Regex("""\\[0-9]{1,6};"""), transform = { match ->
        try {
            val codePoint = Integer.parseInt(
                match.value.removeSurrounding("\\", ";")
            )
            // Convert code point to 4-digit hex Unicode escape
            val hexString = String.format("\\u%04x", codePoint)
            StringEscapeUtils.unescapeJava(hexString)
        } catch (e: Exception) {
            "" // Remove invalid escapes
        }
    })
}
