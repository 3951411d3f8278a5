/*
 * Models one purchase record with nullable store fields keyed by snake_case serial names, plus
 * lookup enums for subscription status and integer payment-state codes. Two records count as equal
 * when their product and bundle ids match, and the hash uses the product id alone, so equal
 * records always hash alike.
 */
package com.cynolor.subscriptionkit.user

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserPurchase(
    @SerialName("is_trial_period") val isTrialPeriod: Boolean?,
    @SerialName("original_transaction_id") val originalTransactionId: String?,
    @SerialName("product_id") val productId: String,
    @SerialName("transaction_id") val transactionId: String?,
    @SerialName("expires_date_ms") val expiresDateMs: Long?,
    @SerialName("bundle_id") val bundleId: String?,
    @SerialName("sub_status") val subscriptionStatus: SubscriptionStatus? = null,
    @SerialName("auto_resume_ms") val autoResumeMs: Long? = 0
) {
    /**
     * Equality ignores transaction ids, expiry and status, so two purchases of the same product in
     * the same bundle collapse to one in sets and maps.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as UserPurchase

        if (bundleId != other.bundleId) return false
        if (productId != other.productId) return false

        return true
    }

    override fun hashCode(): Int {
        return productId.hashCode()
    }

    @Serializable
    enum class SubscriptionStatus(val status: String) {
        TRIAL("TRIAL"),
        ACTIVE("ACTIVE"),
        GRACE_PERIOD("GRACE_PERIOD"),
        HOLD("HOLD"),
        EXPIRED("EXPIRED"),
        PAUSED("PAUSED");

        companion object {
            /**
             * Matches on the exact status string, so null or an unknown value such as "active" in
             * lower case yields null.
             */
            fun from(value: String?): SubscriptionStatus? {
                return values().firstOrNull { it.status == value }
            }
        }
    }

    @Serializable(UserPurchase.PaymentStateSerializer::class)
    enum class PaymentState(private val code: Int) : ResponseCodeHolder {
        PENDING(0),
        RECEIVED(1),
        FREE_TRIAL(2);

        override fun getCode() = code

        companion object {
            /**
             * A null or unlisted code, for example 3, yields null.
             */
            fun from(value: Int?): PaymentState? {
                return values().firstOrNull { it.code == value }
            }
        }
    }

    object PaymentStateSerializer : EnumCodeSerializer<PaymentState>(
        "PaymentState",
        PaymentState.values(),
        PaymentState.values().toIntegerCodes()
    )
}
