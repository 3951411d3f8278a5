/*
 * Hosts a paywall screen: it reads the paywall source, an optional screen event and a show-if-pro
 * flag from the launching intent, hands them to ZalriLioViewModel, and then reacts to the view
 * model's LiveData streams. The view model picks which purchase fragment goes into the frame
 * layout. That fragment is later read back through proFragment to build the PurchaseSource used to
 * launch SubscribeActivity, whose result returns through resultLauncher. Finishing is done through
 * finishWithSuccess or finishCancelled. The injected lateinit fields must be set before onCreate,
 * since observeViewModel reads them there.
 */
package com.cynolor.subscriptionuikit.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.dispatch.CoroutineDispatchers
import app.di2.ViewModelFactory
import app.events.UserInteractionEvent
import app.header.ZalriLioViewModel
import logging.Logger
import app.zalrilio.BaseZalriLioFragment
import app.zalrilio.PurchaseScreens
import app.zalrilio.R
import app.zalrilio.RestoreNavigator
import app.purchase2.BillingChecker
import app.purchase2.PurchaseManager
import app.purchase2.PurchaseRestorer
import app.theme.BaseThemedActivity
import app.theme.Theme
import app.toolbar.TrackableScreen
import app.toolbar.TrackableScreenType
import app.tracking.PaywallSource
import app.tracking.SubscriptionTrackingEvent
import app.tracking.TrackableEvent
import com.cynolor.subscriptionkit.purchase.ProductIdentifier
import com.cynolor.subscriptionkit.tracking.PurchaseSource
import kotlinx.coroutines.launch

class ProActivity : BaseThemedActivity() {

    /**
     * Read by the lazy viewModel on first access; like the other lateinit fields, reading it
     * before it is assigned throws.
     */
    lateinit var viewModelFactory: ViewModelFactory
    lateinit var billingChecker: BillingChecker
    lateinit var coroutineDispatchers: CoroutineDispatchers

    lateinit var purchaseScreens: PurchaseScreens

    lateinit var licenseManager: PurchaseManager

    lateinit var restorePurchaseIntentProvider: RestoreNavigator
    lateinit var manageSubscriptionUtil: PurchaseRestorer


    /**
     * Stays null if onCreate found no trigger extra; the observers that need it then do nothing.
     */
    var trigger: PaywallSource? = null
    /**
     * When true, an active pro state finishes this screen as a success straight away; onCreate
     * falls back to true when the extra is missing.
     */
    var showIfPro: Boolean = true
    var screen: TrackableEvent? = null


