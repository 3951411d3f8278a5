/*
 * Declares a Retrofit service that posts receipts to one verification endpoint, either decoding
 * into current license objects or into legacy snake_case records. Both calls are suspend functions
 * and send IDFA and adjust_id headers; Receipt needs a contextual serializer supplied by the Json
 * configuration.
 */
package com.cynolor.subscriptionkit.purchase.api

import com.cynolor.subscriptionkit.purchase.Receipt
import com.cynolor.subscriptionkit.user.UserPurchase
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface SubscriptionsApi {

    /**
     * Licenses decode directly into UserPurchase.
     */
    @POST("/accounts/v4/subscriptions/verify/android")
    suspend fun verifyPurchase(@Body body: VerifyBody, @Header("IDFA") idfa: String, @Header("adjust_id") adjustId: String): VerifyResponse

    /**
     * Same path, body and headers as verifyPurchase; only the response decoding differs.
     */
    @POST("/accounts/v4/subscriptions/verify/android")
    suspend fun verifyGoogleLegacy(@Body body: VerifyBody, @Header("IDFA") idfa: String, @Header("adjust_id") adjustId: String): VerifyGoogleLegacyResponse

    @Serializable
    class VerifyBody(
        val receipts: List<@Contextual Receipt>
    )

    @Serializable
    class VerifyResponse(
        val licenses: List<UserPurchase>
    )

    @Serializable
    class VerifyGoogleLegacyResponse(
        val licenses: List<UserPurchaseLegacyResponse>
    )

    /**
     * Only productId is required; absent sub_status becomes null and absent auto_resume_ms becomes
     * 0.0, while other nullable fields without defaults must appear by default, possibly as null.
     */
    @Serializable
    data class UserPurchaseLegacyResponse(
        @SerialName("is_trial_period") val isTrialPeriod: Boolean?,
        @SerialName("original_transaction_id") val originalTransactionId: String?,
        @SerialName("product_id") val productId: String,
        @SerialName("transaction_id") val transactionId: String?,
        @SerialName("expires_date_ms") val expiresDateMs: Double?,
        @SerialName("bundle_id") val bundleId: String?,
        @SerialName("sub_status") val subscriptionStatus: UserPurchase.SubscriptionStatus? = null,
        @SerialName("auto_resume_ms") val autoResumeMs: Double? = 0.0,
    )
}
