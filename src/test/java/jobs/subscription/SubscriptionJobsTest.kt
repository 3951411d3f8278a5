/*
 * Follows a new user from the welcome screen to the paywall through Journey, then buys, cancels,
 * restores and refreshes a Plus subscription, with PlayServicesDevice reporting Play services
 * present. PlayStore records purchases and can be armed for the next purchase. Host's backend
 * records receipts, inventory requests and SDK transaction requests for the asserts. Licence state
 * is read from the paywall's licenseManager. The refresh tests move a stored licence into the past
 * and run LicenseRefreshWorker directly.
 */
package jobs.subscription

import android.app.Activity
import android.content.Intent
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.testing.TestListenableWorkerBuilder
import app.restore.RestorePurchasesFragment
import app.tracking.PaywallSource
import com.brivirel.android.transaction.manager.core.TransactionManagerCore
import com.brivirel.android.verification.data.Status
import com.brivirel.android.verification.interpreter.DefaultVerificationResultInterpreter
import com.cynolor.grammatica.android.MainApplication
import com.cynolor.grammatica.android.R
import com.cynolor.grammatica.android.backendsync.LicenseRefreshWorker
import com.cynolor.grammatica.android.subscription.RestorePurchaseActivity
import com.cynolor.grammatica.android.subscription.SubscriptionOverviewActivity
import com.cynolor.grammatica.android.ui.keyboardsetup.KeyboardSetupActivity
import com.cynolor.subscriptionuikit.activity.GoogleSubscribeActivity
import com.cynolor.subscriptionuikit.activity.ProActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import playstore.PlayStore
import start.AppRunner
import start.AppStart
import start.DeviceApplication
import start.Host
import java.util.concurrent.atomic.AtomicReference
import kotlin.concurrent.thread

/** The subscription jobs from a new user's start, on a phone with Play services. */
@RunWith(AppRunner::class)
@Config(application = MainApplication::class, shadows = [DeviceApplication::class, PlayServicesDevice::class])
class SubscriptionJobsTest {

    /**
     * JUnit creates one instance per test, so each test's Journey registers its callbacks before
     * any activity exists and journey.launch can find the LaunchActivity.
     */
    private val journey = Journey()


    private fun restoreScreen(paywall: ProActivity): RestorePurchaseActivity {
        Journey.click(paywall, paywall.getString(R.string.restore_purchases))
        // The restore button must start RestorePurchaseActivity, otherwise next() fails.
        return journey.next(paywall, RestorePurchaseActivity::class.java)
    }

    /** Presses Restore on the restore screen and waits until the restore has ended. */
    private fun restore(screen: RestorePurchaseActivity): RestorePurchasesFragment {
        // single() requires exactly one restore fragment on the screen.
        val fragment = screen.supportFragmentManager.fragments.filterIsInstance<RestorePurchasesFragment>().single()
        val button = screen.findViewById<android.view.View>(R.id.restore_purchase_button)!!
        button.performClick()
        // Polled until the button reports enabled again. The fragment is returned so a test can
        // reach its purchase coordinator.
        Host.waitFor("the restore") { button.isEnabled }
        return fragment
    }

    @Test
    fun paywallAtOnboardingShowsPlansAndSkipContinuesOnboarding() {
        val paywall = journey.paywall()

        val texts = AppStart.describe(paywall)
        // The monthly and yearly prices as the paywall renders them.
        assertTrue(texts, texts.contains("Subscribe monthly - $9.99/month") && texts.contains("auto-renews at $59.99/year"))
        // the trial button's call to action is the inventory's for the app's language
        assertTrue(texts, texts.contains("Try Typeright Plus free for 7 days") && texts.contains("Restore purchases") && texts.contains("Privacy Policy"))

        paywall.findViewById<android.view.View>(R.id.slot_2)!!.performClick() // the close (skip) button
        // Closing finishes the paywall with RESULT_OK, and LaunchActivity, given that result,
        // continues to keyboard setup.
        assertTrue(paywall.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(paywall).resultCode)
        journey.returnResult(journey.launch, paywall)
        assertEquals(KeyboardSetupActivity::class.java.name, shadowOf(journey.launch).nextStartedActivity.component?.className)
    }

