/*
 * Exercises the keyboard from its service's start. It covers typed keys reaching the editor, the
 * toolbar's prediction cells, the language key and its long press, the emoji panel, the symbols
 * page's paste key and autocorrect on space. Tests drive input through type, tapCode and touch,
 * and poll view-model or toolbar state with Host.waitFor. They read the editor's text after idle
 * and reportSelection. The last test plants a logger tree that holds a prediction open, so it can
 * type while that prediction is still running.
 */
package jobs

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cynolor.aospkeyboardkit.keyboard.KeyCodes
import com.cynolor.grammatica.android.R
import com.cynolor.grammatica.android.keyboard.languagepicker.LanguagePickerActivity
import com.cynolor.translationkit.dialects.DialectKey
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import start.Host
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import logging.Logger

/** Typing, predictions, languages, emoji and paste on the keyboard, from the service's start. */
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the device's emoji font
class KeyboardJobsTest : KeyboardSession() {

    /** The toolbar's prediction cells that show. */
    private fun predictionCells(): List<View> = listOf(R.id.slot_4, R.id.slot_5, R.id.slot_7)
        .map { toolbar.findViewById<View>(it)!! }.filter { it.visibility == View.VISIBLE }

    /**
     * The label is the cell's displayText, and the !! fails the test for a cell without one.
     */
    private fun View.label() = findViewById<TextView>(R.id.displayText)!!.text.toString()

    @Test
    fun typedLettersLandInTheEditorAndAPickedPredictionIsTyped() {
        type("thanks and tha")
        // The first letter comes back capitalised at the start of the text, so the editor holds
        // Thanks though thanks was typed.
        assertEquals("Thanks and tha", text)
        Host.waitFor("predictions") { predictionCells().isNotEmpty() }
        val cells = predictionCells()
        println("prediction cells: " + cells.map { it.label() })
        val cell = cells.last()
        val picked = cell.label()
        cell.findViewById<View>(R.id.displayText)!!.performClick()
        idle(); reportSelection()
        // Only the start and the picked word's place are checked, and trimEnd leaves open whether
        // a space follows the word.
        assertTrue(text, text.startsWith("Thanks and ") && text.trimEnd().endsWith(" $picked"))
    }

    @Test
    fun predictionsStillChangeAfterATouchOnOneIsCancelled() {
        type("thanks and tha")
        Host.waitFor("predictions") { predictionCells().isNotEmpty() }
        val before = predictionCells().map { it.label() }
        val cell = predictionCells().first().findViewById<View>(R.id.displayText)!!
        // A down followed by a cancel on the cell's label ends the gesture without a click, yet
        // the later typing must still change the predictions.
        touch(MotionEvent.ACTION_DOWN, 1, 1, cell)
        touch(MotionEvent.ACTION_CANCEL, 1, 1, cell)
        type("t ")
        // Passes once the label list differs from the one taken before the cancelled touch.
        Host.waitFor("other predictions") { predictionCells().map { it.label() } != before }
    }

    @Test
    fun aPredictionPickedAfterALaterSentenceGoesAtItsEnd() {
        type("I am here. go.")
        Host.waitFor("predictions") { predictionCells().isNotEmpty() }
        val cell = predictionCells().last()
        val picked = cell.label()
        cell.findViewById<View>(R.id.displayText)!!.performClick()
        idle(); reportSelection()
        // Both sentences get their capitals, and the prediction lands after the last one followed
        // by a space.
        assertEquals("I am here. Go. $picked ", text)
    }

