/*
 * Runs the Huawei purchase flow on top of the shared subscribe screen. The view model posts a
 * Status, which is started as a resolution under request code 6666, and BillingExceptions, which
 * cancel the screen, show a dialog or launch their pending intent through resultLauncher under
 * code 4002 or 4001. Results come back through onActivityResult or the launcher callback and are
 * routed by request code. Each handler reads the intent's returnCode extra to choose between
 * subscribing, restarting the purchase or showing an error dialog. Both result paths call
 * updateProStatus(true) first, even when the data intent is missing.
 */
package com.cynolor.subscriptionuikit.activity

import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.contract.ResolutionContract
import app.contract.ResolutionRequest
import app.contract.ResolutionResult
import app.header.HuaweiSubscriptionViewModel
import logging.Logger
import app.zalrilio.AppStrings
import com.huawei.hms.support.api.client.Status
import com.cynolor.subscriptionkit.purchase.BillingException
import com.cynolor.subscriptionkit.purchase.BillingResult2

class HuaweiSubscribeActivity : SubscribeActivity() {
    override val viewModel: HuaweiSubscriptionViewModel by lazy {
        ViewModelProvider(this, this.viewModelFactory).get(HuaweiSubscriptionViewModel::class.java)
    }

    /**
     * The launcher is registered as a property so it exists before the activity starts, which the
     * activity result API requires. Its callback passes every result to handleResolutionResult.
     */
    private val resultLauncher =
        registerForActivityResult(ResolutionContract()) { result ->
            handleResolutionResult(this, result)
        }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observeViewModel()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        viewModel.updateProStatus(true)

        if (data == null) {
            Logger.log("Purchase failed, onActivityResult intent data is null")
            Logger.logError("onActivityResult data is null")
            val errorString = getString(AppStrings.something_went_wrong)
            showDialog(errorString)
            return
        }

        // Only request code 6666, the same value startResolution uses, reaches the login check,
        // and other codes are ignored here.
        if (requestCode == 6666) {
            handleLoginResult(data)
        }
    }

    override fun closeWithoutPurchase() {
    }

    fun handleLoginResult(data: Intent) {
        // A missing returnCode extra defaults to 1, so it never matches 60050 and goes on to
        // subscribe.
        val loginReturnCode = data.getIntExtra("returnCode", 1)
        Logger.log("Login returnCode: $loginReturnCode")
        if (loginReturnCode == 60050) {
            val errorString = getString(AppStrings.appgallery_login_required)
            showDialog(errorString)
        } else viewModel.subscribe(data)
    }

    fun handleErrorResolution(data: Intent) {
        // Only returnCode 0 restarts the purchase. A missing extra reads as 1, so the
        // purchase-failed dialog is shown.
        val loginReturnCode = data.getIntExtra("returnCode", 1)
        Logger.log("Error resolution returnCode: $loginReturnCode")
        if (loginReturnCode == 0) {
            viewModel.startPurchase(this)
        } else {
            val errorString = getString(AppStrings.purchase_failed)
            showDialog(errorString)
        }
    }

    fun handleLoginResolution(data: Intent) {
        val loginReturnCode = data.getIntExtra("returnCode", 1)
        Logger.log("Login returnCode: $loginReturnCode")
        if (loginReturnCode == 0) {
            viewModel.startPurchase(this)
        } else {
            val errorString = getString(AppStrings.appgallery_login_required)
            showDialog(errorString)
        }
    }

    private fun observeViewModel() {
        viewModel.statusEvent.observe(this) { startResolution(this, it) }
        viewModel.dismissEvents.observe(this) { handleBillingError(this, it) }
    }

    companion object {
        private const val REQ_CODE_BUY = 6666
        private const val REQ_CODE_LOGIN = 4002
        private const val REQ_CODE_ERROR_RESOLUTION = 4001

        private fun startResolution(activity: HuaweiSubscribeActivity, status: Status?) {
            try {
                // A null status launches nothing. A SendIntentException is only logged, so no
                // dialog appears and the screen stays as it is.
                status?.startResolutionForResult(activity, REQ_CODE_BUY)
            } catch (exception: IntentSender.SendIntentException) {
                Logger.log("HUAWEISUBS unable to create purchase intent: " + exception.message)
            }

        }


        private fun handleBillingError(activity: HuaweiSubscribeActivity, exception: BillingException) {
            // The checks run in order. Cancellation comes first. Next, a not-logged-in error that
            // carries an intent shows a dialog whose action launches the login resolution under
            // 4002. Any other error with an intent is launched directly under 4001. Only errors
            // without an intent fall back to a plain message dialog.
            return if (exception.responseType == BillingResult2.USER_CANCELLED) {
                activity.finishWithCancel()
            } else if (exception.responseType == BillingResult2.BILLING_NOT_LOGGED_IN && exception.pendingIntent != null) {
                activity.showDialog(activity.getMessageForResponse(exception.responseType), {
                    activity.resultLauncher.launch(ResolutionRequest(REQ_CODE_LOGIN, exception.pendingIntent))
                })
            } else if (exception.pendingIntent != null) {
                activity.resultLauncher.launch(ResolutionRequest(REQ_CODE_ERROR_RESOLUTION, exception.pendingIntent))
            } else {
                activity.showDialog(activity.getMessageForResponse(exception.responseType))
            }
        }

        private fun handleResolutionResult(activity: HuaweiSubscribeActivity, result: ResolutionResult?) {
            activity.viewModel.updateProStatus(true)

            if (result?.intent == null) {
                Logger.log("Purchase failed, onActivityResult intent data is null")
                Logger.logError("onActivityResult data is null")
                val errorString = activity.getString(AppStrings.something_went_wrong)
                activity.showDialog(errorString)
                return
            }

            // Codes other than the three constants match no branch, so nothing happens after the
            // pro status update.
            when (result.code) {
                REQ_CODE_BUY -> activity.handleLoginResult(result.intent)
                REQ_CODE_LOGIN -> activity.handleLoginResolution(result.intent)
                REQ_CODE_ERROR_RESOLUTION -> activity.handleErrorResolution(result.intent)
            }
        }

    }
}
