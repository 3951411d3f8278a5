/*
 * Opens a store subscription screen for the user, trying the providers that BillingChecker found
 * in their order. The first provider whose coordinator returns purchases gets a screen for its
 * first purchase's product. If none returns any, the preferred provider's general subscription
 * screen opens, and NONE opens nothing.
 */
package app.purchase2

import android.content.Context
import com.cynolor.subscriptionkit.purchase.GooglePurchaseCoordinator
import com.cynolor.subscriptionkit.purchase.GoogleIapClient
import com.cynolor.subscriptionkit.purchase.HuaweiPurchaseCoordinator
import com.cynolor.subscriptionkit.purchase.HuaweiIapClient
import com.cynolor.subscriptionkit.purchase.Purchase

class PurchaseRestorer(
        private val billingChecker: BillingChecker,
        private val googlePurchaseCoordinator: GooglePurchaseCoordinator,
        private val huaweiPurchaseCoordinator: HuaweiPurchaseCoordinator
) {
    suspend fun restorePurchases(context: Context) {
        var purchases = emptyList<Purchase>()
        val iterator = billingChecker.availableProviders.iterator()
        // this "loop" goes trough the available billing providers in a given order,
        // finds the first provider where any purchases are found, and stops if at that point.
        while (iterator.hasNext() && purchases.isEmpty()) {
            val provider = iterator.next()
            when (provider) {
                BillingType2.GOOGLE -> {
                    purchases = googlePurchaseCoordinator.getStorePurchases()
                    if (purchases.isNotEmpty()) {
                        val firstPurchase = purchases.firstOrNull()
                        context.startActivity(GoogleIapClient.createSubscriptionIntent(context, sku = firstPurchase?.productId))
                    }
                }
                BillingType2.HUAWEI -> {
                    purchases = huaweiPurchaseCoordinator.getStorePurchases()
                    if (purchases.isNotEmpty()) {
                        val firstPurchase = purchases.first()
                        context.startActivity(HuaweiIapClient.subscriptionIntent(context, productId = firstPurchase.productId))
                    }
                }
                else -> {}
            }
        }
        if (purchases.isEmpty()) {
            // no purchases were found at all; go to general manage subscriptions screen.
            context.startActivity(
                when (billingChecker.preferredProvider) {
                    BillingType2.GOOGLE -> GoogleIapClient.createSubscriptionIntent(context, null)
                    BillingType2.HUAWEI -> HuaweiIapClient.manageSubscriptionsIntent()
                    // Returns from restorePurchases itself, so startActivity is skipped.
                    BillingType2.NONE -> return
                }
            )
        }
    }
}
