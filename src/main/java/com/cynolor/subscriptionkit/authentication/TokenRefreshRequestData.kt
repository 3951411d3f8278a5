package com.cynolor.subscriptionkit.authentication

import z9.c_2

/**
 * Refresh requests never send receipts; receipts is always null.
 */
class TokenRefreshRequestData
constructor(
        @c_2("refresh_token") val refreshToken: String,
        clientId: String
) : TokenRequestData(clientId, GrantType.REFRESH_TOKEN, null)
