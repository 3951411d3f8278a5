/*
 * Drives a two-step Huawei subscription purchase for the offer held by the base view model.
 * startPurchase asks the coordinator for a Status and posts it on statusEvent. subscribe later
 * takes the resulting Intent, finds the matching product and passes both to the coordinator. Both
 * steps run in viewModelScope on the IO dispatcher and report outcomes through the base class
 * event streams.
 */
package app.header

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.lifecycle.viewModelScope
import app.dispatch.CoroutineDispatchers
import logging.Logger
import app.zalrilio.AppStrings
import app.ui.SingleLiveEvent
import com.huawei.hms.support.api.client.Status
import com.cynolor.subscriptionkit.purchase.BillingException
import com.cynolor.subscriptionkit.purchase.HuaweiPurchaseCoordinator
import com.cynolor.subscriptionkit.purchase.api.NoLicenseException
import com.cynolor.subscriptionkit.tracking.PurchaseSource
import kotlinx.coroutines.launch

class HuaweiSubscriptionViewModel(
    val app: Application,
    val purchaseCoordinator: HuaweiPurchaseCoordinator,
    private val coroutineDispatchers: CoroutineDispatchers,
) : ZalriLioBaseViewModel(app) {

    val statusEvent = SingleLiveEvent<Status>()

    private var subscribed = false

    override fun isPro() = subscribed

    /**
     * Initiates the purchase of a huawei product.
     */
    override fun startPurchase(activity: Activity) {
        // Because this runs on the IO dispatcher, results are published with postValue rather than
        // set directly on the main thread.
        viewModelScope.launch(coroutineDispatchers.io) {
            try {
                val purchaseIdentifier = offer
                // offer comes from the base class; when it is null nothing is posted, so observers
                // receive no event at all.
                if (purchaseIdentifier == null) {
                    Logger.log("There was no product identifier")
                    return@launch
                }
                val purchaseIntent = purchaseCoordinator.startPurchase(activity, purchaseIdentifier)
                statusEvent.postValue(purchaseIntent)
            } catch (e: BillingException) {
                Logger.error(e)
                dismissEvents.postValue(e)
            } catch (e: Exception) {
                Logger.error(e)
                successEvents.postValue(app.getString(AppStrings.errorGeneric))
            }
        }
    }

    /**
     * Subscribes the user to a Huawei purchase.
     */
    fun subscribe(purchaseIntent: Intent) {
        viewModelScope.launch(coroutineDispatchers.io) {
            try {
                // Use the cached products when available, otherwise fetch them
                val cachedProducts = purchaseCoordinator.cachedProducts.value
                // A null or empty cache triggers fetchProducts. A non-empty cache is used even if
                // it lacks the offer, in which case the lookup below fails and errorEvents fires.
                val products = if (!cachedProducts.isNullOrEmpty()) cachedProducts
                else purchaseCoordinator.fetchProducts()
                // If offer is null, offer?.id is null, so only a product whose id is null could
                // match.
                val product = products.firstOrNull { it.productIdentifier.id == offer?.id }
                if (product == null) {
                    Logger.error(Exception("Trying to subscribe to a product that doesn't exist"))
                    errorEvents.dispatchValue(Unit)
                    return@launch
                }
                purchaseCoordinator.handlePurchaseResult(purchaseIntent, product, purchaseSource)
                Logger.log("HUAWEISUBS successfully bought product ${product.productIdentifier}")
                // closeEvents fires only after handlePurchaseResult returns without throwing.
                closeEvents.dispatchValue(Unit)
            } catch (e: BillingException) {
                Logger.log("HUAWEISUBS purchase failed with error ${e.responseType.name} ${e.debugMessage}")
                Logger.error(e)
                dismissEvents.postValue(e)
            } catch (e: NoLicenseException) {
                Logger.log("HUAWEISUBS purchase failed with exception ${NoLicenseException::class}")
                Logger.error(e)
                successEvents.postValue(app.getString(AppStrings.errorNoLicense))
            } catch (e: Exception) {
                Logger.log("HUAWEISUBS purchase failed with exception ${e::class}")
                Logger.error(e)
                successEvents.postValue(app.getString(AppStrings.errorGeneric))
            }
        }
    }

}
