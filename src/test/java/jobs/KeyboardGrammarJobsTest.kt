/*
 * Exercises the keyboard's corrections, mood tab, synonyms and translation through
 * KeyboardSession. Each test types text into the service, pauses so the app sends its backend
 * requests, then taps the rendered toolbar and checks the edited text. Several tests also check
 * layout: drawnWhole and overlap compare window rectangles so that texts are not clipped,
 * ellipsized or covered, and native graphics mode gives real text measures for those checks. After
 * taps that scroll or open pagers, the main looper is pumped many times before view holders are
 * read, and reportSelection is called before the text is compared. The last test leaves the
 * keyboard for the app's home screen and points the session's editText at that screen's editor.
 */
package jobs

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.correction.CorrectionPagerAdapter
import mood.MoodsState
import com.cynolor.grammatica.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import start.Host

/** Grammar corrections, moods, synonyms and translation in the keyboard, against the backend stand-in. */
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the device's text measures
class KeyboardGrammarJobsTest : KeyboardSession() {

    /**
     * The corrections pager inside the toolbar; !! fails the test at once if the toolbar does not
     * contain it.
     */
    private fun corrections(): RecyclerView = toolbar.findViewById<RecyclerView>(R.id.correctionPagingRecycler)!!

    /** The window draws the whole view: nothing of it is clipped or ellipsized. */
    private fun drawnWhole(view: View): Boolean {
        val drawn = android.graphics.Rect()
        // A TextView counts as ellipsized when any laid-out line reports ellipsized characters; a
        // view that is not a TextView, or has no layout yet, counts as not ellipsized.
        val ellipsized = (view as? android.widget.TextView)?.layout?.let { l -> (0 until l.lineCount).any { l.getEllipsisCount(it) > 0 } } == true
        // getGlobalVisibleRect gives only the part of the view that is visible in the window, so
        // it matches the view's own size only when nothing is cut off; a 300-pixel-wide view with
        // a 280-pixel visible rect fails.
        return view.getGlobalVisibleRect(drawn) && drawn.width() == view.width && drawn.height() == view.height && !ellipsized
    }

    /**
     * Rect.intersects uses strict comparisons, so two views whose edges only touch do not count as
     * overlapping.
     */
    private fun overlap(a: View, b: View) = android.graphics.Rect.intersects(where(a), where(b))

    /** The features menu opened and its synonyms card tapped. */
    private fun synonymsTab(): com.cynolor.grammatica.android.ui.grammarfeatures.FeaturesContentLayout {
        toolbar.binding.featuresButtonIconCollapsed.performClick()
        idle()
        toolbar.binding.features.rightCard.root.performClick()
        idle()
        // The type argument of find is taken from the declared return type, FeaturesContentLayout.
        return find()
    }

    @Test
    fun aPauseSendsTheSentenceAndTheAppliedCorrectionChangesTheText() {
        type("he go to school.")
        // The pause makes the app send the sentence; the autocorrect request is then checked among
        // the served requests, and that list is printed if the check fails.
        pause()
        Host.waitFor("corrections") { (corrections().adapter?.itemCount ?: 0) > 0 }
        assertTrue(Host.backend.served.toString(), Host.backend.served.any { it.startsWith("POST /autocorrect/v1") })
        // the toolbar's Typeright button shows the corrections' cards
        toolbar.binding.mainButtonIconDefault.performClick()
        // Fifty looper passes let the pager lay out its cards after the main button opens them,
        // before position 0's holder is read.
        repeat(50) { idle() }
        val holder = corrections().findViewHolderForAdapterPosition(0) as CorrectionPagerAdapter.CorrectionViewHolder
        println("correction shown: " + texts(holder.itemView))
        // the suggestion reads whole, clear of the card's buttons, the category at least its start; the button's count reads whole, its middle off the icon
        assertTrue(drawnWhole(holder.binding.suggestionText) && !overlap(holder.binding.suggestionText, holder.binding.denyButton))
        val category = holder.binding.descriptionText
        // The category passes if its first line is not ellipsized, or if the ellipsis starts after
        // character 0, so that at least the start of the category shows.
        assertTrue(category.width > 0 && category.layout.let { it.getEllipsisCount(0) == 0 || it.getEllipsisStart(0) > 0 })
        val count = toolbar.binding.featureTabs.titleText
        assertEquals("1", count.text.toString())
        // The centre of the count label must not fall inside the main button's icon rectangle.
        assertTrue(drawnWhole(count) && !where(toolbar.binding.mainButtonIconDefault).contains(where(count).centerX(), where(count).centerY()))
        tapWhereDrawn(holder.binding.approveButton)
        reportSelection()
        // A single approved correction fixes both the verb and the capital letter.
        assertEquals("He goes to school.", text)
    }