    @Test
    fun paywallReturnsAtAStartOnlyAfter48Hours() {
        val first = journey.paywall()
        first.findViewById<android.view.View>(R.id.slot_2)!!.performClick()
        journey.returnResult(journey.launch, first)
        // Reading the next started intent takes the keyboard-setup intent out of the queue.
        shadowOf(journey.launch).nextStartedActivity // keyboard setup

        // Right after the first paywall, a new start does not open the paywall.
        assertFalse(journey.start() is ProActivity)

        // 49 × 3,600,000 = 176,400,000 ms, one hour past 48 hours, so the next start opens the
        // paywall with the 48-hour trigger.
        journey.launch.userSettings.lastZalriLioAtStart = System.currentTimeMillis() - 49 * 3_600_000L
        val later = journey.start()
        assertTrue(later is ProActivity)
        assertEquals(PaywallSource.FORTYEIGHTHOURS, later.intent.getSerializableExtra(ProActivity.EXTRA_TRIGGER))
    }

    @Test
    fun inventoryAnswerGivesTheTriggersScreen() {
        journey.paywall()
        // A second paywall opened with the settings trigger. The backend logs both inventory
        // requests in order.
        val settings = Robolectric.buildActivity(ProActivity::class.java,
            ProActivity.createIntentForTrigger(RuntimeEnvironment.getApplication(), PaywallSource.SETTINGS)).setup().get()
        Host.waitFor("the settings paywall") { settings.proFragment != null }

        // Reads the position field of each inventory request, one per paywall.
        val positions = Host.backend.subscriptions.inventoryRequests.map { it.get("position").asString }
        assertEquals(listOf("onboarding", "settings"), positions)
        // The screen built for the settings request is an InAppPurchaseFragment.
        assertTrue(settings.proFragment is app.subscription.InAppPurchaseFragment)
    }

    @Test
    fun buyPlusVerifiesTheReceiptAndMakesThePaywallClosePlus() {
        val paywall = journey.paywall()
        assertFalse(paywall.licenseManager.isPlus())
        val sku = "io.grammatica.android.plus.01y_07dt"
        // Arms the store so the next purchase completes with this SKU. Without arming, as in the
        // cancelled test, the purchase ends cancelled.
        PlayStore.armNextPurchase(sku)

        Journey.click(paywall, "Try Typeright Plus free for 7 days")
        val subscribe = journey.next(paywall, GoogleSubscribeActivity::class.java)
        // The subscribe screen finishes after the receipt has been verified.
        Host.waitFor("the purchase's verification") { subscribe.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(subscribe).resultCode)
        val receipt = Host.backend.subscriptions.receipts().single()
        // The backend granted the one receipt sent and recorded its subscription id and token.
        assertTrue(receipt.granted)
        assertEquals("io.grammatica.android.plus.01y_07dt", receipt.receipt.get("subscription_id").asString)
        // The purchase found by the receipt's token was acknowledged in the store.
        assertTrue(PlayStore.findPurchase(receipt.receipt.get("token").asString)!!.isAcknowledged)
        // The result is passed back by hand. After that, the paywall itself finishes with OK and
        // the licence manager reports Plus.
        journey.returnResult(paywall, subscribe)
        assertEquals(Activity.RESULT_OK, shadowOf(paywall).resultCode)
        assertTrue(paywall.licenseManager.isPlus())

        // the platforms SDK's transaction manager verifies and keeps the purchase too
        val app = RuntimeEnvironment.getApplication() as MainApplication
        Host.waitFor("the transaction manager's verification") {
            // Each poll runs the services started so far, letting the SDK's work progress until
            // its verification lists a subscription.
            Host.runStartedServices()
            app.trackingSdkInitializer.verificationResult?.purchasesVerification?.subscriptions.orEmpty().isNotEmpty()
        }
        // The latest transaction request must carry the SDK key and exactly one purchase of this
        // product.
        val request = Host.backend.sdk.transactionRequests().last()
        assertEquals("standin-sdk-api-key", request.apiKey)
        assertEquals(sku, request.data["purchases"].asJsonArray.single().asJsonObject["product_id"].asString)
        val verification = app.trackingSdkInitializer.verificationResult!!
        assertEquals(Status.VALID, verification.status)
        val subscription = verification.purchasesVerification!!.subscriptions.single()
        assertEquals(sku, subscription.productId)
        // the store's details of the verified base plan: the yearly price
        assertEquals(59.99, subscription.product!!.price, 0.0)
        assertTrue(DefaultVerificationResultInterpreter(verification).isPremium())
        // The purchase cached by the SDK's data manager is read on the IO dispatcher and must be
        // this SKU.
        assertEquals(sku, runBlocking(Dispatchers.IO) { TransactionManagerCore.dataManager.loadCachedPurchasesData() }.single().productId)
    }

