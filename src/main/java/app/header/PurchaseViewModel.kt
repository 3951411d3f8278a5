/*
 * Drives one purchase attempt from launch to outcome. startPurchase starts the coordinator's
 * billing flow on the main dispatcher. Every outcome ends in onPurchaseResult, whether the
 * listener reports it or the launch call throws. That method detaches the listener, records
 * success in memory and posts one of three LiveData events.
 */
package app.header

import android.app.Activity
import android.app.Application
import androidx.lifecycle.viewModelScope
import app.dispatch.CoroutineDispatchers
import app.zalrilio.AppStrings
import com.cynolor.subscriptionkit.purchase.BillingException
import com.cynolor.subscriptionkit.purchase.GooglePurchaseCoordinator
import com.cynolor.subscriptionkit.purchase.api.NoLicenseException
import kotlinx.coroutines.launch
import logging.Logger

/**
 * Runs a Google Play purchase of the offer for GoogleSubscribeActivity: the billing flow, then the
 * coordinator's acknowledgement and receipt verification. A billing error goes to dismissEvents,
 * other failures as a message to successEvents, and a verified purchase to closeEvents.
 */
class PurchaseViewModel(
    val app: Application,
    val purchaseCoordinator: GooglePurchaseCoordinator,
    private val coroutineDispatchers: CoroutineDispatchers,
) : ZalriLioBaseViewModel(app) {

    /**
     * Held only in memory: a new instance starts false until a purchase succeeds in it.
     */
    private var subscribed = false

    override fun isPro() = subscribed

    override fun startPurchase(activity: Activity) {
        viewModelScope.launch(coroutineDispatchers.main) {
            // Read once into a local, so the null check and the launch see the same value.
            val purchaseIdentifier = offer
            if (purchaseIdentifier == null) {
                Logger.log("There was no product identifier")
                // With no offer nothing is posted, so the screen gets no event for this tap.
                return@launch
            }
            try {
                purchaseCoordinator.launchBillingFlow(activity, purchaseIdentifier, purchaseSource,
                    object : GooglePurchaseCoordinator.PurchaseCompletedListener {
                        override fun onResult(result: Result<Unit>) = onPurchaseResult(result)
                    })
            } catch (e: Exception) {
                // A launch call that throws is treated like a failed result, so the same error
                // mapping applies.
                onPurchaseResult(Result.failure(e))
            }
        }
    }

    private fun onPurchaseResult(result: Result<Unit>) {
        // Detached before handling, so the coordinator keeps no reference to this view model once
        // the outcome is known.
        purchaseCoordinator.clearPurchaseCompletedListener()
        result.onSuccess {
            Logger.log("GOOGLESUBS successfully bought product $offer")
            subscribed = true
            closeEvents.postValue(Unit)
        }.onFailure { e ->
            Logger.error(e)
            when (e) {
                is BillingException -> dismissEvents.postValue(e)
                is NoLicenseException -> successEvents.postValue(app.getString(AppStrings.errorNoLicense))
                else -> successEvents.postValue(app.getString(AppStrings.errorGeneric))
            }
        }
    }
}
