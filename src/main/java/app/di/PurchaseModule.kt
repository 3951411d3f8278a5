/*
 * Wires up the purchase side of the app. It builds the call-to-action, validation and billing
 * settings, then one coordinator per store from the shared product list, stores, scope,
 * dispatchers and tracking. selectPurchaseCoordinator picks between the Google and Huawei
 * coordinators using the BillingChecker's preferred provider, and that choice feeds the price view
 * model. PurchaseRestorer receives both coordinators plus the checker. Both coordinators must
 * therefore exist before the selection and restorer factories run, even though only one is
 * selected.
 */
package app.di

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.dispatch.CoroutineDispatchers
import app.license.PlusProductProvider
import app.zalrilio.BaseZalriLioFragment
import app.purchase2.BillingChecker
import app.purchase2.BillingConfig
import app.purchase2.BillingType2
import app.subscription.PurchaseRestorer
import com.cynolor.grammatica.android.R
import com.cynolor.subscriptionkit.purchase.GoogleIapClient
import com.cynolor.subscriptionkit.purchase.GooglePurchaseCoordinator
import com.cynolor.subscriptionkit.purchase.HuaweiIapClient
import com.cynolor.subscriptionkit.purchase.HuaweiPurchaseCoordinator
import com.cynolor.subscriptionkit.purchase.InAppPurchaseDataParser
import com.cynolor.subscriptionkit.purchase.PendingPurchaseStore
import com.cynolor.subscriptionkit.purchase.PlayPurchaseStore
import com.cynolor.subscriptionkit.purchase.ProductIdentifiers
import com.cynolor.subscriptionkit.purchase.ProductPriceViewModel
import com.cynolor.subscriptionkit.purchase.PurchaseCoordinator
import com.cynolor.subscriptionkit.purchase.PurchaseTracking
import com.cynolor.subscriptionkit.purchase.ProductType
import com.cynolor.subscriptionkit.user.PurchaseStore
import com.cynolor.subscriptionkit.user.UserPurchaseStore
import com.cynolor.subscriptionkit.user.UserValidation
import kotlinx.coroutines.CoroutineScope
import purchase.SubscriptionsService
import subscription.SubscriptionManager

