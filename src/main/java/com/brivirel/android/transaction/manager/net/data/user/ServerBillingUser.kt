package com.brivirel.android.transaction.manager.net.data.user

import androidx.annotation.Keep

/**
 * Server data class to model a response from user endpoint.
 */
@Keep
data class ServerBillingUser(
    val accounts: List<ServerBillingAccount>
)
