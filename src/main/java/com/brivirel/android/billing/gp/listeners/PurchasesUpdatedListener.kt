package com.brivirel.android.billing.gp.listeners

import com.android.billingclient.api.Purchase
import com.brivirel.android.billing.gp.toAbstract
import j3.h_2
import j3.s_2

class PurchasesUpdatedListener(
    private val purchasesUpdatedListener: com.brivirel.android.billing.abstraction.PurchasesUpdatedListener
) : s_2 {
    override fun onPurchasesUpdated(
        billingResult: h_2,
        purchases: MutableList<Purchase>?
    ) {
        purchasesUpdatedListener.onPurchasesUpdated(
            billingResult.toAbstract(),
            purchases?.map { it.toAbstract() }?.toMutableList() ?: emptyList()
        )
    }
}