abstract class PurchaseModule {
    companion object {

        fun createCallToAction(
            context: Context,

            ): BaseZalriLioFragment.CallToAction {
            // The button text comes from a string resource, so it follows the device's resource
            // configuration, such as its locale.
            val text = context.getString(R.string.cta_grammatica_android_1118)
            return BaseZalriLioFragment.CallToAction(callToActionText = text)
        }

        fun createUserValidation(): UserValidation {
            return UserValidation(
                true, 2, 8, 0, 0
            )
        }

        fun createBillingConfig(): BillingConfig {
            return BillingConfig(
                true
            )
        }

        fun createGooglePurchaseCoordinator(
            appContext: Context,
            appProductIdentifiers: PlusProductProvider,
            googleIapClient: GoogleIapClient,
            subscriptionsService: SubscriptionsService,
            userPurchaseStore: UserPurchaseStore,
            purchaseStore: PlayPurchaseStore,
            pendingPurchaseVerificationStore: PendingPurchaseStore,
            subscriptionStatusManager: SubscriptionManager,
            appDefaultScope: CoroutineScope,
            dispatchers: CoroutineDispatchers,
            purchaseTracking: PurchaseTracking,
        ): GooglePurchaseCoordinator {

            // getProductIdentifiers() is called once per list and filtered by type. For example, a
            // list of two SUBSCRIPTION items and one ONE_TIME_PURCHASE item gives two subscription
            // products and one one-time product. An item of any other type would land in neither
            // list.
            return GooglePurchaseCoordinator(
                appContext = appContext,
                googleIapClient = googleIapClient,
                subscriptionProducts = appProductIdentifiers.getProductIdentifiers().filter { it.type == ProductType.SUBSCRIPTION },
                oneTimeProducts = appProductIdentifiers.getProductIdentifiers().filter { it.type == ProductType.ONE_TIME_PURCHASE },
                subscriptionsService = subscriptionsService,
                userPurchaseStore = userPurchaseStore,
                purchaseStore = purchaseStore,
                pendingPurchaseVerificationStore = pendingPurchaseVerificationStore,
                subscriptionStatusManager = subscriptionStatusManager,
                appDefaultScope = appDefaultScope,
                dispatchers = dispatchers,
                purchaseTracking = purchaseTracking
            )
        }

        fun createHuaweiPurchaseCoordinator(
            huaweiIapClient: HuaweiIapClient,
            appProductIdentifiers: PlusProductProvider,
            subscriptionsService: SubscriptionsService,
            userPurchaseStore: UserPurchaseStore,
            pendingPurchaseVerificationStore: PendingPurchaseStore,
            subscriptionStatusManager: SubscriptionManager,
            appDefaultScope: CoroutineScope,
            dispatchers: CoroutineDispatchers,
            purchaseTracking: PurchaseTracking,
        ): HuaweiPurchaseCoordinator {
            // Huawei only receives the subscription products. oneTimeProducts is always empty
            // here, so one-time items in the product list are never handed to this coordinator.
            // Unlike the Google coordinator, it takes no context and no PlayPurchaseStore, but it
            // does get a new InAppPurchaseDataParser.
            return HuaweiPurchaseCoordinator(
                huaweiIapClient = huaweiIapClient,
                subscriptionProducts = appProductIdentifiers.getProductIdentifiers().filter { it.type == ProductType.SUBSCRIPTION },
                oneTimeProducts = emptyList(),
                subscriptionsService = subscriptionsService,
                userPurchaseStore = userPurchaseStore,
                pendingPurchaseVerificationStore = pendingPurchaseVerificationStore,
                subscriptionStatusManager = subscriptionStatusManager,
                appDefaultScope = appDefaultScope,
                dispatchers = dispatchers,
                purchaseTracking = purchaseTracking,
                inAppPurchaseDataParser = InAppPurchaseDataParser()
            )
        }

        fun selectPurchaseCoordinator(
            billingChecker: BillingChecker,
            googlePurchaseCoordinator: GooglePurchaseCoordinator,
            huaweiPurchaseCoordinator: HuaweiPurchaseCoordinator,
        ): PurchaseCoordinator {
            // NONE falls back to the Google coordinator, so a coordinator is returned even when no
            // billing provider is available. The when has no else branch, so it must cover every
            // BillingType2 value, and adding one breaks this function until it is mapped here.
            return when (billingChecker.preferredProvider) {
                BillingType2.GOOGLE, BillingType2.NONE -> googlePurchaseCoordinator
                BillingType2.HUAWEI -> huaweiPurchaseCoordinator
            }
        }

        fun createPurchaseRepositoryViewModel(
            billingChecker: BillingChecker,
            purchaseCoordinator: PurchaseCoordinator,
            productIdentifiers: ProductIdentifiers,
        ): ProductPriceViewModel {
            // For GOOGLE or HUAWEI, the view model reads the selected coordinator's own
            // cachedProducts object, so both see the same data. The purchaseCoordinator passed in
            // should be the one chosen by selectPurchaseCoordinator for the same checker;
            // otherwise the prices come from the other store.
            return ProductPriceViewModel(
                cachedProducts = when (billingChecker.preferredProvider) {
                    // With no billing provider the view model gets a new MutableLiveData rather than the
                    // coordinator's cached products.
                    BillingType2.NONE -> MutableLiveData()
                    else -> purchaseCoordinator.cachedProducts
                },
                productIdentifiers = productIdentifiers
            )
        }

        fun createPurchaseRepository(
            googlePurchaseCoordinator: GooglePurchaseCoordinator,
            huaweiPurchaseCoordinator: HuaweiPurchaseCoordinator,
            appDefaultScope: CoroutineScope,
            userPurchaseStore: PurchaseStore,
            billingChecker: BillingChecker,
            coroutineDispatchers: CoroutineDispatchers,

            ): PurchaseRestorer {
            // The restorer gets both coordinators and the checker, not the selected coordinator,
            // so it makes its own choice of store. From the PurchaseStore it only takes the
            // preferences, not the store itself.
            return PurchaseRestorer(
                googlePurchaseCoordinator = googlePurchaseCoordinator,
                huaweiPurchaseCoordinator = huaweiPurchaseCoordinator,
                appDefaultScope = appDefaultScope,
                preferenceFile = userPurchaseStore.preferences,
                billingChecker = billingChecker,
                coroutineDispatchers = coroutineDispatchers
            )
        }

    }
}
