package prediction

import android.content.Context
import crypto.AesCipher
import logging.Logger
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.NoSuchPaddingException

/**
 * BPE (Byte Pair Encoding) tokenizer for predictions.
 *
 * The implementation:
 * - Loads vocabulary from encrypted or plain-text asset files
 * - Uses greedy longest-match tokenization
 * - Handles word splitting by alphanumeric boundaries
 * - Uses escape sequences for special characters (\\ and _) and for characters missing from the vocabulary
 */
class BpeTokenizer(private val aesEncrypter: AesCipher) {

    /**
     * An entry's index here is its token ID in encodeText and decodeTokens, so this list keeps
     * file order.
     */
    var vocabulary: List<String> = listOf()
    /**
     * Holds the same entries, longest first, and is used only for greedy matching in tokenizeWord.
     */
    var sortedVocabulary: List<String> = listOf()
    /**
     * Loads vocabulary from an encrypted asset file.
     */
    @Throws(
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        NoSuchPaddingException::class
    )
    fun loadEncryptedVocabulary(context: Context, fileName: String) {
        val vocab = mutableListOf<String>()

        try {
            val assetStream = context.assets.open(fileName)
            val decryptedStream = aesEncrypter.decryptStream(assetStream)
            // When decryption yields no stream, both vocabulary lists keep their previous
            // contents.
            if (decryptedStream == null) {
                assetStream.close()
                return
            }
            val reader = BufferedReader(InputStreamReader(decryptedStream, Charsets.UTF_8))

            var line = reader.readLine()
            while (line != null) {
                // Remove any quotes sometimes wrapped around vocab entries
                val cleaned = line.trim().removeSurrounding("'").removeSurrounding("\"")
                vocab.add(cleaned)
                line = reader.readLine()
            }

            decryptedStream.close()
            assetStream.close()
            reader.close()
        } catch (e: IOException) {
            Logger.d(e)
        }

        // This also runs after a caught IOException, so lines read before the failure are kept. An
        // asset that cannot be opened leaves both lists empty.
        this.vocabulary = vocab
        // sortedWith is stable, so entries of equal length keep their file order.
        this.sortedVocabulary = vocab.sortedWith(EncryptedLongestFirstComparator())
    }

    /**
     * Loads vocabulary from an asset file, handling both encrypted and plain text.
     */
    @Throws(
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        NoSuchPaddingException::class
    )
    fun loadVocabulary(context: Context, fileName: String) {
        // The choice depends on the file name alone: any name containing "encrypted" is decrypted.
        if (fileName.contains("encrypted")) {
            loadEncryptedVocabulary(context, fileName)
        } else {
            loadPlainVocabulary(context, fileName)
        }
    }

    /**
     * Loads vocabulary from a plain-text asset file.
     */
    fun loadPlainVocabulary(context: Context, fileName: String) {
        val vocab = mutableListOf<String>()
        try {
            val assetStream = context.assets.open(fileName)
            // No charset is given here, so the platform default applies; the encrypted path sets
            // UTF-8 explicitly.
            val reader = BufferedReader(InputStreamReader(assetStream))

            var line = reader.readLine()
            while (line != null) {
                val cleaned = line.trim().removeSurrounding("'").removeSurrounding("\"")
                vocab.add(cleaned)
                line = reader.readLine()
            }
            assetStream.close()
            reader.close()
        } catch (e: IOException) {
            Logger.d(e)
        }
        this.vocabulary = vocab
        this.sortedVocabulary = vocab.sortedWith(PlainLongestFirstComparator())
    }

    /**
     * Encodes text into token IDs using BPE tokenization.
     *
     * Process:
     * 1. Split text into words based on alphanumeric boundaries
     * 2. Escape special characters in each word (\\ -> \\\\, _ -> \\u)
     * 3. Add _ suffix to each word (word boundary marker)
     * 4. Tokenize each word using greedy longest-match
     * 5. Map tokens to IDs using vocabulary
     *
     * @param text Input text to encode
     * @return Array of token IDs
     */
    fun encodeText(text: String): IntArray {
        // Step 1: Split into words based on alphanumeric boundaries
        val words = splitWords(text)

        // Step 2 & 3: Escape special chars and add _ suffix
        val escapedWords = words.map { word ->
            var escaped = word
            escaped = escaped.replace("\\", "\\\\")  // Escape backslash first
            escaped = escaped.replace("_", "\\u")    // Then escape underscore
            "${escaped}_"  // Add word boundary marker
        }

        // Debug traces of words, tokens and IDs (not used further)
        var wordSequence = ""
        var tokenSequence = ""
        var idSequence = ""

        // Step 4: Tokenize each word
        val tokens = mutableListOf<String>()
        // A word repeated within one text is tokenized only once.
        val wordCache = mutableMapOf<String, List<String>>()

        for (word in escapedWords) {
            wordSequence += "$word|"
            val wordTokens = wordCache.getOrPut(word) {
                tokenizeWord(word)
            }
            tokens.addAll(wordTokens)
        }

        // Step 5: Map tokens to IDs
        val tokenIds = mutableListOf<Int>()
        for (token in tokens) {
            tokenSequence += "$token|"
            // A token that is not in the vocabulary, including a single character of an escape, is
            // dropped. The ID list can therefore be shorter than the token list.
            val id = vocabulary.indexOf(token)
            if (id > -1) {
                tokenIds.add(id)
                idSequence += "$id|"
            }
        }

        return tokenIds.toIntArray()
    }

