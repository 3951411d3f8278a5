/*
 * Connects the Google purchase view model to the shared subscribe screen. After the base setup in
 * onCreate, each billing error posted to dismissEvents either closes the screen as cancelled or
 * shows a dialog with the message for its response type.
 */
package com.cynolor.subscriptionuikit.activity

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.header.PurchaseViewModel
import com.cynolor.subscriptionkit.purchase.BillingException
import com.cynolor.subscriptionkit.purchase.BillingResult2

class GoogleSubscribeActivity : SubscribeActivity() {
    override val viewModel: PurchaseViewModel by lazy {
        ViewModelProvider(this, this.viewModelFactory).get(PurchaseViewModel::class.java)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observeViewModel()
    }

    private fun observeViewModel() {
        viewModel.dismissEvents.observe(this) { handleBillingError(this, it) }
    }

    private fun handleBillingError(activity: GoogleSubscribeActivity, exception: BillingException) {
        when (exception.responseType) {
            // User cancellation finishes quietly, and every other response type falls through to
            // the dialog.
            BillingResult2.USER_CANCELLED -> activity.finishWithCancel()
            else -> {
                activity.showDialog(activity.getMessageForResponse(exception.responseType))
            }
        }
    }
}
