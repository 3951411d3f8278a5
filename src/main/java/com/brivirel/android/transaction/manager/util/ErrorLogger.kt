/*
 * Reports transaction-manager failures as named developer analytics events. Each method builds one
 * DevEvent from a fixed event name and, where relevant, a map of string parameters, then hands it
 * to DevAnalyticsManager; nothing is stored or returned.
 */
package com.brivirel.android.transaction.manager.util

import com.brivirel.android.analytics.DevAnalyticsManager
import com.brivirel.android.analytics.DevEvent
import com.brivirel.android.transaction.manager.db.model.dbo.PurchaseDataDbo

internal object ErrorLogger {

    private const val EVENT_NAME_VERIFY_RESPONSE_ERROR = "tm_verify_response_error"
    private const val EVENT_NAME_VERIFY_RESPONSE_WRONG_HASH = "tm_verify_response_wrong_hash"
    private const val EVENT_NAME_SEND_PURCHASE_RESPONSE_ERROR = "tm_send_purchases_response_error"
    private const val EVENT_NAME_CONSUME_BAD_PURCHASE = "tm_consume_bad_purchase"
    private const val EVENT_NAME_REMOVE_POSSIBLE_EXIST_PURCHASE = "tm_remove_exist_purchase"

    private const val EVENT_KEY_PURCHASE_PRODUCT_ID = "productId"
    private const val EVENT_KEY_RESPONSE_CODE = "responseCode"
    private const val EVENT_KEY_VALIDATION_STATUS = "status"
    private const val EVENT_KEY_PURCHASE_IS_ACTIVE = "isActive"

    /**
     * The numeric response code is sent as a string under the responseCode key, so 404 becomes
     * "404".
     */
    fun logVerifyErrorResponse(responseCode: Int) {
        DevAnalyticsManager.logEvent(
            DevEvent(
                EVENT_NAME_VERIFY_RESPONSE_ERROR,
                mapOf(
                    EVENT_KEY_RESPONSE_CODE to responseCode.toString()
                )
            )
        )
    }

    /**
     * Sends the event with no parameters.
     */
    fun logWrongHash() {
        DevAnalyticsManager.logEvent(DevEvent(EVENT_NAME_VERIFY_RESPONSE_WRONG_HASH))
    }

    /**
     * Same shape as the verify error, but under the send-purchases event name.
     */
    fun logSendPurchaseErrorResponse(responseCode: Int) {
        DevAnalyticsManager.logEvent(
            DevEvent(
                EVENT_NAME_SEND_PURCHASE_RESPONSE_ERROR,
                mapOf(
                    EVENT_KEY_RESPONSE_CODE to responseCode.toString()
                )
            )
        )
    }

    /**
     * Records the product id, the validation status by its enum name, and isActive as "true" or
     * "false".
     */
    fun logConsumeBadPurchase(purchaseDataDbo: PurchaseDataDbo) {
        DevAnalyticsManager.logEvent(
            DevEvent(
                EVENT_NAME_CONSUME_BAD_PURCHASE,
                mapOf(
                    EVENT_KEY_PURCHASE_PRODUCT_ID to purchaseDataDbo.productId,
                    EVENT_KEY_VALIDATION_STATUS to purchaseDataDbo.validationStatus.name,
                    EVENT_KEY_PURCHASE_IS_ACTIVE to purchaseDataDbo.isActive.toString(),
                )
            )
        )
    }

    /**
     * Only the product id is attached.
     */
    fun logRemoveExistPurchase(productId: String) {
        DevAnalyticsManager.logEvent(
            DevEvent(
                EVENT_NAME_REMOVE_POSSIBLE_EXIST_PURCHASE,
                mapOf(
                    EVENT_KEY_PURCHASE_PRODUCT_ID to productId
                )
            )
        )
    }

}
