/*
 * Drives a paywall screen. A trigger or screen arrives through setTriggerAndScreen or
 * onTriggerReceived. The screen comes from local PurchaseScreens mappings or from a remote
 * inventory fetch, and product prices are then fetched through PurchaseCoordinator. User actions
 * (back, skip, restore, plan clicks) are each logged through Logger against the resolved screen
 * and then emitted as one-shot events for the view. Price data comes straight from
 * ProductPriceViewModel. The trigger and purchaseViewConfig set here are attached to every later
 * screen-view log.
 */
package app.header

import android.view.View
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.dispatch.AppIdentifiers
import app.dispatch.CoroutineDispatchers
import app.dispatch.StoreChannel
import app.events.ScreenEvent
import app.events.ScreenViewEvent
import logging.Logger
import app.zalrilio.ZalriLioSettings
import app.zalrilio.PurchaseScreens
import app.purchase.PurchaseInventoryClient
import app.purchase2.BillingChecker
import app.purchase2.BillingType2
import app.toolbar.TrackableScreen
import app.toolbar.TrackableScreenCategory
import app.toolbar.TrackableScreenType
import app.toolbar.TrackableTrigger
import app.tracking.PaywallSource
import app.tracking.SubscriptionTrackingEvent
import app.tracking.TrackableEvent
import app.ui.LocaleProvider
import app.ui.SingleLiveEvent
import app.util3.getAppLanguageTag
import com.cynolor.foundationkit.tracking.PurchaseViewConfig
import com.cynolor.subscriptionkit.purchase.BillingException
import com.cynolor.subscriptionkit.purchase.ProductIdentifier
import com.cynolor.subscriptionkit.purchase.ProductIdentifiers
import com.cynolor.subscriptionkit.purchase.ProductPriceViewModel
import com.cynolor.subscriptionkit.purchase.PurchaseCoordinator
import kotlinx.coroutines.launch

