package com.cynolor.subscriptionkit.purchase.api

import com.cynolor.subscriptionkit.purchase.BillingResult2

/**
 * Receipt verification answered with no licence: the store's receipts give the user nothing.
 */
class NoLicenseException(
    val responseType: BillingResult2 = BillingResult2.API_ERROR,
    val debugMessage: String? = "No license returned by receipt verification"
) : Exception(debugMessage)