    @Test
    fun cancelledPurchaseSendsNothingAndStaysFree() {
        val paywall = journey.paywall()

        Journey.click(paywall, "Try Typeright Plus free for 7 days")
        val subscribe = journey.next(paywall, GoogleSubscribeActivity::class.java)
        // No purchase was armed, so the store answers with a cancellation and the subscribe screen
        // finishes with RESULT_CANCELED.
        Host.waitFor("the store's answer") { subscribe.isFinishing }

        assertEquals(Activity.RESULT_CANCELED, shadowOf(subscribe).resultCode)
        journey.returnResult(paywall, subscribe)
        // The paywall stays open, no receipt reached the backend, and the user stays free.
        assertFalse(paywall.isFinishing)
        assertTrue(Host.backend.subscriptions.receipts().isEmpty())
        assertFalse(paywall.licenseManager.isPlus())
    }

    @Test
    fun restoreWithoutPurchasesSaysNoneWasFound() {
        val paywall = journey.paywall()
        restore(restoreScreen(paywall))

        // With no purchases in the store, the restore ends in a dialog whose message says none
        // were found.
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        val message = dialog.findViewById<android.widget.TextView>(android.R.id.message)!!
        assertEquals(paywall.getString(R.string.we_couldnt_find_any_previous_purchases), message.text.toString())
        assertFalse(paywall.licenseManager.isPlus())
    }

    @Test
    fun restoreOfAnEarlierPurchaseVerifiesItAndGivesPlus() {
        val paywall = journey.paywall()
        // A purchase made earlier in the store, which the restore then finds.
        PlayStore.purchase("io.grammatica.android.plus.01m")

        restore(restoreScreen(paywall))

        assertTrue(Host.backend.subscriptions.receipts().single().granted)
        assertTrue(paywall.licenseManager.isPlus())
        // already Plus: the paywall opened again closes itself with OK
        val again = Robolectric.buildActivity(ProActivity::class.java,
            ProActivity.createIntentForTrigger(paywall, PaywallSource.SETTINGS)).setup().get()
        // Built directly with the settings trigger, the paywall finishes at creation with OK
        // because the user is already Plus.
        assertTrue(again.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(again).resultCode)
    }

    @Test
    fun overviewShowsPlanAndExpiryAndManageOpensTheStore() {
        val paywall = journey.paywall()
        PlayStore.purchase("io.grammatica.android.plus.01y")
        restore(restoreScreen(paywall))

        val overview = Robolectric.buildActivity(SubscriptionOverviewActivity::class.java,
            SubscriptionOverviewActivity.createIntent(paywall)).setup().get()
        val texts = AppStart.describe(overview)
        // The expiry is expected one year from today, in the default locale's short date format.
        val inAYear = java.util.Calendar.getInstance().apply { add(java.util.Calendar.YEAR, 1) }.time
        assertTrue(texts, texts.contains("Plus yearly") && texts.contains(java.text.DateFormat.getDateInstance(java.text.DateFormat.SHORT).format(inAYear)))

        Journey.click(overview, overview.getString(R.string.manage_subscriptions))
        var manage: Intent? = null
        // The store page is started asynchronously, so the queue is polled, and manage is captured
        // from inside the lambda.
        Host.waitFor("the store's page") { manage = shadowOf(overview).nextStartedActivity; manage != null }
        val uri = manage!!.data!!
        // The URL is compared in parts: the base without its query, then the sku and package
        // parameters.
        assertEquals("https://play.google.com/store/account/subscriptions", uri.toString().substringBefore('?'))
        assertEquals("io.grammatica.android.plus.01y", uri.getQueryParameter("sku"))
        assertEquals(paywall.packageName, uri.getQueryParameter("package"))
    }

