/*
 * One in-app entry of the server's verification answer, in the shared ServerVerification shape;
 * billing_type and each purposes item are strings that the shown deserializers turn into their
 * sealed types, and data may be absent.
 */
package com.brivirel.android.transaction.manager.net.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ServerInAppVerification(
    @SerializedName("product_id") override val productId: String,
    @SerializedName("token") override val token: String,
    @SerializedName("validation_status") override val validationStatus: ServerValidationStatus,
    @SerializedName("billing_type") override val billingType: ServerBillingType,
    @SerializedName("purposes") override val purposes: List<ServerInAppPurpose>?,
    @SerializedName("payment_processor") override val paymentProcessor: String,
    @SerializedName("remove") override val remove: Boolean,
    @SerializedName("data") override val data: ServerInAppVerificationData?
) : ServerVerification
