package com.brivirel.android.billing.abstraction

/**
 * Immutable class for SKU details parameters to enable SKU details query.
 */
data class SkuDetailsParams(
    /**
     * @see BillingClient.SkuType
     */
    val skuType: BillingClient.SkuType,
    /**
     * @return Returns a list of SKUs.
     */
    val skusList: List<String>
)
