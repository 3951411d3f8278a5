package com.cynolor.subscriptionuikit.network

import z9.a_2

/**
 * Both fields are required, non-null strings, and each carries the a_2 annotation.
 */
data class PurchaseViewInventoryPayload(
    @a_2 val version: String,
    @a_2 val position: String
)
