/*
 * Checks that SynonymRepository answers from the database of the language set last. Nothing is
 * found before any language is set, English entries are found after setLanguage("en"), and they
 * are gone after switching to de. The test uses the plain Application and the IO dispatcher, so
 * only the repository and its assets take part.
 */
package synonyms

import android.app.Application
import crypto.AesCipher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Uses the standard runner rather than AppRunner, since no Host preparation or backend is needed
 * here.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SynonymRepositoryTest {

    @Test
    fun theCurrentLanguagesDatabaseIsUsed() = runBlocking(Dispatchers.IO) {
        // Room refuses queries on the main thread.
        val repository = SynonymRepository(RuntimeEnvironment.getApplication(), AesCipher())

        // Before a language is set there is no asset to open, so nothing is found.
        assertTrue(repository.loadSynonyms("happy").isEmpty())

        repository.setLanguage("en")
        // The expected list is compared in the order the repository returns it, so order matters
        // as well as content.
        assertEquals(listOf("glad", "cheerful", "joyful", "content"), repository.loadSynonyms("happy"))
        // A capitalised word gets capitalised synonyms.
        assertEquals("Glad", repository.loadSynonyms("Happy").first())
        // A word the database lacks gives an empty list, not an error.
        assertTrue(repository.loadSynonyms("table").isEmpty())

        // Switching the language replaces the copied database.
        repository.setLanguage("de")
        assertEquals(listOf("toll", "prima", "super"), repository.loadSynonyms("gut"))
        // An English word finds nothing once de is set, which shows the English database is no
        // longer read.
        assertTrue(repository.loadSynonyms("happy").isEmpty())
    }
}
