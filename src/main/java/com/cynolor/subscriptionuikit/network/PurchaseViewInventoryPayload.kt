package com.cynolor.subscriptionuikit.network

import com.google.gson.annotations.Expose

/**
 * Both fields are required, non-null strings, and each carries the Expose annotation.
 */
data class PurchaseViewInventoryPayload(
    @Expose val version: String,
    @Expose val position: String
)
