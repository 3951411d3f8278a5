/*
 * Coordinates purchase verification as a process-wide singleton. init stores the Config once,
 * builds the server client and purchase tracker, and subscribes to session events and verification
 * results. Each session start rebuilds the per-session trackers and launches the transactions
 * service; each session end stops the service and drops two of those trackers. Payment-info
 * changes update authInfo, force a dataManager check and relaunch the service. init must run
 * before sendTransactions, verify or notifyItemPurchased, because those read lateinit fields that
 * init assigns.
 */
package com.brivirel.android.transaction.manager.core

import android.annotation.SuppressLint

import androidx.annotation.RestrictTo
import androidx.annotation.VisibleForTesting

import com.brivirel.android.AppContext
import com.brivirel.android.bigfoot.offer.BigFootOfferContextHolder
import com.brivirel.android.module.Module
import com.brivirel.android.module.OptionalClassFactory
import com.brivirel.android.sessiontracker.SessionTracker
import com.brivirel.android.support.ServiceStarter
import com.brivirel.android.transaction.manager.analytics.purchase.PurchaseTracker
import com.brivirel.android.transaction.manager.analytics.tracker.attribution.PurchaseAttributionTracker
import com.brivirel.android.transaction.manager.analytics.tracker.bigfoot.BigFootTracker
import com.brivirel.android.transaction.manager.analytics.tracker.messages.AppMessages4SubscriptionTracker
import com.brivirel.android.transaction.manager.analytics.tracker.preferences.AnalyticsPrefsTracker
import com.brivirel.android.transaction.manager.data.event.PurchaseEvent
import com.brivirel.android.transaction.manager.model.DataManager
import com.brivirel.android.transaction.manager.model.data.InternalVerificationResult
import com.brivirel.android.transaction.manager.model.data.PurchaseData
import com.brivirel.android.transaction.manager.model.data.PurchaseHistory
import com.brivirel.android.transaction.manager.net.ServerClient
import com.brivirel.android.transaction.manager.service.TransactionsService
import com.brivirel.android.transaction.manager.util.AuthInfo
import com.brivirel.android.transaction.manager.util.CustomProperties
import com.brivirel.android.transaction.manager.util.Prefs
import com.brivirel.android.transaction.manager.util.TransactionManagerExtension
import com.brivirel.android.transaction.manager.util.WebPurchases
import com.brivirel.bigfoot.util.AmplitudeIdentifiersProvider
import com.brivirel.bigfoot.util.BrazeIdentifiersProvider
import com.brivirel.bigfoot.util.FirebaseIdentifiersProvider

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import timber.log.Timber

@SuppressLint("StaticFieldLeak")
object TransactionManagerCore {

    private val customProperties: CustomProperties by lazy { CustomProperties() }
    private val authInfo: AuthInfo by lazy { AuthInfo() }
    private val prefs: Prefs by lazy { Prefs(AppContext.get()) }

    private val amplitudeIdentifiersProvider = AmplitudeIdentifiersProvider()
    private val brazeIdentifiersProvider = BrazeIdentifiersProvider()
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    @VisibleForTesting
    internal val firebaseIdentifiersProvider = FirebaseIdentifiersProvider()
    /**
     * Assigned at each session start and set back to null at session end; while null, verification
     * results and ready() skip it.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    @VisibleForTesting
    internal var appMessagesSubscriptionTracker: AppMessages4SubscriptionTracker? = null
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    @VisibleForTesting
    internal var bigFootTracker: BigFootTracker? = null
    /**
     * Rebuilt at every session start but not cleared at session end, so it keeps receiving
     * verification results between sessions.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    @VisibleForTesting
    internal var purchaseAttributionTracker: PurchaseAttributionTracker? = null

    /**
     * Storage of all current purchases
     */
    val dataManager: DataManager = DataManager(AppContext.get(), Dispatchers.Default + SupervisorJob(), prefs)
    /**
     * Starts and stops the transactions service
     */
    val serviceStarter: ServiceStarter = ServiceStarter()

