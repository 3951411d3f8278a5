package app.prediction

import app.dispatch.CoroutineDispatchers
import crypto.AesCipher
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import prediction.BpeTokenizer

/**
 * The prediction pipeline on the shipped assets: the encrypted vocabulary read through the app's
 * cipher, the BPE tokenizer, and the model run (by the interpreter stand-in) on the typed text.
 */
@RunWith(RobolectricTestRunner::class)
class TextPredictorTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun theEncryptedVocabularyTokenizesAndDecodesTypedText() {
        val tokenizer = BpeTokenizer(AesCipher())
        tokenizer.loadVocabulary(context, "autocomplete/en/model.vocab.encrypted")
        assertEquals("<PAD>", tokenizer.vocabulary.first())
        // "wrld" is not a vocabulary word: it is spelled out letter by letter and still decodes.
        val ids = tokenizer.encodeText("hello wrld, thanks")
        assertEquals("hello wrld, thanks", tokenizer.decodeTokens(ids))
    }

    @Test
    fun aPreparedPredictorRanksTheWordsOfTheTypedText() = runBlocking {
        val predictor = TextPredictor(context, CoroutineDispatchers(), BpeTokenizer(AesCipher()))
        val warmup = predictor.prepare(
            this,
            modelFile = "autocomplete/en/model.tflite",
            vocabFile = "autocomplete/en/model.vocab.encrypted",
            name = "autocomplete/en/deployment_config.json",
            tag = "autocomplete"
        )
        assertTrue("the model, vocabulary and config load and warm up", warmup.isNotEmpty())
        val results = predictor.predictAsync("thanks you and thanks", this)
        assertEquals("thanks", results.first().text)
        val scores = results.mapNotNull { it.score }
        assertEquals("scores come sorted, highest first", scores.sortedDescending(), scores)
    }
}
