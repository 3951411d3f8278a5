/*
 * Restores earlier purchases once per install, from whichever of the Huawei and Google billing
 * providers billingChecker reports as available. restoreOnInstall checks and sets a flag in the
 * given SharedPreferences. It then launches one coroutine on the app scope that runs each restore
 * on the background dispatcher, Huawei before Google.
 */
package app.subscription

import android.content.SharedPreferences
import app.dispatch.CoroutineDispatchers
import app.purchase2.BillingChecker
import app.purchase2.BillingType2
import com.cynolor.subscriptionkit.purchase.GooglePurchaseCoordinator
import com.cynolor.subscriptionkit.purchase.HuaweiPurchaseCoordinator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger

class PurchaseRestorer(
    private val googlePurchaseCoordinator: GooglePurchaseCoordinator,
    private val huaweiPurchaseCoordinator: HuaweiPurchaseCoordinator,
    private val appDefaultScope: CoroutineScope,
    private val preferenceFile: SharedPreferences,
    private val billingChecker: BillingChecker,
    private var coroutineDispatchers: CoroutineDispatchers
) {
    private val restoredOnInstallKey = "restoredOnInstall"

    // Runs only once: the flag is stored before any restore is attempted.
    fun restoreOnInstall() {
        if (preferenceFile.getBoolean(restoredOnInstallKey, false)) { return }
        // apply() updates the in-memory value at once, so a second call made right after this one
        // already returns early.
        preferenceFile.edit().putBoolean(restoredOnInstallKey, true).apply()
        appDefaultScope.launch {
            // Each provider has its own try block, so a Huawei failure is logged and the Google
            // restore still runs.
            if (billingChecker.availableProviders.contains(BillingType2.HUAWEI)) {
                try {
                    withContext(coroutineDispatchers.background) {
                        huaweiPurchaseCoordinator.restorePurchases()
                    }
                } catch (exception: Exception) {
                    Logger.error(exception)
                }
            }
            if (billingChecker.availableProviders.contains(BillingType2.GOOGLE)) {
                try {
                    withContext(coroutineDispatchers.background) {
                        googlePurchaseCoordinator.restorePurchases()
                    }
                } catch (exception: Exception) {
                    Logger.error(exception)
                }
            }
        }
    }
}