    /**
     * A non-null value marks the manager as initialized; init checks it to reject a second call.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    @VisibleForTesting
    internal var config: Config? = null

    /**
     * Reading any of these lateinit fields before init throws
     * UninitializedPropertyAccessException.
     */
    @SuppressLint("StaticFieldLeak")
    private lateinit var purchaseTracker: PurchaseTracker
    @SuppressLint("StaticFieldLeak")
    private lateinit var analyticsPrefsTracker: AnalyticsPrefsTracker
    private lateinit var serverClient: ServerClient

    val paymentInfo: String?
        get() = authInfo.info

    val paymentId: String?
        get() = authInfo.id

    val webPurchases: WebPurchases?
        get() = authInfo.purchases

    private fun initAppMessagesTracker() {
        appMessagesSubscriptionTracker = OptionalClassFactory()
            .dependsOnModule(Module.Am4)
            .implementationClass("com.brivirel.android.transaction.manager.analytics.tracker.messages.AppMessages4SubscriptionTrackerImpl")
            .stubCreator(AppMessages4SubscriptionTracker.AppMessages4SubscriptionTrackerStubCreator())
            .create() as AppMessages4SubscriptionTracker
        // config!! holds when this runs from the session subscription, because init sets config
        // before subscribing; a direct call to onSessionStart before init throws here.
        appMessagesSubscriptionTracker?.init(
            context = AppContext.get(),
            verificationToTrackSelector = config!!.verificationToTrackSelector
        )
    }

    private fun initBigFootProxy() {
        // Receives null when config is unset, since the safe call yields null instead of throwing.
        bigFootTracker = BigFootTracker(config?.verificationToTrackSelector)
    }

    private fun initPurchaseAttributionProxy() {
        val adjustToken = config?.adjustPurchaseAttributionToken
        // Falls back to the default processors when config or its list is null.
        val trackableProcessors = config?.trackableProcessors?: PurchaseAttributionTracker.defaultProcessors
        purchaseAttributionTracker = PurchaseAttributionTracker(adjustToken, trackableProcessors, prefs)
    }

    private fun initPurchaseTracker() {
        purchaseTracker = PurchaseTracker(prefs)
    }

    private fun initServer() {
        // Does nothing without a config, which leaves serverClient unassigned.
        config?.also {
            serverClient = ServerClient(it, prefs, customProperties)
        }
    }