    /**
     * Created on first access with the injected factory and scoped to this activity, so it
     * survives configuration changes.
     */
    private val viewModel: ZalriLioViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[ZalriLioViewModel::class.java]
    }

    /**
     * Registered at construction because the Activity Result API requires registration before the
     * activity starts. OK finishes as a success. A cancel only arms the fragment's dismiss action,
     * so the screen stays open until the user dismisses it. Other result codes are ignored.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result != null) {
            if (result.resultCode == RESULT_OK) {
                finishWithSuccess()
            } else if (result.resultCode == RESULT_CANCELED) {
                // The subscribe flow was cancelled: dismissing the fragment now finishes as cancelled
                proFragment?.setDismissAction {
                    finishCancelled()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_lightbox)
        // A missing extra and a null intent both fall back to true.
        showIfPro = intent?.getBooleanExtra(EXTRA_SHOW_IF_PRO, true) ?: true
        // Observers are attached before the trigger check, so they stay active even when onCreate
        // returns early below.
        observeViewModel()

        // API 33 added the typed getSerializableExtra; older versions use the untyped call with a
        // cast.
        val triggerFromIntent: PaywallSource? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent?.getSerializableExtra(EXTRA_TRIGGER, PaywallSource::class.java)
        } else {
            intent?.getSerializableExtra(EXTRA_TRIGGER) as PaywallSource?
        }

        // Without a trigger the view model is never told about this launch; the error is logged
        // and trigger stays null.
        if (triggerFromIntent == null) {
            val noTriggerException = Exception("Critical Error: ProActivity had no Position to request from backend!")
            Logger.error(noTriggerException)
            return
        }
        trigger = triggerFromIntent

        val screenFromIntent: TrackableEvent? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent?.getSerializableExtra(EXTRA_SCREEN, TrackableEvent::class.java)
        } else {
            intent?.getSerializableExtra(EXTRA_SCREEN) as TrackableEvent?
        }
        screen = screenFromIntent
        // Intents from createIntent carry a screen and go through setTriggerAndScreen; those from
        // createIntentForTrigger have none and pass only the trigger's trackable.
        if (screen != null) {
            viewModel.setTriggerAndScreen(triggerFromIntent, screen!!)
        } else {
            viewModel.onTriggerReceived(triggerFromIntent.trackable)
        }
    }

    fun observeViewModel() {
        // INVISIBLE rather than GONE keeps the progress bar's space in the layout when it is
        // hidden.
        viewModel.skipEnabled
            .observe(this) { isVisible ->
                findViewById<ProgressBar?>(R.id.lightbox_progress)
                    ?.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
            }

        // The currency code is forwarded only when both it and the trigger are non-null.
        viewModel.currencyLiveData
            .observe(this) {
                it?.let {
                    trigger?.let { source ->
                        viewModel.onPriceCurrencyCodeReceived(it, source)
                    }
                }
            }

        viewModel.trackableScreenEvents
            .observe(this) { showPurchaseFragment(it) }

        viewModel.restoreClicks
            .observe(this) { restorePurchaseIntentProvider.startRestore(this) }

        viewModel.purchaseOffer
            .observe(this) { startSubscribeActivity(it) }

        viewModel.skipClicks
            .observe(this) { finishWithSuccess() }

        viewModel.backClicks
            .observe(this) { finishCancelled() }

        viewModel.continueClicks
            .observe(this) {
                val currentTrigger = trigger ?: return@observe

                // For example, a continue click on an ONBOARDING paywall opens a new ProActivity
                // with the same trigger and VIEW_ALL_PLANS_ONBOARDING, with showIfPro left at
                // true, while this activity stays open underneath.
                val viewAllPlansTrackable = when (currentTrigger) {
                    PaywallSource.ONBOARDING -> TrackableEvent.VIEW_ALL_PLANS_ONBOARDING
                    PaywallSource.FORTYEIGHTHOURS -> TrackableEvent.VIEW_ALL_PLANS_REMINDER
                    else -> TrackableEvent.VIEW_ALL_PLANS_IAP
                }

                startActivity(createIntent(this, currentTrigger, viewAllPlansTrackable))
            }
        viewModel.restrictedBillingEvents
            .observe(this) {
                // Opens a new ProActivity with a fixed trigger and no screen extra, so that
                // instance takes the onTriggerReceived path.
                startActivity(createIntentForTrigger(this, PaywallSource.DISMISSED_PURCHASE_VIEW_X_TIMES))
            }
        // Each of these three streams opens one URL string resource through openUrl, which shows a
        // toast if no app can handle it.
        viewModel.yearlyOfferEvents
            .observe(this) { openUrl(getString(R.string.url_app_privacy_policy)) }
        viewModel.trialEvents
            .observe(this) { openUrl(getString(R.string.url_app_terms_of_service)) }
        viewModel.purchaseCompletedEvents
            .observe(this) { openUrl(getString(R.string.url_app_auto_renewal_terms)) }
        viewModel.toastEvents
            .observe(this) {
                // Tracking uses the last emitted screen and is skipped if none has been emitted
                // yet. The restore then runs on the IO dispatcher in lifecycleScope, so it is
                // cancelled when the activity is destroyed.
                val screenName = viewModel.trackableScreenEvents.value
                if (screenName != null) {
                    Logger.track(UserInteractionEvent(screenName, SubscriptionTrackingEvent.MANAGE_SUBSCRIPTION.trackable))
                }
                lifecycleScope.launch(coroutineDispatchers.io) {
                    manageSubscriptionUtil.restorePurchases(this@ProActivity)
                }
            }

        licenseManager.proState()
            .observe(this) {
                // Comparing with true also treats a null value as not pro.
                if (it == true && showIfPro) {
                    finishWithSuccess()
                }
            }
    }

    /**
     * Looked up on each access, so it reflects whatever fragment is currently in the frame and is
     * null until one has been added.
     */
    val proFragment: BaseZalriLioFragment<*>? get() = supportFragmentManager.findFragmentById(R.id.lightbox_frame_layout) as? BaseZalriLioFragment<*>

    /**
     * Builds a PurchaseSource from the current fragment's parameters plus the view model's trigger
     * and config. It then launches SubscribeActivity through resultLauncher so the result is
     * handled above; with no fragment it only logs.
     */
    fun startSubscribeActivity(wallId: ProductIdentifier) {
        val fragment = proFragment
        if (fragment != null) {
            val primaryParams = fragment.primaryParams

            val secondary = viewModel.resolveScreen(primaryParams)

            val tertiary: TrackableScreenType = viewModel.resolveScreenType(fragment.tertiaryParams)

            val purchaseSource = PurchaseSource(
                secondary,
                tertiary,
                viewModel.trigger,
                viewModel.purchaseViewConfig
            )

            val subscribeActivityIntent = SubscribeActivity.createIntent(
                this,
                billingChecker,
                purchaseSource,
                wallId,
                SubscribeActivity.Layout.WHITE,
                themeResolver.resolveStyle(Theme.STANDARD)
            )
            resultLauncher.launch(subscribeActivityIntent)
        } else {
            Logger.error(Exception("Could not start SubscribeActivity, ProFragment is null"))
        }
    }

    fun finishWithSuccess() {
        // Returns the launching intent as result data, so the caller receives its own extras back.
        this.setResult(RESULT_OK, intent)
        finish()
    }

    private fun finishCancelled() {
        this.setResult(RESULT_CANCELED, intent)
        finish()
    }

    // Back is passed to the view model instead of the default handling
    override fun onBackPressed() {
        // Super is not called, so back does nothing without a fragment. Otherwise closing depends
        // on the view model, for example emitting backClicks, which finishes as cancelled.
        val fragment = proFragment ?: return
        viewModel.onSystemBack(fragment.primaryParams)
    }

    fun showPurchaseFragment(trackableName: TrackableScreen) {
        // does already exists
        if (proFragment != null) return
        val fragment = purchaseScreens.createFragment(trackableName)

        supportFragmentManager.beginTransaction()
            .replace(R.id.lightbox_frame_layout, fragment)
            .commit()
    }

    fun openUrl(url: String) {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(url)
        }
        // Any exception from startActivity, such as no app handling ACTION_VIEW for this URL,
        // becomes a toast plus a logged error.
        try {
            startActivity(intent)
        } catch (e: Exception) {
            Toast.makeText(this, getString(R.string.Global_Error_Text_SmartphoneNoUrlSupport), Toast.LENGTH_SHORT).show()
            Logger.error(e)
        }
    }

    companion object {
        const val EXTRA_TRIGGER = "EXTRA_TRIGGER"
        const val EXTRA_SCREEN = "EXTRA_SCREEN"
        const val EXTRA_SHOW_IF_PRO = "EXTRA_SHOW_IF_PRO"

        /**
         * Includes a screen extra, so onCreate calls setTriggerAndScreen.
         */
        fun createIntent(context: Context, trigger: PaywallSource, screen: TrackableEvent, showIfPro: Boolean = true): Intent {
            return Intent(context, ProActivity::class.java).apply {
                putExtra(EXTRA_TRIGGER, trigger)
                putExtra(EXTRA_SCREEN, screen)
                putExtra(EXTRA_SHOW_IF_PRO, showIfPro)
            }
        }

        fun createIntentForTrigger(context: Context, trigger: PaywallSource, showIfPro: Boolean = true): Intent {
            return Intent(context, ProActivity::class.java).apply {
                putExtra(EXTRA_TRIGGER, trigger)
                putExtra(EXTRA_SHOW_IF_PRO, showIfPro)
            }
        }
    }
}