    @Test
    fun theDeniedCorrectionsCardGoesAndTheTextStays() {
        type("this is an mistake. we beleive you.")
        pause()
        // The wait is for exactly two corrections for the two sentences typed.
        Host.waitFor("corrections") { (corrections().adapter?.itemCount ?: 0) == 2 }
        toolbar.binding.mainButtonIconDefault.performClick()
        repeat(50) { idle() }
        // The text is saved before the deny tap so the test can show that denying changes nothing.
        val typed = text
        tapWhereDrawn((corrections().findViewHolderForAdapterPosition(0) as CorrectionPagerAdapter.CorrectionViewHolder).binding.denyButton)
        repeat(50) { idle() }
        assertEquals(typed, text)
        assertEquals(1, corrections().adapter!!.itemCount)
        // The badge count follows the cards, dropping from two to one.
        assertEquals("1", toolbar.binding.featureTabs.titleText.text.toString())
        val left = corrections().findViewHolderForAdapterPosition(0) as CorrectionPagerAdapter.CorrectionViewHolder
        println("correction left: " + texts(left.itemView))
        tapWhereDrawn(left.binding.approveButton)
        reportSelection()
        // The card left is the spelling one, so approving it replaces only "beleive".
        assertEquals(typed.replace("beleive", "believe"), text)
    }

    @Test
    fun theMoodTabStaysLockedWithoutPlus() {
        type("i love it.")
        assertTrue("the toolbar shows the features button", toolbar.binding.featuresButtonIconCollapsed.isShown)
        toolbar.binding.featuresButtonIconCollapsed.performClick()
        idle()
        // The features menu's left card opens the mood tab; without a subscription, the pause
        // leaves the mood state Locked.
        toolbar.binding.features.leftCard.root.performClick()
        idle()
        pause()
        assertEquals(MoodsState.Locked, viewModel.feedbackStateLive.value)
        // the mood tab shows the Plus prompt in place of a mood
        val prompt = find<com.cynolor.grammatica.android.ui.grammarfeatures.FeaturesContentLayout>().binding.moodTab.promptBinding
        assertTrue(prompt.root.isShown)
        assertEquals(service.getString(R.string.typeright_can_help_you_determine_how_your_text_sounds_to_your_reader_available_with_typeright_plus),
            prompt.message.text.toString())
        tapWhereDrawn(prompt.button)
        // nextStartedActivity takes the next intent the app started, which must name ProActivity.
        val next = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(com.cynolor.subscriptionuikit.activity.ProActivity::class.java.name, next?.component?.className)
    }

    @Test
    fun aSecondSentencesAdjectiveShowsItsSynonymsAndTheChosenOneReplacesIt() {
        type("it is big. i am happy.")
        pause()
        // The wait is for two synonym entries with non-empty sets, one for each sentence's
        // adjective.
        Host.waitFor("synonyms") { viewModel.toolbarDataProvider.synonyms.value.orEmpty().count { !it.synonymSets.isNullOrEmpty() } == 2 }
        val tab = synonymsTab()
        val previews = tab.findViewById<RecyclerView>(R.id.synonymsList)!!
        println("synonyms shown: " + texts(previews))
        // the sentence and its synonym each read on one line
        for (line in listOf(tab.findViewById<android.widget.TextView>(R.id.sentenceText)!!, find<android.widget.TextView>(previews)))
            assertEquals(line.text.toString(), 1, line.lineCount)
        // the user swipes to the second sentence, taps the synonym shown, then the tab's apply button
        tab.findViewById<RecyclerView>(R.id.sentencesList)!!.smoothScrollToPosition(1)
        repeat(50) { idle() }
        val shown = texts(previews)
        println("second sentence's synonyms shown: $shown")
        // its first two synonyms side by side, each whole
        val (first, second) = (0..1).map { previews.findViewHolderForAdapterPosition(it)!!.itemView }
        // Equal tops mean the two synonyms sit side by side in one row.
        assertTrue(drawnWhole(first) && drawnWhole(second) && !overlap(first, second) && first.top == second.top)
        tapWhereDrawn(previews.findViewHolderForAdapterPosition(0)!!.itemView)
        tapWhereDrawn(tab.findViewById<View>(R.id.apply_button)!!)
        reportSelection()
        // The expected text capitalizes both sentences and puts the first synonym shown in place
        // of "happy".
        assertEquals("It is big. I am ${shown.first()}.", text)
        assertEquals("glad", shown.first())
    }

