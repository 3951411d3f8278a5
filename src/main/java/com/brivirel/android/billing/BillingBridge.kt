/*
 * Abstracts a billing backend: setListener and init prepare it, getProducts loads product details,
 * and purchase starts a flow that returns no result, so BillingListener carries the outcomes.
 */
package com.brivirel.android.billing

import androidx.appcompat.app.AppCompatActivity

interface BillingBridge {

    fun setListener(listener: BillingListener)

    fun removeListener()

    fun init(context: BillingContext)

    suspend fun getProducts(
        subscriptions: List<String>,
        inApps: List<String>,
        context: BillingContext
    ): ProductsSet

    suspend fun purchase(
        activity: AppCompatActivity,
        product: String,
        offerToken: String,
        isSubscription: Boolean,
        context: BillingContext
    )

    fun destroy()
}
