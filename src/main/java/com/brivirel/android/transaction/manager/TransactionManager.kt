package com.brivirel.android.transaction.manager

import android.app.Application
import android.content.Context
import com.brivirel.android.PlatformsSdk
import com.brivirel.android.bigfoot.offer.BigFootOfferContextHolder
import com.brivirel.android.billing.abstraction.BillingClient
import com.brivirel.android.billing.abstraction.PurchasesUpdatedListener
import com.brivirel.android.billing.abstraction.init.api.TMServerApiSearcher
import com.brivirel.android.billing.abstraction.init.client.BillingClientFactory
import com.brivirel.android.billing.abstraction.init.client.BillingClientFactorySearcher
import com.brivirel.android.billing.abstraction.init.codes.ResponseCodeDefiner
import com.brivirel.android.billing.abstraction.init.codes.ResponseCodeDefinerSearcher
import com.brivirel.android.config.Config
import com.brivirel.android.module.Module
import com.brivirel.android.module.ModuleInitializer
import com.brivirel.android.transaction.manager.analytics.tracker.attribution.PurchaseAttributionTracker
import com.brivirel.android.transaction.manager.core.TransactionManagerCore
import com.brivirel.android.transaction.manager.data.event.PurchaseEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * TransactionManager is responsible for gathering info about subscriptions and in-app purchases
 * <br></br><br></br>
 * TransactionManager is also in charge of resending purchase status to the server<br></br>
 *
 *
 * Notify transaction about every new purchase only once [notifyItemPurchased]<br></br>
 */
object TransactionManager : ModuleInitializer {

    /**
     * Stays false until initModule finds a transaction manager config; also backs
     * initializationState.
     */
    private val state = MutableStateFlow(false)

    /**
     * Returns `true` if manager initialization was successfully completed.
     */
    val isInitialized: Boolean
        get() = state.value

    /**
     * State flow that turns `true` once the manager is initialized.
     */
    val initializationState: StateFlow<Boolean> = state

    /**
     * Set before the config check, so these are assigned even when the module config is absent.
     * Reading them before initModule throws UninitializedPropertyAccessException.
     */
    lateinit var responseCodeDefiner: ResponseCodeDefiner
    private lateinit var billingClientFactory: BillingClientFactory

    override fun initModule(app: Application, config: Config) {
        responseCodeDefiner = ResponseCodeDefinerSearcher().search()
        billingClientFactory = BillingClientFactorySearcher().search()
        // Looked up on every initModule call, including ones where no config follows.
        val serverApi = TMServerApiSearcher().search()
        val tmConfig = config.transactionManagerConfig
        if (tmConfig != null) {
            val pls = PlatformsSdk
            val infrastructureConfig = pls.infrastructureConfigProvider
            // A null server URL falls back to this fixed address.
            val serverUrl = tmConfig.serverUrl ?: "https://subscriptions.example/"
            TransactionManagerCore.init(
                com.brivirel.android.transaction.manager.core.Config(
                    apiKey = tmConfig.apiKey,
                    secretKey = tmConfig.apiSecretKey,
                    adjustAppToken = config.adjustConfig.adjustAppToken,
                    isDebug = infrastructureConfig.isDebug,
                    serverUrl = serverUrl,
                    tmServerApi = serverApi,
                    isServerEncryptionEnabled = infrastructureConfig.isServerEncryptionEnabled,
                    isNeedUpdateStatus = tmConfig.needUpdateStatus,
                    verificationListener = pls.verificationListener,
                    verificationToTrackSelector = infrastructureConfig.verificationToTrackSelector(),
                    adjustPurchaseAttributionToken = tmConfig.adjustPurchaseAttributionToken,
                    trackableProcessors = tmConfig.trackableProcessors ?: PurchaseAttributionTracker.defaultProcessors
                )
            )
            // Applied only after the core is initialized, because setLdTrackId forwards to
            // TransactionManagerCore; null or empty values are skipped.
            val ldTrack = config.ldTrack
            if (!ldTrack.isNullOrEmpty()) {
                setLdTrackId(config.ldTrack)
            }
            // Set last, so initializationState observers see true only after core init and the ld
            // track are in place.
            state.value = true
        } else {
            // Without config the core is never initialized and state stays false.
            Module.TransactionManager.logModuleConfigAbsent()
        }
    }

    /**
     * Track transaction immediately
     */
    fun trackTransactions() {
        TransactionManagerCore.checkTransactions()
    }

    /**
     * Tell the TransactionManager that a purchase is successfully consumed.
     *
     * @param productId Product id of the consumed purchase
     */
    fun notifyItemConsumed(productId: String) {
        TransactionManagerCore.notifyItemConsumed(productId)
    }

    /**
     * Notify the TransactionManager that a new purchase was made. This way the manager will track it
     *
     * @param event Purchase info for tracking
     */
    fun notifyItemPurchased(event: PurchaseEvent) {
        // A null holder means the purchase carries no BigFoot offer context.
        notifyItemPurchased(event, null)
    }

    /**
     * Notify the TransactionManager that a new purchase was made. This way the manager will track it
     *
     * @param event Purchase info for tracking
     * @param bigfootOfferContextHolder Holder for BigFoot Analytics offer context of the purchase.
     */
    fun notifyItemPurchased(
        event: PurchaseEvent,
        bigfootOfferContextHolder: BigFootOfferContextHolder?
    ) {
        TransactionManagerCore.notifyItemPurchased(event, bigfootOfferContextHolder)
    }

    /**
     * Custom properties for subs.
     */
    fun setCustomProperty(key: String, value: String?) {
        TransactionManagerCore.setCustomProperty(key, value)
    }

    /**
     * Sets the ld track id.
     */
    fun setLdTrackId(ldTrackId: String) {
        TransactionManagerCore.setLdTrackId(ldTrackId)
    }

    /**
     * Notify the transaction manager that current transaction should be paid
     * with specified payment info
     * @param id unique transaction identifier
     * @param info String object to be associated with transaction
     */
    fun setPaymentInfo(id: String, info: String) {
        TransactionManagerCore.setPaymentInfo(id, info)
    }

    /**
     * Remove all payment info data from transaction manager
     */
    fun clearPaymentInfo() {
        TransactionManagerCore.clearPaymentInfo()
    }

    /**
     * Creates BillingClient instance with PurchasesUpdatedListener to notify the app about the purchase.
     */
    fun createBillingClient(
        context: Context,
        purchasesUpdatedListener: PurchasesUpdatedListener
    ): BillingClient {
        // Needs initModule to have run first; the factory is set even without transaction manager
        // config.
        return billingClientFactory.create(context, purchasesUpdatedListener)
    }
}
