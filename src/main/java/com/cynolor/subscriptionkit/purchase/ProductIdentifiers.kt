/*
 * Supplies the app's product catalog and lookups over it. Implementers provide the list, the four
 * monthly and yearly slots and the mapping to TrackableProduct, while the default lookups all read
 * the list through allIdentifiers.
 */
package com.cynolor.subscriptionkit.purchase

import app.purchase2.BillingType2
import subscription2.TrackableProduct

interface ProductIdentifiers {

    fun getProductIdentifiers(): List<ProductIdentifier>
    fun monthlyProduct(): ProductIdentifier?
    fun monthlyTrialProduct(): ProductIdentifier?
    fun yearlyProduct(): ProductIdentifier?
    fun yearlyTrialProduct(): ProductIdentifier?

    fun toPurchaseProduct(productIdentifier: ProductIdentifier?): TrackableProduct?

    fun allIdentifiers(): List<ProductIdentifier> = getProductIdentifiers()

    /**
     * Finds the ProductIdentifier with the named sku
     */
    fun identifierForSku(sku: String): ProductIdentifier? {
        // Returns the first identifier with that sku, or null when none has it.
        return allIdentifiers().find { it.sku == sku }
    }

    /** All Google identifiers */
    fun googleIdentifiers(): List<ProductIdentifier> {
        return allIdentifiers().filter { it.store == BillingType2.GOOGLE }
    }

    /** All Huawei identifiers */
    fun huaweiIdentifiers(): List<ProductIdentifier> {
        return allIdentifiers().filter { it.store == BillingType2.HUAWEI }
    }
}
