/*
 * Lets the user restore earlier purchases with one button. A tap calls restore on each billing
 * provider the checker lists as available, Huawei first and then Google, each on the io
 * dispatcher. Each provider's exception is collected instead of thrown, so a failure in one does
 * not stop the other. The combined result picks the button's success or failure state and, when
 * nothing was restored, the text of a dialog chosen from the collected exceptions.
 */
package com.cynolor.subscriptionuikit.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.dx.dxloadingbutton.lib.LoadingButton
import com.cynolor.subscriptionkit.purchase.GooglePurchaseCoordinator
import com.cynolor.subscriptionkit.purchase.HuaweiPurchaseCoordinator
import com.cynolor.subscriptionkit.purchase.api.NoLicenseException
import com.cynolor.subscriptionkit.user.UserRepository
import app.base.BaseActivity
import app.dispatch.CoroutineDispatchers
import app.zalrilio.AppStrings
import app.zalrilio.IdResources
import app.zalrilio.LayoutResources
import app.purchase2.BillingChecker
import app.purchase2.BillingConfig
import app.purchase2.BillingType2
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RestorePurchaseActivity : BaseActivity() {
    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var googlePurchaseCoordinator: GooglePurchaseCoordinator

    @Inject
    lateinit var huaweiPurchaseCoordinator: HuaweiPurchaseCoordinator

    @Inject
    lateinit var billingConfig: BillingConfig

    @Inject
    lateinit var billingChecker: BillingChecker

    @Inject
    lateinit var coroutineDispatchers: CoroutineDispatchers


    // Looked up on first access and cached once found
    private var loadingButton: LoadingButton? = null
        get() {
            if (field == null) {
                field = findViewById(IdResources.restoreButton)
            }
            return field
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutResources.activityRestorePurchase)
        // If the layout has no view with that id, the getter returns null and no click handler is
        // attached.
        loadingButton?.setOnClickListener { restorePurchase() }
    }

    fun restorePurchase() {
        // The coroutine starts on the main thread in lifecycleScope, so the button calls here
        // touch views directly and the work is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            var restoreSuccessful = false
            val exceptions = mutableListOf<Exception>()
            var message = ""

            loadingButton?.startLoading()
            // Disabling the button stops a second tap from launching a parallel restore while this
            // one runs.
            loadingButton?.isEnabled = false

            var huaweiRestoreSuccessful = false
            // An unavailable provider leaves its flag false and adds no exception.
            if (billingChecker.availableProviders.contains(BillingType2.HUAWEI)) {
                try {
                    huaweiRestoreSuccessful = withContext(coroutineDispatchers.io) {
                        huaweiPurchaseCoordinator.restorePurchases()
                    }
                } catch (e: Exception) {
                    exceptions.add(e)
                }
            }

            var googleRestoreSuccessful = false
            if (billingChecker.availableProviders.contains(BillingType2.GOOGLE)) {
                try {
                    googleRestoreSuccessful = withContext(coroutineDispatchers.io) {
                        googlePurchaseCoordinator.restorePurchases()
                    }
                } catch (e: Exception) {
                    exceptions.add(e)
                }
            }

            // One success is enough, and any exception from the other provider is then ignored.
            if(huaweiRestoreSuccessful || googleRestoreSuccessful) {
                restoreSuccessful = true
                message = ""
            } else {
                // A NoLicenseException from either provider wins. If Huawei throws it and Google
                // throws another exception, the message is noLicenseFound. With no exceptions and
                // nothing restored, including when no provider is available, the message is
                // noPreviousPurchases.
                message = if(exceptions.any { it is NoLicenseException }) {
                    getString(AppStrings.noLicenseFound)
                } else if(exceptions.isNotEmpty()) {
                    getString(AppStrings.somethingWentWrong)
                } else {
                    getString(AppStrings.noPreviousPurchases)
                }
            }

            if (restoreSuccessful) {
                loadingButton?.loadingSuccessful()
            } else {
                loadingButton?.loadingFailed()
            }
            // The button is enabled again after success or failure, so the user can retry.
            loadingButton?.isEnabled = true

            // An empty message only happens on success, so no dialog is shown then.
            if (message.isNotEmpty()) {
                Handler(Looper.getMainLooper()).post {
                    // The posted block runs later, so the activity may already be finishing by
                    // then.
                    if (!isFinishing) {
                        AlertDialog.Builder(this@RestorePurchaseActivity)
                            .setTitle(getString(AppStrings.restorePurchasesTitle))
                            .setMessage(message)
                            .setPositiveButton(AppStrings.ok, null)
                            .show()
                    }
                }
            }
        }
    }
}
