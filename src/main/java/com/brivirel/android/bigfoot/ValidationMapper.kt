/*
 * Converts billing-verification results and billing users into the BigFoot validation model.
 * toValidation maps each in-app and subscription verification through the private helpers and adds
 * a separately supplied main subscription. toBigFootUser maps every account of a user. The enum
 * mappings narrow the statuses, so unlisted values fall into CANCELLED or INVALID.
 */
package com.brivirel.android.bigfoot

import com.brivirel.android.verification.data.InAppVerification
import com.brivirel.android.verification.data.Status
import com.brivirel.android.verification.data.SubscriptionStatus
import com.brivirel.android.verification.data.SubscriptionVerification
import com.brivirel.android.verification.data.VerificationResult
import com.brivirel.android.verification.data.user.BillingAccount
import com.brivirel.android.verification.data.user.BillingUser
import com.brivirel.bigfoot.model.events.validation.BigFootBillingAccount
import com.brivirel.bigfoot.model.events.validation.BigFootBillingUser
import com.brivirel.bigfoot.model.events.validation.Validation

private fun BillingAccount.toBigFootAccount(): BigFootBillingAccount {
    return BigFootBillingAccount(
        id = id,
        billingType = billingType.name,
        sourceApp = sourceApp
    )
}

fun BillingUser.toBigFootUser(): BigFootBillingUser {
    return BigFootBillingUser(
        accounts = accounts.map { it.toBigFootAccount() },
    )
}

/**
 * Any SubscriptionStatus value not listed becomes CANCELLED, so this mapping never fails on an
 * unlisted case.
 */
private fun SubscriptionStatus.toSubscriptionStatus(): Validation.SubscriptionStatus = when (this) {
    SubscriptionStatus.ON_HOLD -> Validation.SubscriptionStatus.ON_HOLD
    SubscriptionStatus.ACTIVE -> Validation.SubscriptionStatus.ACTIVE
    SubscriptionStatus.ON_GRACE -> Validation.SubscriptionStatus.ON_GRACE
    SubscriptionStatus.ON_PAUSE -> Validation.SubscriptionStatus.ON_PAUSE
    else -> Validation.SubscriptionStatus.CANCELLED
}

/**
 * Only CANNOT_VERIFY marks the source OFFLINE, and every other status, invalid included, counts as
 * ONLINE. A missing purchasesVerification gives empty lists, and mainSubscription is mapped on its
 * own, not deduplicated against subscriptions.
 */
fun VerificationResult.toValidation(mainSubscription: SubscriptionVerification?): Validation {
    return Validation(
        status = if (status == Status.CANNOT_VERIFY) Validation.SourceStatus.OFFLINE else Validation.SourceStatus.ONLINE,
        inapps = purchasesVerification?.inapps?.map { it.toValidationInapp() }.orEmpty(),
        subscriptions = purchasesVerification?.subscriptions?.map { it.toValidationSubscription() }.orEmpty(),
        mainSubscription = mainSubscription?.toValidationSubscription()
    )
}

/**
 * Product fields and buy time stay null when product or data is absent, and purposes become their
 * enum names.
 */
private fun InAppVerification.toValidationInapp() = Validation.InApp(
    productId = productId,
    validationStatus = validationStatus.toValidationStatus(),
    isActive = isActive,
    paymentProcessor = paymentProcessor,
    purposes = purposes.map { it.name },
    period = product?.period?.string,
    price = product?.price,
    currency = product?.currency,
    buyTime = data?.buyTime,
)

/**
 * VALID and CANNOT_VERIFY pass through unchanged, and any other status maps to INVALID.
 */
private fun Status.toValidationStatus() = when (this) {
    Status.VALID -> Validation.Status.VALID
    Status.CANNOT_VERIFY -> Validation.Status.CANNOT_VERIFY
    else -> Validation.Status.INVALID
}

/**
 * Status and cancel reason are passed positionally after expirationTime, so they rely on the
 * parameter order of Validation.Subscription. A null data leaves every data-derived field null.
 */
private fun SubscriptionVerification.toValidationSubscription() = Validation.Subscription(
    productId = productId,
    validationStatus = validationStatus.toValidationStatus(),
    isActive = isActive,
    paymentProcessor = paymentProcessor,
    purposes = purposes.map { it.name },
    buyTime = data?.buyTime,
    isTrial = data?.isTrial,
    expirationTime = data?.expirationTime,
    data?.status?.toSubscriptionStatus(),
    data?.cancelReason,
    period = product?.period?.string,
    price = product?.price,
    currency = product?.currency
)