    @Test
    fun theChosenAdjectiveStaysChosenWhenItsSentenceIsDrawnAgain() {
        type("it is big and happy.")
        pause()
        // One entry with two synonym sets matches the two adjectives in the one sentence.
        Host.waitFor("synonyms") { viewModel.toolbarDataProvider.synonyms.value.orEmpty().any { it.synonymSets.orEmpty().size == 2 } }
        val tab = synonymsTab()
        val previews = tab.findViewById<RecyclerView>(R.id.synonymsList)!!
        val sentence = tab.findViewById<android.widget.TextView>(R.id.sentenceText)!!
        val first = texts(previews)
        // the user taps the second highlighted word, "happy"
        val spans = sentence.text as android.text.Spanned
        // The span with the largest start is the last clickable span, that is the second
        // highlighted word; calling onClick on it directly acts as the tap.
        spans.getSpans(0, spans.length, android.text.style.ClickableSpan::class.java).maxBy { spans.getSpanStart(it) }.onClick(sentence)
        idle()
        val second = texts(previews)
        println("synonyms of the first and second word: $first $second")
        assertTrue(second != first)
        // the sentence's row is drawn again, as when it is scrolled away and back
        tab.findViewById<RecyclerView>(R.id.sentencesList)!!.adapter!!.notifyItemChanged(0)
        idle()
        assertEquals(second, texts(previews))
    }

    @Test
    fun theTranslationTabTranslatesTheTypedTextAndInsertsItAfterAFullStop() {
        // The trailing "so " leaves an open sentence after a full stop, which the translation is
        // appended to.
        type("I am here. so ")
        toolbar.binding.featuresButtonIconCollapsed.performClick()
        idle()
        // The features menu's top card opens the translation tab and its dialect picker.
        toolbar.binding.features.topCard.root.performClick()
        idle()
        // the dialect picker: the user picks Dutch (a language with a placeholder flag) as the language typed in, then applies
        val picker = find<com.cynolor.grammatica.android.ui.translation.DialectPickerView>()
        // The picker is measured and laid out by hand at 1080 by 800 so that its list creates the
        // child rows read below.
        picker.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        picker.layout(0, 0, 1080, 800)
        val dialects = picker.binding.listSourceDialect
        val rows = (0 until dialects.childCount).map { dialects.getChildAt(it) }
        println("dialects shown: " + rows.map { texts(it) })
        rows.first { texts(it).any { t -> t.startsWith("Dutch") } }.performClick()
        picker.binding.applyButton.performClick()
        idle()
        type("ik ben")
        val field = toolbar.binding.featureTranslation.textInput
        println("translation field: " + field.text + ", input text: " + viewModel.inputText.value)
        toolbar.binding.featureTranslation.toolbarInclude.iconView.performClick()
        // The translate icon sends the request; the wait lasts until the translation state reaches
        // RESULT.
        Host.waitFor("translation") { viewModel.translationState.value == app.translation.TranslationState.RESULT }
        assertTrue(Host.backend.served.toString(), Host.backend.served.any { it.startsWith("POST /translate/v1/text") })
        println("translation shown: " + viewModel.translationTargetText.value)
        toolbar.binding.featureTranslation.switchInclude.icon.performClick()
        idle(); reportSelection()
        // The expected text capitalizes "so" after the full stop and follows it with the
        // translation; trimEnd drops trailing whitespace.
        assertEquals("I am here. So I am", text.trimEnd())
    }

    /** The keyboard's app button opens the app's navigation screen (the keyboard window hides first). */
    private fun openTheApp(): com.cynolor.grammatica.android.ui.NavigationActivity {
        toolbar.binding.settingsButton.imageView.performClick()
        idle()
        val next = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(com.cynolor.grammatica.android.ui.NavigationActivity::class.java.name, next?.component?.className)
        // Builds the navigation activity from the captured intent and runs it through setup so
        // that its fragments exist.
        return org.robolectric.Robolectric.buildActivity(com.cynolor.grammatica.android.ui.NavigationActivity::class.java, next).setup().get()
    }

    @Test
    fun theHomeEditorTakesWhatTheKeyboardTypes() {
        val app = openTheApp()
        idle()
        // The home fragment sits inside the nav host's child fragment manager, not in the
        // activity's own manager.
        val home = app.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments
            .filterIsInstance<com.cynolor.grammatica.android.ui.home.HomeFragment>().single()
        val input = find<com.cynolor.grammatica.android.views.ClearFocusEditText>(home.requireView())
        // the user taps the editor: input starts again on its connection and the keyboard shows
        editText = input
        val info = android.view.inputmethod.EditorInfo()
        (service.onCreateInputMethodInterface() as android.view.inputmethod.InputMethod).restartInput(input.onCreateInputConnection(info), info)
        service.onStartInputView(info, true)
        idle()
        type("she has a dog")
        val model = androidx.lifecycle.ViewModelProvider(app)[com.cynolor.grammatica.android.ui.home.HomeViewModel::class.java]
        println("home text: " + input.text)
        // The home view model's inputText must hold exactly the typed text.
        assertEquals("she has a dog", model.inputText.value)
    }
}
