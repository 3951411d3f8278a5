/*
 * Catalogue of four PLUS products. Each is a Google subscription with a monthly or yearly cycle,
 * and each has either a 7-day trial or none. findBySku turns a SKU back into one of these entries
 * and returns null for null or for any SKU not listed.
 */
package app.license

import app.purchase2.BillingType2
import com.cynolor.subscriptionkit.purchase.ProductIdentifier
import com.cynolor.subscriptionkit.purchase.ProductType

enum class PlusProduct(val productIdentifier: ProductIdentifier) {
    /**
     * Trial and non-trial variants of a cycle have distinct SKUs, so they resolve to different
     * entries.
     */
    PLUS_MONTHLY_TRIAL(ProductIdentifier(
        sku = "io.grammatica.android.plus.01m_07dt",
        store = BillingType2.GOOGLE,
        productType = ProductType.SUBSCRIPTION,
        subscriptionCycle = ProductIdentifier.SubscriptionCycle.MONTHLY,
        trialDays = 7)),

    PLUS_YEARLY_TRIAL(ProductIdentifier(
        sku = "io.grammatica.android.plus.01y_07dt",
        store = BillingType2.GOOGLE,
        productType = ProductType.SUBSCRIPTION,
        subscriptionCycle = ProductIdentifier.SubscriptionCycle.YEARLY,
        trialDays = 7)),

    PLUS_MONTHLY(ProductIdentifier(
        sku = "io.grammatica.android.plus.01m",
        store = BillingType2.GOOGLE,
        productType = ProductType.SUBSCRIPTION,
        subscriptionCycle = ProductIdentifier.SubscriptionCycle.MONTHLY,
        trialDays = 0,
    )),

    PLUS_YEARLY(ProductIdentifier(
        sku = "io.grammatica.android.plus.01y",
        store = BillingType2.GOOGLE,
        productType = ProductType.SUBSCRIPTION,
        subscriptionCycle = ProductIdentifier.SubscriptionCycle.YEARLY,
        trialDays = 0,
    ));

    companion object {
        fun findBySku(sku: String?): PlusProduct? {
            sku ?: return null
            // Scans the four entries in declaration order, and the first exact SKU match wins.
            return values().find { it.productIdentifier.sku == sku }
        }
    }
}
