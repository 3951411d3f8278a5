/*
 * Uses the app's bundled emoji data and its recent-emoji store under Robolectric with native
 * graphics. The first test checks that the bundled list includes every category the pager shows.
 * The second traces the recent list: after picks at 1000 and 2000 the later pick leads, and
 * picking the first emoji again at 3000 moves it to the front while the list stays at two entries.
 */
package app.emoji

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/** The emoji picker's data: the bundled emoji list and the recent-emoji Room database. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EmojiRepositoryTest {

    private val repository = EmojiRepository(RuntimeEnvironment.getApplication())

    private fun recent(item: EmojiItem, timestamp: Long) =
        RecentEmoji(item.unicode, item.emoji, item.name, item.shortName, item.category, timestamp)

    @Test
    fun theBundledListCoversTheCategoriesThePagerShows() {
        val categories = repository.parseEmojis()!!.map { it.category }.toSet()
        assertTrue(categories.containsAll(listOf("Smileys & People", "Animals & Nature", "Food & Drink",
            "Travel & Places", "Activities", "Objects", "Symbols", "Flags")))
    }

    @Test
    fun aPickedEmojiComesFirstAndPickingItAgainMovesItUpWithoutADuplicate() = runBlocking {
        // The !! fails the test if the bundled list cannot be parsed.
        val (first, second) = repository.parseEmojis()!!.take(2)
        repository.insertRecentEmoji(recent(first, 1_000))
        repository.insertRecentEmoji(recent(second, 2_000))
        assertEquals(listOf(second, first), repository.getRecentEmojis())
        repository.insertRecentEmoji(recent(first, 3_000))
        assertEquals(listOf(first, second), repository.getRecentEmojis())
    }
}
