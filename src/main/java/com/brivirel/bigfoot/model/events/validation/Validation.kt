/*
 * Models a purchase validation result: a source status, lists of one-time purchases and
 * subscriptions, and an optional main subscription. Each purchase class flattens itself into a
 * JSONObject through params(), using the key constants in the companion object. Epoch-millisecond
 * times are turned into Date values and formatted by a shared helper. The enums carry the
 * per-purchase validation outcome and the subscription state.
 */
package com.brivirel.bigfoot.model.events.validation

import androidx.annotation.Keep
import com.brivirel.bigfoot.util.asJson
import com.brivirel.bigfoot.util.format
import com.brivirel.bigfoot.util.lowerCased
import com.brivirel.bigfoot.util.putSafe
import org.json.JSONObject
import java.util.Date
import java.util.Locale

/**
 * mainSubscription is nullable, so callers must handle its absence separately from the
 * subscriptions list.
 */
class Validation(
    val status: SourceStatus,
    val inapps: List<InApp>,
    val subscriptions: List<Subscription>,
    val mainSubscription: Subscription?
) {

    enum class SourceStatus {
        ONLINE, OFFLINE, FAILED
    }

    /**
     * Each purchase carries one Status, written lowercased under validation_status.
     */
    enum class Status {
        CANNOT_VERIFY, VALID, INVALID
    }

    @Keep
    data class Subscription(
        val productId: String,
        val validationStatus: Status,
        val isActive: Boolean,
        val paymentProcessor: String,
        val purposes: List<String>,
        val buyTime: Long?,
        val isTrial: Boolean?,
        val expirationTime: Long?,
        val status: SubscriptionStatus?,
        val cancelReason: String?,
        val period: String?,
        val price: Double?,
        val currency: String?
    ) {

        /**
         * Required fields go in with put and optional ones with putSafe. Booleans are stored as
         * strings, and purposes is converted with asJson.
         */
        fun params(): JSONObject {
            val params = JSONObject()
            params.put(KEY_PRODUCT_ID, productId)
            params.put(KEY_VALIDATION_STATUS, validationStatus.lowerCased())
            params.put(KEY_IS_ACTIVE, isActive.toString())
            params.put(KEY_PAYMENT_PROCESSOR, paymentProcessor)
            params.put(KEY_PURPOSES, purposes.asJson())
            params.putSafe(KEY_CANCEL_REASON, cancelReason)
            params.putSafe(KEY_PERIOD, period)
            params.putSafe(KEY_PRICE, price.toString())
            params.putSafe(KEY_CURRENCY, currency)
            // buyTime is in epoch milliseconds, as Date(Long) expects; when it is null, let is
            // skipped and putSafe receives null.
            params.putSafe(KEY_START_DATE, buyTime?.let { Date(it).format() })
            params.putSafe(KEY_IS_TRIAL, isTrial.toString())
            params.putSafe(KEY_EXPIRATION_DATE, expirationTime?.let { Date(it).format() })
            // status is written as its lowercased name, so ON_GRACE becomes "on_grace".
            params.putSafe(KEY_STATUS, status?.statusName())

            return params
        }
    }

    @Keep
    enum class SubscriptionStatus {
        ACTIVE, ON_HOLD, ON_PAUSE, ON_GRACE, CANCELLED;

        /**
         * Locale.ENGLISH keeps the result the same on every device locale; under a Turkish locale,
         * for example, "I" would otherwise lowercase to a dotless i.
         */
        fun statusName(): String = name.lowercase(Locale.ENGLISH)
    }

    /**
     * Shares the Subscription keys but has no trial, cancel reason, expiration or status fields.
     */
    @Keep
    data class InApp(
        val productId: String,
        val validationStatus: Status,
        val isActive: Boolean,
        val paymentProcessor: String,
        val purposes: List<String>,
        val period: String?,
        val price: Double?,
        val currency: String?,
        val buyTime: Long?
    ) {

        fun params(): JSONObject {
            val params = JSONObject()
            params.put(KEY_PRODUCT_ID, productId)
            params.put(KEY_VALIDATION_STATUS, validationStatus.lowerCased())
            params.put(KEY_IS_ACTIVE, isActive.toString())
            params.put(KEY_PAYMENT_PROCESSOR, paymentProcessor)
            params.put(KEY_PURPOSES, purposes.asJson())
            params.putSafe(KEY_START_DATE, buyTime?.let {
                Date(it).format()
            })
            params.putSafe(KEY_PERIOD, period)
            params.putSafe(KEY_PRICE, price.toString())
            params.putSafe(KEY_CURRENCY, currency)

            return params
        }
    }

    /**
     * KEY_STATUS and KEY_PRODUCT are public so code outside this class can use them; the other
     * keys are used only by params().
     */
    companion object {
        const val KEY_STATUS = "status"

        const val KEY_PRODUCT = "product"
        private const val KEY_PRODUCT_ID = "product_id"
        private const val KEY_VALIDATION_STATUS = "validation_status"
        private const val KEY_IS_ACTIVE = "is_active"
        private const val KEY_PAYMENT_PROCESSOR = "payment_processor"
        private const val KEY_PURPOSES = "purposes"
        private const val KEY_CANCEL_REASON = "cancel_reason"
        private const val KEY_PERIOD = "period"
        private const val KEY_PRICE = "price"
        private const val KEY_CURRENCY = "currency"
        private const val KEY_START_DATE = "start_date"
        private const val KEY_IS_TRIAL = "is_trial"
        private const val KEY_EXPIRATION_DATE = "expiration_date"
    }
}
