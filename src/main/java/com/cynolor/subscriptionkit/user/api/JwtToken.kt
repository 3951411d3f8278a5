/*
 * Parses a JWT string and exposes its user id, installation id and expiry claims. The constructor
 * splits the token on dots, decodes the middle part and maps its JSON with Gson. A wrong part
 * count throws, while decode or parse errors leave payload null.
 */
package com.cynolor.subscriptionkit.user.api

import android.util.Base64
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.annotations.SerializedName
import logging.Logger

class JwtToken(tokenString: String) {

    /**
     * Every field is nullable, so a claim missing from the JSON stays null.
     */
    data class Payload (
        @SerializedName("user") val userId: Long?,
        @SerializedName("sub") val installationId: String?,
        @SerializedName("exp") val expirationDate: Long?,
    )

    var payload: Payload? = null
        private set

    init {
        val jwtFormatParts = tokenString.split(".")
        if (jwtFormatParts.size != 3) {
            throw JsonParseException("Not a valid JWT Token format")
        }

        val encodedPayloadString = jwtFormatParts[1]

        try {
            // The payload part is base64url-encoded without padding
            val decoded = Base64.decode(encodedPayloadString, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)

            val jsonPayloadString = String(decoded)

            payload = Gson().fromJson(jsonPayloadString, Payload::class.java)
        } catch (exception: Exception) {
            // Decode or parse failures are logged and not rethrown, so payload stays
            // null.
            Logger.logException(exception)
        }
    }
}
