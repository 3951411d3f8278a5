package com.cynolor.subscriptionkit.authentication

import com.google.gson.annotations.SerializedName

/**
 * The token pair the accounts backend answers with (token and migrate calls), read with Gson.
 */
data class TokenResponse(
        @SerializedName("access_token") val accessToken: String,
        @SerializedName("refresh_token") val refreshToken: String
)