    private fun refreshLicence(): ListenableWorker.Result {
        val app = RuntimeEnvironment.getApplication() as MainApplication
        // Built through the app's own worker factory, so the worker gets the app's dependencies.
        val worker = TestListenableWorkerBuilder.from(app, LicenseRefreshWorker::class.java).setWorkerFactory(app.workerFactory).build()
        val result = AtomicReference<ListenableWorker.Result>()
        // doWork runs in runBlocking on its own thread, while the test thread polls the reference
        // through Host.waitFor until a result is set.
        thread { result.set(runBlocking { (worker as LicenseRefreshWorker).doWork() }) }
        Host.waitFor("the licence refresh") { result.get() != null }
        return result.get()
    }

    /**
     * Time passes: the licence that the restore stored reaches its expiry date (the device's clock
     * can't be moved, so the stored date is moved back; no licence is made or lengthened).
     */
    private fun letStoredLicenceExpire(fragment: RestorePurchasesFragment) {
        val coordinator = fragment.googlePurchaseCoordinator
        // Storing an empty list returns a list holding the stored licence, and single() requires
        // that there be exactly one.
        val licence = coordinator.storeUserPurchases(emptyList()).single()
        // The stored copy expires one millisecond before now and replaces what was stored.
        coordinator.purgeAndStoreUserPurchases(listOf(licence.copy(expiresDateMs = System.currentTimeMillis() - 1)))
    }

    @Test
    fun licenceRefreshReverifiesAnExpiredLicence() {
        val app = RuntimeEnvironment.getApplication()
        // The app enqueued the unique SYNC_LICENSE work once at start.
        assertEquals(1, WorkManager.getInstance(app).getWorkInfosForUniqueWork("SYNC_LICENSE").get().size)
        val paywall = journey.paywall()
        // Bought ten days ago: 10 × 86,400,000 = 864,000,000 ms before now.
        PlayStore.purchase("io.grammatica.android.plus.01m", purchaseTime = System.currentTimeMillis() - 10 * 86_400_000L)
        letStoredLicenceExpire(restore(restoreScreen(paywall)))
        // With the stored licence expired, the user is free before the refresh.
        assertFalse(paywall.licenseManager.isPlus())

        assertEquals(ListenableWorker.Result.success(), refreshLicence())

        // Two granted receipts: one from the restore and one from the refresh's re-verification.
        assertEquals(2, Host.backend.subscriptions.receipts().count { it.granted })
        assertTrue(paywall.licenseManager.isPlus())
    }

    @Test
    fun licenceTheStoreNoLongerConfirmsStaysFree() {
        val paywall = journey.paywall()
        val purchase = PlayStore.purchase("io.grammatica.android.plus.01m", purchaseTime = System.currentTimeMillis() - 10 * 86_400_000L)
        letStoredLicenceExpire(restore(restoreScreen(paywall)))
        // The store no longer holds the purchase when the refresh verifies it.
        PlayStore.cancel(purchase.purchaseToken)

        // The worker reports failure, the backend refused the last receipt, and the user stays
        // free.
        assertEquals(ListenableWorker.Result.failure(), refreshLicence())

        assertFalse(Host.backend.subscriptions.receipts().last().granted)
        assertFalse(paywall.licenseManager.isPlus())
    }
}
