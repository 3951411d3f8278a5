/*
 * Runs a keyboard session set up as the keyboard's first opening, where the news overlay shows
 * first and the in-keyboard tutorial shows after it. One test follows the news' learn-more button
 * into the details screen. The others close the news so the tutorial shows, then walk the
 * tutorial's pager or its skip prompt. The checks read both view visibility and the service's user
 * settings, so a dismissal must persist and not only hide a view.
 */
package jobs

import android.view.View
import com.cynolor.grammatica.android.R
import com.cynolor.grammatica.android.ui.keyboardtutorial.TutorialView
import com.cynolor.grammatica.android.ui.whatsnew.NewsDetailsActivity
import com.cynolor.grammatica.android.ui.whatsnew.NewsOverlayView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The keyboard's first opening: the what's-new overlay, then the in-keyboard tutorial. */
class KeyboardFirstOpenJobsTest : KeyboardSession() {

    /**
     * Makes the session start as the keyboard's first opening, which every test here needs for the
     * news and tutorial to be showing.
     */
    override val firstOpen = true

    /**
     * These are getters that call find on each access instead of holding one view.
     */
    private val news get() = find<NewsOverlayView>()
    private val tutorial get() = find<TutorialView>()

    @Test
    fun theNewsShowsFirstAndLearnMoreOpensTheDetailsAndMarksThemRead() {
        println("first open: news=${news.visibility} ${texts(news)} tutorial=${tutorial.visibility}")
        assertTrue(news.isShown)
        news.findViewById<View>(R.id.button_learn_more)!!.performClick()
        idle()
        // The click starts an activity through the application, and Robolectric's shadow records
        // the intent so the test can read which activity without running it.
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(NewsDetailsActivity::class.java.name, next.component!!.className)
        assertFalse(service.userSettings.isWhatsNewViewRequested())
        assertFalse(news.isShown)
        assertTrue("the tutorial comes next", tutorial.isShown)
    }

    @Test
    fun theTutorialsDotsShowOnEveryPage() {
        news.findViewById<View>(R.id.button_close)!!.performClick()
        idle()
        val pager = tutorial.binding.pager
        for (page in 0 until pager.adapter!!.itemCount) {
            pager.setCurrentItem(page, false)
            idle()
            val dots = tutorial.binding.pagerIndicator
            val drawn = android.graphics.Rect()
            // The dots pass only when the visible rectangle keeps their full height, so dots
            // clipped or pushed partly off the page fail.
            assertTrue("dots on page $page", dots.getGlobalVisibleRect(drawn) && drawn.height() == dots.height)
        }
    }

    @Test
    fun skippingTheTutorialDismissesItForGood() {
        news.findViewById<View>(R.id.button_close)!!.performClick()
        idle()
        assertTrue(tutorial.isShown)
        // The first Skip asks again: Continue in that prompt returns to the tutorial, and only
        // Skip in the prompt dismisses it.
        Screens.tap(tutorial, "Skip")
        Screens.tap(tutorial, "Continue")
        assertTrue("Continue returns to the tutorial", tutorial.binding.actionButton.isShown)
        Screens.tap(tutorial, "Skip")
        Screens.tap(tutorial, "Skip")
        assertFalse(service.userSettings.isKeyboardBuiltInTutorialRequested())
        assertFalse(tutorial.isShown)
        assertTrue(keyboard.isShown)
    }
}