    /**
     * Tokenizes a single word using greedy longest-match.
     *
     * Algorithm:
     * - Start at beginning of word
     * - Try each vocab entry in order (sorted by length desc)
     * - Take first match
     * - Repeat until word consumed
     * - If no match, output escaped character
     */
    fun tokenizeWord(word: String): List<String> {
        val tokens = mutableListOf<String>()
        var s = word

        while (s.isNotEmpty()) {
            var foundMatch = false

            // Try to find longest matching vocab entry
            for (v in sortedVocabulary) {
                // Entries are tried longest first, so the first prefix that matches is the longest
                // match.
                if (v.isNotEmpty() && s.startsWith(v)) {
                    tokens.add(v)
                    s = s.substring(v.length)
                    foundMatch = true
                    break
                }
            }

            // No match found - escape the character
            if (!foundMatch && s.isNotEmpty()) {
                // Each character of the escape becomes its own token. For example, 'A' gives "\",
                // "6", "5" and ";".
                val escaped = escapeChar(s[0])
                for (ch in escaped) {
                    tokens.add(ch.toString())
                }
                // This advances by one UTF-16 unit, so a surrogate pair is escaped as two separate
                // code units.
                s = s.substring(1)
            }
        }

        return tokens
    }

    /**
     * Splits text into words based on alphanumeric boundaries.
     * Words are split when transitioning between alphanumeric and non-alphanumeric.
     * Whitespace-only tokens are dropped, except at the start of the text and at its end.
     * A final <EOS> token is always added.
     *
     * Examples:
     *   "hello, world" -> ["hello", ", ", "world", "<EOS>"]
     *   "test123" -> ["test123", "<EOS>"]  (letters stay with numbers)
     *   "a  b" -> ["a", "b", "<EOS>"]
     */
    fun splitWords(text: String): List<String> {
        val words = mutableListOf<String>()
        var currentStart = 0

        // Empty text yields only the <EOS> marker.
        if (text.isEmpty()) {
            return listOf("<EOS>")
        }

        for (idx in text.indices) {
            val curChar = text[idx]
            // Check if crossing between alphanumeric and non-alphanumeric
            if (idx != 0 && curChar.isLetterOrDigit() != text[idx - 1].isLetterOrDigit()) {
                val word = text.substring(currentStart, idx)
                // Only add if not just whitespace or if it's the first element
                if (!word.all { it.isWhitespace() } || currentStart == 0) {
                    words.add(word)
                }
                currentStart = idx
            }
        }

        // Add remaining text
        words.add(text.substring(currentStart, text.length))
        // The final run is kept even when it is only whitespace, so "a " gives ["a", " ",
        // "<EOS>"].
        words.add("<EOS>")
        return words
    }

    /**
     * Decodes token IDs back to text.
     *
     * Process:
     * 1. Map IDs to tokens
     * 2. Group tokens into words (based on _ suffix)
     * 3. Remove _ suffixes
     * 4. Unescape special sequences
     * 5. Join words with appropriate spacing
     *
     * @param tokenIds Array of token IDs to decode
     * @return Decoded text
     */
    fun decodeTokens(tokenIds: IntArray): String {
        // Step 1: Map IDs to tokens
        val wordPieces = mutableListOf<String>()
        var currentWord = ""

        // Debug: trace of the decoded IDs
        var idSequence = ""
        var rawTokens = ""

        for (id in tokenIds) {
            idSequence += "$id|"
            // An ID outside the vocabulary is skipped.
            val token = vocabulary.getOrNull(id)
            if (token != null) {
                // Remove everything after _ to get the word piece
                val pieceWithoutUnderscore = token.substringBefore('_')
                rawTokens += pieceWithoutUnderscore  // Accumulate raw pieces

                // Check if this is a word boundary
                if (token.contains("_")) {
                    // A word is emitted only when a token contains "_". Pieces after the last such
                    // token never reach the output.
                    wordPieces.add(rawTokens)  // Add accumulated raw tokens
                    rawTokens = ""
                }
            }
        }

        // Step 3 & 4: Unescape and join words
        var result = ""
        var index = 0
        // A space is added only when the adjoining characters of neighbouring words are letters or
        // digits. For example, ["hello", ", ", "world"] gives "hello, world".
        for (word in wordPieces) {
            if (index == 0) {
                result += word
            } else {
                // Add space between words if both have letter/digit chars
                if (wordPieces[index - 1].isNotBlank() &&
                    wordPieces[index - 1].last().isLetterOrDigit() &&
                    word.isNotBlank() &&
                    word.first().isLetterOrDigit()) {
                    result += " "
                }
                result += word
                // Remove <EOS> if present
                result = result.removeSuffix("<EOS>")
            }
            index++
        }

        // Step 4: Unescape special sequences
        return result.unescapeCodePoints()
    }


    /**
     * Comparator for encrypted vocabulary: sorts by length descending.
     */
    class EncryptedLongestFirstComparator : Comparator<String> {
        override fun compare(a: String, b: String): Int {
            return compareValues(b.length, a.length)
        }
    }

    /**
     * Comparator for plain text files: sorts by length descending.
     */
    class PlainLongestFirstComparator : Comparator<String> {
        override fun compare(a: String, b: String): Int {
            return compareValues(b.length, a.length)
        }
    }

    companion object
}