    @SuppressLint("CheckResult")
    private fun initTrackers() {
        analyticsPrefsTracker =
            OptionalClassFactory()
                .dependsOnModule(Module.Analytics)
                .implementationClass("com.brivirel.android.transaction.manager.analytics.tracker.preferences.AnalyticsPrefsTrackerImpl")
                .stubCreator(AnalyticsPrefsTracker.AnalyticsPrefsTrackerStubCreator())
                .create() as AnalyticsPrefsTracker
        analyticsPrefsTracker.init(
            context = AppContext.get(),
            verificationToTrackSelector = config!!.verificationToTrackSelector
        )

        // Each result is handled on the io scheduler. analyticsPrefsTracker always gets it, and
        // each nullable tracker gets it only if the current session created it. The subscription
        // is never disposed.
        VerificationResultHolder.observeVerificationResult()
            .observeOn(Schedulers.io())
            .subscribe { result ->
                analyticsPrefsTracker.updateStatus(result)
                appMessagesSubscriptionTracker?.update(result)
                bigFootTracker?.offerVerification(result)
                purchaseAttributionTracker?.trackPurchaseAttribution(result)
            }
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    @VisibleForTesting
    internal fun onSessionEnd() {
        // Stops the service with an empty completion callback before dropping the session
        // trackers.
        serviceStarter.stopService {}
        appMessagesSubscriptionTracker = null
        bigFootTracker = null
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    @VisibleForTesting
    internal fun onSessionStart() {
        // The trackers are rebuilt before checkTransactions starts the service, so they already
        // exist when results from this session arrive.
        initAppMessagesTracker()
        initBigFootProxy()
        initPurchaseAttributionProxy()
        checkTransactions()
        updateCustomProperties()
    }

    @SuppressLint("CheckResult")
    private fun subscribeToStartSession() {
        val sessionTracker = SessionTracker.getInstance()

        // 101 marks a session start, 202 a session end
        sessionTracker.asObservable().subscribe { event ->
            when (event) {
                101 -> onSessionStart()
                202 -> onSessionEnd()
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun subscribeToVerificationResult() {
        // Forwards each result to the app's listener on the main thread; it is dropped when config
        // or its listener is null.
        VerificationResultHolder.observeVerificationResult()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { result ->
                config?.verificationListener?.onVerificationResultChanged(result)
            }
    }

    private fun updateCustomProperties() {
        // Each identifier is forwarded only when its provider returns non-null.
        amplitudeIdentifiersProvider.deviceId()?.let { TransactionManagerExtension.setAmplitudeDeviceId(it) }
        amplitudeIdentifiersProvider.userId()?.let { TransactionManagerExtension.setAmplitudeUserId(it) }

        brazeIdentifiersProvider.deviceId()?.let { TransactionManagerExtension.setBrazeDeviceId(it) }
        brazeIdentifiersProvider.userId()?.let { TransactionManagerExtension.setBrazeUserId(it) }

        // The Firebase ID is fetched inside a coroutine launched on dataManager, so it may be set
        // after this method returns.
        dataManager.launch {
            firebaseIdentifiersProvider.appInstanceId()?.let { TransactionManagerExtension.setFirebaseAppInstanceId(it) }
        }
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun checkTransactions() {
        updateCustomProperties()
        // The service starts only after init has set config, and the launch passes config's
        // isNeedUpdateStatus flag.
        config?.also {
            serviceStarter.startService {
                TransactionsService.launch(it.isNeedUpdateStatus)
            }
        }
    }

    fun clearPaymentInfo() {
        // Web purchases are read before authInfo is cleared so their entries can still be removed
        // from dataManager; with none, an empty list is removed.
        val copyWebPurchases = authInfo.purchases
        val webPurchases = copyWebPurchases?.purchases ?: emptyList()
        dataManager.removePurchases(webPurchases)
        with(authInfo) {
            clear()
            // Forces a check after the clear, then checkTransactions relaunches the service with
            // the reduced auth state.
            dataManager.forceCheck()
        }
        checkTransactions()
    }

    fun init(config: Config) {
        // A repeated init is logged and ignored, so the first Config stays in effect.
        if (this.config != null) {
            Timber.tag("TransactionManager").e("TransactionManager already initialized")
            return
        }
        this.config = config
        // initTrackers uses config!!, so config must be assigned first. The subscriptions are
        // registered last so that session and verification events only arrive once the server
        // client and trackers exist.
        initServer()
        initPurchaseTracker()
        initTrackers()

        subscribeToStartSession()
        subscribeToVerificationResult()
    }

    fun notifyItemConsumed(productId: String) {
        // Consumption runs asynchronously in a coroutine launched on dataManager, so this returns
        // before the product is handled.
        dataManager.launch {
            dataManager.handleConsumeProduct(productId)
        }
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun ready() {
        appMessagesSubscriptionTracker?.ready()
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun sendTransactions(
        purchases: List<PurchaseData>,
        history: PurchaseHistory,
        billingVersion: String
    ): InternalVerificationResult {
        // Calls the server synchronously on the caller's thread; it throws if init never assigned
        // serverClient.
        return serverClient.sendPurchases(purchases, history, billingVersion)
    }

    fun setCustomProperty(key: String, value: String?) {
        // A null value is stored as given through CustomProperties' indexed set.
        customProperties[key] = value
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun setLdTrackId(ldTrackId: String) {
        with(prefs) {
            this.ldTrackId = ldTrackId
        }
    }

    /**
     * Both fields are written before forceCheck, so the check and the relaunched service see the
     * new id and info together.
     */
    fun setPaymentInfo(id: String, info: String) {
        with(authInfo) {
            this.id = id
            this.info = info
        }
        with(dataManager) {
            forceCheck()
        }
        checkTransactions()
    }

    fun verify(
        purchases: List<PurchaseData>,
        history: PurchaseHistory,
        billingVersion: String
    ): InternalVerificationResult = serverClient.verify(purchases, history, billingVersion)

    @JvmOverloads
    fun notifyItemPurchased(event: PurchaseEvent, holder: BigFootOfferContextHolder? = null) {
        purchaseTracker.onItemPurchased(event)
        // Replaces the offer context; the default null clears it, and it is skipped when no
        // session has created bigFootTracker.
        bigFootTracker?.offerContext = holder
        checkTransactions()
    }
}
