/*
 * Refresh-token grant request whose token serializes as "refresh_token"; it never sends receipts.
 */
package com.cynolor.subscriptionkit.authentication

import com.google.gson.annotations.SerializedName

class TokenRefreshRequestData
constructor(
        @SerializedName("refresh_token") val refreshToken: String,
        clientId: String
) : TokenRequestData(clientId, GrantType.REFRESH_TOKEN, null)
