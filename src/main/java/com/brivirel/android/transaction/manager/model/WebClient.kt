/*
 * Reads the web purchase state held in TransactionManagerCore and exposes it as a billing type, a
 * login check on paymentId, and a PurchaseData list. Nothing is cached, so each call reflects the
 * core's current state.
 */
package com.brivirel.android.transaction.manager.model

import com.brivirel.android.billing.abstraction.data.BillingType
import com.brivirel.android.transaction.manager.core.TransactionManagerCore
import com.brivirel.android.transaction.manager.model.data.PurchaseData
import com.brivirel.android.transaction.manager.model.data.PurchaseType

class WebClient {

    fun billingType(): BillingType? = TransactionManagerCore.webPurchases
        ?.system
        ?.let { BillingType.Web(it) }

    fun isLoggedIn(): Boolean = TransactionManagerCore.paymentId != null

    fun loadPurchases(): List<PurchaseData> {
        val webPurchases = TransactionManagerCore.webPurchases ?: return emptyList()
        // Each product id becomes one SUBSCRIPTION entry that uses the id as both purchase token
        // and product id, with the API key as bundleId.
        return webPurchases.purchases
            .map { productId ->
                PurchaseData(
                    PurchaseType.SUBSCRIPTION,
                    productId,
                    null,
                    productId,
                    webPurchases.apiKey,
                    null,
                    null,
                    true,
                    BillingType.Web(webPurchases.system),
                    emptyList(),
                    null
                )
            }
    }
}
