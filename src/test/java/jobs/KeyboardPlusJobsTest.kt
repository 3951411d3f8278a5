/*
 * Checks that once a Plus purchase is restored through the restore screen, the keyboard's mood
 * feature calls the mood endpoint and shows the result in the features panel. KeyboardSession's
 * @Before has already started the service and input view, so restorePlus runs first and the
 * license is Plus before any typing. The test clicks through the toolbar and panel, then waits on
 * the view model's live state rather than on fixed delays.
 */
package jobs

import android.widget.Button
import com.cynolor.grammatica.android.R
import com.cynolor.grammatica.android.subscription.RestorePurchaseActivity
import com.cynolor.grammatica.android.ui.grammarfeatures.FeaturesContentLayout
import jobs.subscription.PlayServicesDevice
import mood.MoodsState
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import playstore.PlayStore
import start.DeviceApplication
import start.Host

/** The keyboard's Plus features, on a phone with Play services, after the user's own purchase is restored in the app. */
@Config(shadows = [DeviceApplication::class, PlayServicesDevice::class])
class KeyboardPlusJobsTest : KeyboardSession() {

    /** The user bought Plus earlier; the app's restore screen verifies it with the stand-in. */
    private fun restorePlus() {
        // Recorded in PlayStore first, so the restore screen has a purchase to find when its
        // button is clicked.
        PlayStore.purchase("io.grammatica.android.plus.01m")
        val screen = Robolectric.buildActivity(RestorePurchaseActivity::class.java).setup().get()
        val button = screen.findViewById<android.view.View>(R.id.restore_purchase_button)!!
        button.performClick()
        // The wait ends once the button is enabled again, which the test takes as the restore
        // being done; the license check below depends on it.
        Host.waitFor("the restore") { button.isEnabled }
        assertTrue(service.licenseChangeProcessor.licenseManager.isPlus())
    }

    @Test
    fun withPlusTheMoodTabShowsTheTextsMood() {
        restorePlus()
        type("i love you my darling.")
        // Opens the features panel from the collapsed icon; idle lets the panel lay out before its
        // left card is clicked.
        toolbar.binding.featuresButtonIconCollapsed.performClick()
        idle()
        toolbar.binding.features.leftCard.root.performClick()
        // Waits until the feedback state is a MoodsState.Result, which the cast below relies on.
        Host.waitFor("the mood") { viewModel.feedbackStateLive.value is MoodsState.Result }
        assertTrue(Host.backend.served.toString(), Host.backend.served.any { it.startsWith("POST /detect_mood/v1") })
        val result = (viewModel.feedbackStateLive.value as MoodsState.Result).data
        idle()
        val tab = find<FeaturesContentLayout>()
        println("mood: ${result.moods}, tab: " + texts(tab))
        // the first mood's row shows inside the panel, with its label and percent
        val row = tab.binding.moodTab.moodsList.getChildAt(0)
        val drawn = android.graphics.Rect()
        // The row must be at least partly on screen, and its visible rectangle must be exactly as
        // wide as the panel.
        assertTrue(row.getGlobalVisibleRect(drawn) && drawn.width() == tab.width)
        assertTrue(texts(row).toString(), texts(row).any { it.endsWith("%") })
        // The first mood's first component must mention love, matching the typed sentence.
        assertTrue(result.moods.toString(), result.moods.first().first.toString().contains("love", ignoreCase = true))
    }
}