    @Test
    fun theLanguageKeyGoesToTheNextEnabledLanguageAndTheLongPressOpensThePicker() {
        val languages = service.typerightLanguageDataSource
        // Enables English (US) and German by looking each key up in the full language list, and
        // first throws if either is missing.
        languages.enableLanguages(listOf(DialectKey.EN_US, DialectKey.DE).map { key -> languages.loadLanguages().first { it.dialectKey == key } })
        idle()
        tapCode(KeyCodes.LANGUAGE_SWITCH)
        // One tap of the language key makes German the current language.
        assertEquals(DialectKey.DE, languages.getCurrentLanguage().dialectKey)
        println("subtype now: ${service.currentSubtype}")

        val space = keyFor(KeyCodes.SPACE)!!
        touch(MotionEvent.ACTION_DOWN, space.centerX, space.centerY)
        // Holding space for a second of main-looper time counts as a long press, which opens the
        // language picker instead of typing a space.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        touch(MotionEvent.ACTION_UP, space.centerX, space.centerY)
        idle()
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(LanguagePickerActivity::class.java.name, next.component!!.className)
        val picker = Robolectric.buildActivity(LanguagePickerActivity::class.java, next).setup().get()
        idle()
        val list = picker.findViewById<RecyclerView>(R.id.keyboard_languages_recyclerview)!!
        println("picker rows: " + (0 until list.childCount).map { texts(list.getChildAt(it)) })
        // the user picks English: saved as the keyboard's language, the picker closes, the keyboard shows it
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).toString().contains("English") }
        // Walks the row's view tree level by level, and generateSequence stops when a level has no
        // children. It clicks the first view with a click listener, so the tap reaches whichever
        // descendant handles it.
        generateSequence(listOf(row)) { views -> views.flatMap { v -> (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).map { g.getChildAt(it) } } ?: emptyList() }.ifEmpty { null } }
            .flatten().first { it.hasOnClickListeners() }.performClick()
        idle()
        assertEquals(DialectKey.EN_US, languages.getCurrentLanguage().dialectKey)
        assertTrue(picker.isFinishing)
        // The service's input subtype follows the picked language.
        assertEquals("en_US", service.currentSubtype?.tag)

        // the settings' switch turns German off: the keyboard keeps English
        languages.toggleLanguageEnabled(DialectKey.DE)
        idle()
        // Turning German off while English is current leaves the subtype at en_US.
        assertEquals("en_US", service.currentSubtype?.tag)
    }

    @Test
    fun theEmojiKeyOpensThePagerAndATappedEmojiIsTypedAndRecent() {
        tapCode(KeyCodes.EMOJI)
        // the emoji lists are read off the main thread before the panel opens
        Host.waitFor("emoji keyboard") { viewModel.emojiKeyboardVisible.value == true }
        val pager = inputView.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.emoji_category_viewpager)!!
        assertTrue("emoji pager shown", pager.isShown)
        pager.setCurrentItem(1, false)
        idle()
        // ViewPager2 keeps its pages in an inner RecyclerView, its first child, so page 1's view
        // is read from that list's holder.
        val page = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(1)!!.itemView
        val grid = find<RecyclerView>(page)
        val first = grid.findViewHolderForAdapterPosition(0)!!.itemView
        // single fails unless the emoji cell shows exactly one text.
        val emoji = texts(first).single()
        first.performClick()
        idle(); reportSelection()
        assertEquals(emoji, text)
        // The recents list may be null until loaded, so null reads as empty while waiting.
        Host.waitFor("recent emoji") { (viewModel.emojisLive?.value?.map { it.emoji } ?: emptyList<String>()).contains(emoji) }
        println("emoji: typed $emoji, recent ${viewModel.emojisLive?.value?.map { it.emoji }}")
        // the bar under the pager: ABC brings the letters back
        tapWhereDrawn(Screens.find(inputView) { (it as? TextView)?.text == "ABC" }!!)
        assertEquals(false, viewModel.emojiKeyboardVisible.value)
        assertTrue(keyboard.isShown)
    }

    @Test
    fun thePasteKeyOfTheSymbolsPagePastesTheClipboardInALaterSentenceAndNothingWithoutOne() {
        type("I am here. a ")
        tapCode(KeyCodes.SWITCH_SYMBOLS)
        tapCode(KeyCodes.PASTE)
        // With an empty clipboard the paste key types nothing, and the text keeps the capital A
        // applied after the full stop.
        assertEquals("I am here. A ", text)
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager::class.java)!!
        clipboard.setPrimaryClip(ClipData.newPlainText("", "pasted text"))
        tapCode(KeyCodes.PASTE)
        // The paste lands directly after A and its space, with no space added and its own lower
        // case kept.
        assertEquals("I am here. A pasted text", text)
    }

    @Test
    fun withAutocorrectOnSpaceAppliesTheFirstSuggestion() {
        type("thanks and im")
        Host.waitFor("an autocorrect suggestion") {
            // Waits for a word chip marked shouldSuggest, the suggestion that space is expected to
            // apply.
            viewModel.toolbarDataProvider.toolbarItems.value.orEmpty().any { it is feature.ChipListModel.WordChip && it.shouldSuggest }
        }
        val suggestion = viewModel.toolbarDataProvider.toolbarItems.value!!
            .first { it is feature.ChipListModel.WordChip && it.shouldSuggest }.correction.text
        println("autocorrect: typed 'im', first suggestion '$suggestion', cells " + predictionCells().map { it.label() })
        type(" ")
        println("after space: '$text'")
        // Space replaces im with the apostrophe form and keeps the typed space after it.
        assertEquals("Thanks and I'm ", text)
    }

    @Test
    fun aWordTypedWhileItsShorterFormIsStillPredictedIsKeptOnSpace() {
        // a slow phone: the model's completion of "It i" is still running when the user types "s", pauses and types space
        val completing = CountDownLatch(1)
        // completing opens when the prediction for It i starts. spaceTyped holds that prediction's
        // thread until space is typed, for at most 10 seconds.
        val spaceTyped = CountDownLatch(1)
        Logger.plant(object : Logger.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
                // The tree runs on the thread that logs, so waiting here stalls the It i
                // prediction while the test keeps typing on its own thread.
                if (message.endsWith("autocomplete get predictions for 'It i'")) { completing.countDown(); spaceTyped.await(10, TimeUnit.SECONDS) }
            }
        })
        type("it i")
        // The count reaches 0 only after the tree saw the log line, so the prediction is known to
        // be in progress before s is typed.
        Host.waitFor("the completion of 'It i'") { completing.count == 0L }
        type("s")
        pause()
        type(" ")
        // Releases the held prediction only after space, so its late result for the shorter It i
        // comes after is was typed.
        spaceTyped.countDown()
        // The typed word stays is and is not replaced by the late completion.
        assertEquals("It is ", text)
    }
}
