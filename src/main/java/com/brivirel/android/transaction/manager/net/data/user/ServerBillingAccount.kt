package com.brivirel.android.transaction.manager.net.data.user

import androidx.annotation.Keep
import com.brivirel.android.transaction.manager.net.data.ServerBillingType

/**
 * Server data class to model a response from user endpoint.
 */
@Keep
data class ServerBillingAccount(
    val id: String,
    val billingType: ServerBillingType,
    val sourceApp: String?
)