class ZalriLioViewModel(
    private val zalriLioApiClient: PurchaseInventoryClient,
    private val zalriLioViewSettings: ZalriLioSettings,
    private val purchaseCoordinator: PurchaseCoordinator,
    priceHelper: ProductPriceViewModel,
    private val productIdentifiers: ProductIdentifiers,
    private val billingChecker: BillingChecker,
    private val purchaseScreens: PurchaseScreens,
    private val localeUtil: LocaleProvider,
    private val appIdentifiers: app.dispatch.AppIdentifiers,
    private val coroutineDispatchers: app.dispatch.CoroutineDispatchers
) : ViewModel() {

    val trackableScreenEvents = SingleLiveEvent<TrackableScreen>()
    val restoreClicks = SingleLiveEvent<Unit>()
    val purchaseOffer = SingleLiveEvent<ProductIdentifier>()
    val skipClicks = SingleLiveEvent<Unit>()
    val backClicks = SingleLiveEvent<Unit>()
    val continueClicks = SingleLiveEvent<TrackableScreen>()
    val restrictedBillingEvents = SingleLiveEvent<Unit>()
    val trialEvents = SingleLiveEvent<Unit>()
    val purchaseCompletedEvents = SingleLiveEvent<Unit>()
    val yearlyOfferEvents = SingleLiveEvent<Unit>()
    val toastEvents = SingleLiveEvent<Unit>()

    var purchaseViewConfig: PurchaseViewConfig? = null
        private set
    /**
     * Starts true and is recomputed on each emission of trackableScreenEvents: it stays true only
     * while that event's value is null, so skip is disabled once a screen has been chosen.
     */
    val skipEnabled = MediatorLiveData<Boolean>().apply {
        value = true
        addSource(trackableScreenEvents) {
            value = trackableScreenEvents.value == null
        }
    }
    val billingStatus = MutableLiveData<String>()
    var trigger: TrackableTrigger? = null
        private set

    val monthlyPriceLiveData = priceHelper.monthlyPrice()
    val monthlyTrialLiveData = priceHelper.monthlyTrial()
    val yearlyPriceLiveData = priceHelper.yearlyPrice()
    val priceText = priceHelper.yearlyTrial()
    val currencyLiveData = priceHelper.currency()

    /**
     * True as soon as a monthly trial price exists; null means no trial price has arrived.
     */
    val priceCurrencyLiveData = priceHelper.monthlyTrial().map { it != null }
    /** True once the store's products (with their prices) have arrived. */
    val pricesLoaded = priceHelper.cachedProducts.map { !it.isNullOrEmpty() }
    /**
     * Emits once when first observed: VISIBLE on the Huawei AppGallery channel and GONE on every
     * other channel.
     */
    private val trialLiveData = liveData {
        if (appIdentifiers.getConfig() == StoreChannel.HUAWEI_APP_GALLERY) {
            emit(View.VISIBLE)
        } else {
            emit(View.GONE)
        }
    }

    /**
     * Sets the trigger directly. Because of this, a later onTriggerReceived call returns at its
     * guard and does nothing.
     */
    fun setTriggerAndScreen(trigger: PaywallSource, screen: TrackableEvent) {
        this.trigger = trigger.trackable
        trackableScreenEvents.value = screen.trackable
        fetchProductPrices()
    }

    /**
     * Once the counter reaches 3 it is reset to 0 whatever the billing provider is. The event
     * fires only when the provider is not GOOGLE. For example, a counter of 3 with GOOGLE resets
     * to 0 and emits nothing.
     */
    fun maybeShowRestrictedBilling() {
        if (zalriLioViewSettings.getShownCounter() >= 3) {
            zalriLioViewSettings.setShownCounter(0)
            if (billingChecker.preferredProvider != BillingType2.GOOGLE) {
                restrictedBillingEvents.call(Unit)
            }
        }
    }

    /**
     * Returns its argument unchanged. Every tracking call in this class passes through it and
     * resolveScreenType, so the logged screen is exactly the one passed in.
     */
    fun resolveScreen(trackableScreen: TrackableScreen): TrackableScreen {
        return trackableScreen
    }

    fun resolveScreenType(trackableScreenType: TrackableScreenType): TrackableScreenType {
        return trackableScreenType
    }

    /**
     * The trigger and purchaseViewConfig are read at call time, so both are still null if no
     * trigger has been set or loadOffer has not answered yet.
     */
    fun trackScreenView(
        trackableScreen: TrackableScreen,
        trackableScreenType: TrackableScreenType,
        trackableScreenCategory: TrackableScreenCategory
    ) =
        ScreenViewEvent(
            resolveScreen(trackableScreen),
            resolveScreenType(trackableScreenType),
            trackableScreenCategory,
            trigger = trigger,
            purchaseViewConfig = purchaseViewConfig
        ).let {
            Logger.track(it)
        }

    /**
     * The restricted-billing check runs before the back event, so its event is queued first.
     * onSkip logs first and checks afterwards, but also emits before skipClicks.
     */
    fun onSystemBack(trackableScreen: TrackableScreen) {
        maybeShowRestrictedBilling()

        ScreenEvent(
            resolveScreen(trackableScreen),
            SubscriptionTrackingEvent.SYSTEM_BACK.trackable
        ).let { Logger.track(it) }
        backClicks.call(Unit)
    }

    fun onRestore(trackableScreen: TrackableScreen) {
        ScreenEvent(
            resolveScreen(trackableScreen),
            SubscriptionTrackingEvent.RESTORE.trackable
        ).let { Logger.track(it) }
        restoreClicks.call(Unit)
    }

    fun onSkip(trackableScreen: TrackableScreen) {
        ScreenEvent(
            resolveScreen(trackableScreen),
            SubscriptionTrackingEvent.SKIP.trackable
        ).let { Logger.track(it) }
        maybeShowRestrictedBilling()
        skipClicks.call(Unit)
    }

    /**
     * Only an available product is logged and sent to purchaseOffer. A missing one only logs a
     * warning, and the view gets no event.
     */
    fun onMonthlyClicked(trackableScreen: TrackableScreen) {
        val monthlyProduct = this.productIdentifiers.monthlyProduct()
        if (monthlyProduct != null) {
            ScreenEvent(
                resolveScreen(trackableScreen),
                SubscriptionTrackingEvent.MONTHLY.trackable
            ).let { Logger.track(it) }
            purchaseOffer.value = monthlyProduct
        } else {
            Logger.warn("Product not available for this billing system: monthly no trial")
        }
    }

    /**
     * Same flow as onMonthlyClicked, applied to the yearly product without a trial.
     */
    fun onYearlyClicked(trackableScreen: TrackableScreen) {
        val yearlyProduct = this.productIdentifiers.yearlyProduct()
        if (yearlyProduct != null) {
            ScreenEvent(
                resolveScreen(trackableScreen),
                SubscriptionTrackingEvent.YEARLY.trackable
            ).let { Logger.track(it) }
            purchaseOffer.value = yearlyProduct
        } else {
            Logger.warn("Product not available for this billing system: yearly no trial")
        }
    }

    /**
     * Same flow, applied to the yearly trial product.
     */
    fun onYearlyTrialClicked(trackableScreen: TrackableScreen) {
        val yearlyTrialProduct = this.productIdentifiers.yearlyTrialProduct()
        if (yearlyTrialProduct != null) {
            ScreenEvent(
                resolveScreen(trackableScreen),
                SubscriptionTrackingEvent.YEARLY_TRIAL.trackable
            ).let { Logger.track(it) }
            purchaseOffer.value = yearlyTrialProduct
        } else {
            Logger.warn("Product not available for this billing system: yearly trial")
        }
    }

    /**
     * A currency with no mapped screen leaves the current screen unchanged.
     */
    fun onPriceCurrencyCodeReceived(priceCurrencyCode: String, trigger: PaywallSource) {
        val screen = purchaseScreens.screenForCurrency(priceCurrencyCode, trigger.trackable)
        if (screen != null) {
            trackableScreenEvents.value = screen
        }
    }

    /**
     * The first trigger wins, and later calls are ignored, price fetch included. A locally mapped
     * screen is set at once; otherwise loadOffer posts one asynchronously. Prices are fetched in
     * both cases without waiting for loadOffer.
     */
    fun onTriggerReceived(trigger: TrackableTrigger) {
        if (this.trigger != null) return
        this.trigger = trigger
        val screen = purchaseScreens.screenForTrigger(trigger)
        if (screen != null) {
            trackableScreenEvents.value = screen
        } else {
            loadOffer(trigger)
        }
        fetchProductPrices()
    }

    /**
     * A successful answer gives the screen, the view config and its call-to-action text for the
     * app language; a failure, or an answer without a screen, falls back to screenFor.
     */
    fun loadOffer(trigger: TrackableTrigger) {
        // The callback publishes through postValue, so it may run off the main thread. The
        // call-to-action text is looked up by the app language tag, and a missing entry leaves
        // billingStatus unchanged.
        zalriLioApiClient.fetchInventoryWithDefaultTimeout(trigger) { result ->
            val inventory = result.getOrNull()
            if (inventory != null) {
                val languageTag = localeUtil.getLocale().getAppLanguageTag()
                purchaseViewConfig = inventory.config
                inventory.config?.callToAction?.get(languageTag)?.let { billingStatus.postValue(it) }
            }
            val screen = inventory?.screen?.let { TrackableScreen(it) } ?: purchaseScreens.screenFor(trigger)
            trackableScreenEvents.postValue(screen)
        }
    }

    /**
     * Runs on the main dispatcher in viewModelScope, so clearing the view model cancels it. A
     * BillingException or any other Exception is only logged, and callers never see it.
     */
    private fun fetchProductPrices() {
        viewModelScope.launch(coroutineDispatchers.main) {
            try {
                purchaseCoordinator.fetchProducts()
                Logger.debug("--- fetchProducts monthlyProductPriceCurrencyCode: ${monthlyPriceLiveData.value}")
            } catch (exception: BillingException) {
                Logger.error(exception)
            } catch (exception: Exception) {
                Logger.error(exception)
            }
        }
    }
}
