/*
 * Gives the subscription library the PLUS product identifiers. The four single-product getters
 * return a catalogue entry only when the preferred billing provider is Google, and they return
 * null for Huawei or for no provider. getProductIdentifiers lists all four regardless of the
 * provider. toPurchaseProduct maps an identifier back to its catalogue entry by SKU and labels it
 * with a tracking code for its cycle and trial.
 */
package app.license

import app.purchase2.BillingChecker
import app.purchase2.BillingType2
import com.cynolor.subscriptionkit.purchase.ProductIdentifier
import com.cynolor.subscriptionkit.purchase.ProductIdentifiers
import subscription2.TrackableProduct

class PlusProductProvider(val billingChecker: BillingChecker) : ProductIdentifiers {
    /**
     * Built once from the enum, so the order is monthly trial, yearly trial, monthly, yearly.
     */
    private val plusProductIdentifiers = PlusProduct.values().map { it.productIdentifier }

    override fun yearlyProduct(): ProductIdentifier? {
        return when (billingChecker.preferredProvider) {
            BillingType2.GOOGLE -> PlusProduct.PLUS_YEARLY.productIdentifier
            BillingType2.HUAWEI, BillingType2.NONE -> null
        }
    }

    override fun yearlyTrialProduct(): ProductIdentifier? {
        return when (billingChecker.preferredProvider) {
            BillingType2.GOOGLE -> PlusProduct.PLUS_YEARLY_TRIAL.productIdentifier
            BillingType2.HUAWEI, BillingType2.NONE -> null
        }
    }

    override fun monthlyProduct(): ProductIdentifier? {
        return when (billingChecker.preferredProvider) {
            BillingType2.GOOGLE -> PlusProduct.PLUS_MONTHLY.productIdentifier
            BillingType2.HUAWEI, BillingType2.NONE -> null
        }
    }

    override fun monthlyTrialProduct(): ProductIdentifier? {
        return when (billingChecker.preferredProvider) {
            BillingType2.GOOGLE -> PlusProduct.PLUS_MONTHLY_TRIAL.productIdentifier
            BillingType2.HUAWEI, BillingType2.NONE -> null
        }
    }

    override fun getProductIdentifiers(): List<ProductIdentifier> {
        return plusProductIdentifiers
    }

    override fun toPurchaseProduct(productIdentifier: ProductIdentifier?): TrackableProduct? {
        if (productIdentifier == null) return null

        // Matching uses only the SKU, and an unknown SKU gives null. The result keeps the
        // identifier that was passed in, not the catalogue one.
        val product: PlusProduct = PlusProduct.findBySku(productIdentifier.sku) ?: return null

        return when (product) {
            PlusProduct.PLUS_MONTHLY_TRIAL -> TrackableProduct("1m", productIdentifier)

            PlusProduct.PLUS_YEARLY_TRIAL -> TrackableProduct("12m", productIdentifier)

            // Codes ending in -nt mark the non-trial products.
            PlusProduct.PLUS_MONTHLY -> TrackableProduct("1m-nt", productIdentifier)

            PlusProduct.PLUS_YEARLY -> TrackableProduct("12m-nt", productIdentifier)
        }
    }
}
