/*
 * Describes one purchasable product: its sku, billing store, product type, optional billing cycle
 * and trial length, plus alias getters that return sku or productType.
 */
package com.cynolor.subscriptionkit.purchase

import app.purchase2.BillingType2

data class ProductIdentifier(
    val sku: String,
    val store: BillingType2,
    val productType: ProductType,
    val subscriptionCycle: SubscriptionCycle?,
    val trialDays: Int,
) {

    enum class SubscriptionCycle {
        MONTHLY, YEARLY;

        /**
         * Months one billing period spans, used to turn a period price into a monthly one, e.g. a
         * yearly 60.00 divided by 12f gives 5.00.
         */
        val monthDivisor: Float
            get() = when (this) {
                MONTHLY -> 1f
                YEARLY -> 12f
            }
    }

    /** The store's product id, as the coordinators and mappings name it. */
    val identifier: String get() = sku
    val id: String get() = sku
    val productId: String get() = sku
    val type: ProductType get() = productType

    override fun toString(): String {
        return "ProductIdentifier(sku=$sku, store=$store, productType=$productType, " +
                "subscriptionCycle=$subscriptionCycle, trialDays=$trialDays)"
    }
}
