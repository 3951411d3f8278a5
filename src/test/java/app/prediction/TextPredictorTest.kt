/*
 * Loads the shipped encrypted vocabulary through AesCipher into a BPE tokenizer, then checks that
 * encoding and decoding typed text gives the text back unchanged.
 */
package app.prediction

import crypto.AesCipher
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import prediction.BpeTokenizer

/** The prediction pipeline's tokenizer on the shipped assets: the encrypted vocabulary read through the app's cipher. */
@RunWith(RobolectricTestRunner::class)
class TextPredictorTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun theEncryptedVocabularyTokenizesAndDecodesTypedText() {
        val tokenizer = BpeTokenizer(AesCipher())
        tokenizer.loadVocabulary(context, "autocomplete/en/model.vocab.encrypted")
        // The first decrypted entry must be the padding token, which fails if decryption or
        // parsing went wrong.
        assertEquals("<PAD>", tokenizer.vocabulary.first())
        // "wrld" is not a vocabulary word: it is spelled out letter by letter and still decodes.
        val ids = tokenizer.encodeText("hello wrld, thanks")
        // The decoded ids must give back the exact input, with spaces and punctuation.
        assertEquals("hello wrld, thanks", tokenizer.decodeTokens(ids))
    }
}
