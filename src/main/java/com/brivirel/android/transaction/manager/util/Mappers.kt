/*
 * Converts purchase, verification, history and device data between the billing abstraction types,
 * the local and database models, the server network DTOs and the verification module's public
 * types. Store purchases become PurchaseData, which is either sent to the server as ServerPurchase
 * or saved as PurchaseDataDbo, and database rows are read back as PurchaseData. Server
 * verification results are turned into PurchasesVerification for callers, or into PurchaseDataDbo
 * rows for storage. The mappers keep no state of their own; the device and DB mappers read global
 * values from TransactionManagerCore, device-info singletons and DeviceIdProvider at call time.
 */
package com.brivirel.android.transaction.manager.util

import com.brivirel.android.billing.abstraction.OneTimePurchaseOffer
import com.brivirel.android.billing.abstraction.Purchase
import com.brivirel.android.billing.abstraction.SubscriptionPricingPhase
import com.brivirel.android.billing.abstraction.SubscriptionProductOffer
import com.brivirel.android.billing.abstraction.data.BillingType
import com.brivirel.android.billing.abstraction.history.PurchaseHistoryItem
import com.brivirel.android.transaction.manager.core.Config
import com.brivirel.android.transaction.manager.core.TransactionManagerCore
import com.brivirel.android.transaction.manager.db.model.dbo.PurchaseDataDbo
import com.brivirel.android.transaction.manager.model.data.InAppPurpose
import com.brivirel.android.transaction.manager.model.data.PurchaseData
import com.brivirel.android.transaction.manager.model.data.PurchaseHistory
import com.brivirel.android.transaction.manager.model.data.PurchaseType
import com.brivirel.android.transaction.manager.net.data.ServerBillingType
import com.brivirel.android.transaction.manager.net.data.ServerDeviceData
import com.brivirel.android.transaction.manager.net.data.ServerInAppPurpose
import com.brivirel.android.transaction.manager.net.data.ServerInAppVerification
import com.brivirel.android.transaction.manager.net.data.ServerInAppVerificationData
import com.brivirel.android.transaction.manager.net.data.ServerPurchase
import com.brivirel.android.transaction.manager.net.data.ServerPurchaseType
import com.brivirel.android.transaction.manager.net.data.ServerPurchaseVerificationResult
import com.brivirel.android.transaction.manager.net.data.ServerSubscriptionOfferDetails
import com.brivirel.android.transaction.manager.net.data.ServerSubscriptionStatus
import com.brivirel.android.transaction.manager.net.data.ServerSubscriptionVerification
import com.brivirel.android.transaction.manager.net.data.ServerSubscriptionVerificationData
import com.brivirel.android.transaction.manager.net.data.ServerValidationStatus
import com.brivirel.android.transaction.manager.net.data.ServerVerification
import com.brivirel.android.transaction.manager.net.data.ServerVerificationData
import com.brivirel.android.transaction.manager.net.data.history.ServerPurchaseHistory
import com.brivirel.android.transaction.manager.net.data.history.ServerPurchaseHistoryItem
import com.brivirel.android.transaction.manager.net.data.user.ServerBillingAccount
import com.brivirel.android.transaction.manager.net.data.user.ServerBillingUser
import com.brivirel.android.verification.data.InAppVerification
import com.brivirel.android.verification.data.InAppVerificationData
import com.brivirel.android.verification.data.Period
import com.brivirel.android.verification.data.ProductDetails
import com.brivirel.android.verification.data.PurchasesVerification
import com.brivirel.android.verification.data.Status
import com.brivirel.android.verification.data.SubscriptionOfferDetails
import com.brivirel.android.verification.data.SubscriptionStatus
import com.brivirel.android.verification.data.SubscriptionVerification
import com.brivirel.android.verification.data.SubscriptionVerificationData
import com.brivirel.android.verification.data.VerificationBillingType
import com.brivirel.android.verification.data.VerificationInAppPurpose
import com.brivirel.android.verification.data.user.BillingAccount
import com.brivirel.android.verification.data.user.BillingUser
import com.brivirel.bigfoot.DeviceIdProvider
import com.brivirel.device.info.AnalyticsInfo
import com.brivirel.device.info.ApplicationInfo
import com.brivirel.device.info.DeviceInfo
import com.brivirel.device.info.OSInfo
import com.brivirel.device.info.UserInfo

import org.json.JSONObject

/**
 * Web keeps its name and Google and Huawei map one to one. Because this `when` has no else branch,
 * the compiler requires these three branches to cover every BillingType, so a new subtype stops
 * compilation here until a branch is added.
 */
private fun BillingType.toServerType(): ServerBillingType = when (this) {
    BillingType.Google -> ServerBillingType.Google
    is BillingType.Web -> ServerBillingType.Web(name = name)
    BillingType.Huawei -> ServerBillingType.Huawei
}

/**
 * Reverse of BillingType.toServerType: the server's Web `name` goes into the local Web `type`
 * argument, so a Web type survives a round trip with its name intact.
 */
private fun ServerBillingType.toLocalType(): BillingType = when (this) {
    is ServerBillingType.Web -> BillingType.Web(type = name)
    ServerBillingType.Huawei -> BillingType.Huawei
    ServerBillingType.Google -> BillingType.Google
}

/**
 * Gives the verification module its billing type from a local purchase; the sibling overload below
 * does the same for server responses.
 */
internal fun BillingType.toVerificationType(): VerificationBillingType = when (this) {
    BillingType.Google -> VerificationBillingType.Google
    is BillingType.Web -> VerificationBillingType.Web(name = name)
    BillingType.Huawei -> VerificationBillingType.Huawei
}

/**
 * Used by the server verification and account mappers further down, so server data never passes
 * through the local BillingType on its way to the verification types.
 */
internal fun ServerBillingType.toVerificationType(): VerificationBillingType = when (this) {
    ServerBillingType.Google -> VerificationBillingType.Google
    is ServerBillingType.Web -> VerificationBillingType.Web(name = name)
    ServerBillingType.Huawei -> VerificationBillingType.Huawei
}

/**
 * Exhaustive one-to-one mapping, used only by toServerPurchase.
 */
private fun PurchaseType.toServerType(): ServerPurchaseType {
    return when (this) {
        PurchaseType.INAPP -> ServerPurchaseType.INAPP
        PurchaseType.SUBSCRIPTION -> ServerPurchaseType.SUBSCRIPTION
    }
}

/**
 * One-to-one validation status mapping, shared by the in-app and subscription verification
 * mappers.
 */
internal fun ServerValidationStatus.toStatus(): Status =
    when (this) {
        ServerValidationStatus.VALID -> Status.VALID
        ServerValidationStatus.INVALID -> Status.INVALID
        ServerValidationStatus.CANNOT_VERIFY -> Status.CANNOT_VERIFY
    }

/**
 * RemoveAds and Premium map to their fixed verification values. Every other purpose falls into the
 * else branch and becomes Custom carrying its name, so names the verification side does not know
 * still pass through.
 */
internal fun InAppPurpose.toVerificationPurpose(): VerificationInAppPurpose =
    when (this) {
        InAppPurpose.RemoveAds -> VerificationInAppPurpose.RemoveAds
        InAppPurpose.Premium -> VerificationInAppPurpose.Premium
        else -> VerificationInAppPurpose.Custom(name)
    }

/**
 * Same rule as the local overload: only RemoveAds and Premium are matched, and any other server
 * purpose becomes Custom(name).
 */
internal fun ServerInAppPurpose.toVerificationPurpose(): VerificationInAppPurpose =
    when (this) {
        ServerInAppPurpose.RemoveAds -> VerificationInAppPurpose.RemoveAds
        ServerInAppPurpose.Premium -> VerificationInAppPurpose.Premium
        else -> VerificationInAppPurpose.Custom(name)
    }

/**
 * Turns server purposes into local ones for the rows built by
 * ServerVerification.toPurchaseDataDbo; unknown purposes become Custom(name).
 */
internal fun ServerInAppPurpose.toLocalPurpose(): InAppPurpose =
    when (this) {
        ServerInAppPurpose.RemoveAds -> InAppPurpose.RemoveAds
        ServerInAppPurpose.Premium -> InAppPurpose.Premium
        else -> InAppPurpose.Custom(name)
    }

/**
 * A null receiver gives null instead of throwing, so a verification without data keeps data null.
 * Inside `let`, the bare property names resolve against the receiver, and the status goes through
 * the private ServerSubscriptionStatus.toStatus below.
 */
private fun ServerSubscriptionVerificationData?.toVerificationData(): SubscriptionVerificationData? =
    this?.let {
        SubscriptionVerificationData(
            buyTime,
            orderId,
            isTrial,
            expirationTime,
            subscriptionStatus.toStatus(),
            cancelReason,
            payload
        )
    }

/**
 * Null-safe like the subscription variant; only buy time, order id and payload are kept.
 */
private fun ServerInAppVerificationData?.toVerificationData(): InAppVerificationData? =
    this?.let {
        InAppVerificationData(
            buyTime,
            orderId,
            payload
        )
    }

/**
 * A null offerTags list becomes an empty list, so callers never receive null tags.
 */
private fun ServerSubscriptionOfferDetails.toSubscriptionOfferDetails(): SubscriptionOfferDetails =
    SubscriptionOfferDetails(
        offerTags = offerTags.orEmpty(),
        basePlanId,
        offerId
    )

/**
 * When the server sends no data, the verification counts as active (isActive defaults to true).
 * ServerVerification.toPurchaseDataDbo does the opposite and treats missing data as inactive. Null
 * purposes become an empty list.
 */
private fun ServerInAppVerification.toInAppVerification() = InAppVerification(
    productId,
    validationStatus.toStatus(),
    isActive = data?.active ?: true,
    billingType = billingType.toVerificationType(),
    purposes = purposes?.map { it.toVerificationPurpose() }.orEmpty(),
    paymentProcessor = paymentProcessor,
    data = data.toVerificationData()
)

/**
 * Applies the same defaults as the in-app mapper: active when data is null, and empty purposes
 * when purposes is null. It also converts offerDetails.
 */
private fun ServerSubscriptionVerification.toSubscriptionVerification() =
    SubscriptionVerification(
        productId,
        validationStatus.toStatus(),
        isActive = data?.active ?: true,
        billingType = billingType.toVerificationType(),
        purposes = purposes?.map { it.toVerificationPurpose() }.orEmpty(),
        paymentProcessor = paymentProcessor,
        data = data.toVerificationData(),
        offerDetails = offerDetails.toSubscriptionOfferDetails()
    )

/**
 * Null subscription or in-app lists become empty lists. A null user becomes a BillingUser with no
 * accounts, so the result never holds nulls at these three places.
 */
internal fun ServerPurchaseVerificationResult.toPurchasesVerification() =
    PurchasesVerification(
        subscriptions.orEmpty().map { it.toSubscriptionVerification() },
        inapps.orEmpty().map { it.toInAppVerification() },
        user.toBillingUser()
    )

/**
 * `this?.accounts.orEmpty()` covers both a null user and a null account list, so either case
 * yields BillingUser(emptyList()).
 */
private fun ServerBillingUser?.toBillingUser() =
    BillingUser(this?.accounts.orEmpty().map { it.toBillingAccount() })

/**
 * Each server account keeps its id and source app, and its billing type is converted for the
 * verification module.
 */
private fun ServerBillingAccount.toBillingAccount() =
    BillingAccount(
        id, billingType.toVerificationType(),
        sourceApp
    )

/**
 * Arguments are positional, so their order must match PurchaseData's constructor. Null purposes
 * become an empty list.
 */
internal fun PurchaseDataDbo.toPurchaseData(): PurchaseData =
    PurchaseData(
        type,
        purchaseToken,
        orderId,
        productId,
        bundleId,
        developerPayload,
        sdkVersion,
        existOnGoogle,
        billingType,
        purposes.orEmpty(),
        subscriptionId
    )

// Subscriptions use a single-phase offer (optionally matching the base plan) and report its last pricing phase.
internal fun com.brivirel.android.billing.abstraction.ProductDetails.toProductDetails(
    basePlan: String?
): ProductDetails? {
    // With a basePlan, an offer qualifies only if it has no offerId and exactly one pricing phase,
    // and the first one whose basePlanId matches is used. Without a basePlan, the first
    // single-phase offer of any id is used. Because the chosen offer has a single phase,
    // lastOrNull is that phase. Micros are divided by a million, so 4_990_000 gives 4.99. If no
    // offer or phase is found, `?: return null` exits the whole function with null.
    return when {
        isSubscription -> {
            val offer = if (basePlan != null) {
                subscriptionOffers
                    .filter { it.pricingPhases.size == 1 && it.offerId == null }
                    .firstOrNull { it.basePlanId == basePlan }
            } else {
                subscriptionOffers.firstOrNull { it.pricingPhases.size == 1 }
            }
            offer?.pricingPhases?.lastOrNull()?.let {
                ProductDetails(
                    period = it.billingPeriod,
                    price = it.priceAmountMicros / 1_000_000.0,
                    currency = it.currencyCode
                )
            } ?: return null
        }
        else -> {
            // A one-time product without an offer gives null. Otherwise the period is
            // Period.empty() and the price goes through the same micros-to-units division.
            val offer = oneTimePurchaseOffer ?: return null
            ProductDetails(
                period = Period.empty(),
                price = offer.priceAmountMicros / 1_000_000.0,
                currency = offer.currencyCode
            )
        }
    }
}

/**
 * Builds the device payload at call time from device, application, OS, user and analytics info,
 * plus config, prefs and custom properties. The environment is "sandbox" when config.isDebug is
 * set and "production" otherwise. A null androidId is sent as an empty string.
 */
internal fun DeviceInfo.toDeviceData(
    config: Config,
    prefs: Prefs,
    customProperties: CustomProperties,
    billingVersion: String
): ServerDeviceData {
    return ServerDeviceData(
        idfa = getIdfa(),
        idfv = idfv,
        limitAdTracking = if (isLimitAdTrackingEnabled) 0 else 1,
        packageName = ApplicationInfo.packageName,
        applicationVersion = ApplicationInfo.appVersion,
        versionName = ApplicationInfo.appVersion,
        deviceType = getDeviceType(),
        deviceName = getDeviceName(),
        osName = OSInfo.getOsName(),
        osVersion = OSInfo.osVersion,
        locale = UserInfo.language,
        country = UserInfo.country,
        device = hardwareName,
        hardware = cpuType,
        adjustAppToken = config.adjustAppToken,
        environment = if (config.isDebug) "sandbox" else "production",
        adjustAndroidUuid = AnalyticsInfo.adjustAndroidUuid,
        adjustSdkVersion = AnalyticsInfo.adjustSdkVersion,
        tmcApiVersion = "2.58.2",
        ldTrackId = prefs.ldTrackId,
        adjustId = AnalyticsInfo.adjustId,
        customProperties = customProperties.get(),
        paymentInfo = TransactionManagerCore.paymentInfo?.let {
            // The JSONObject(String) constructor throws JSONException when paymentInfo is not
            // valid JSON object text, and that exception propagates out of toDeviceData. Valid
            // text is parsed and written back out as compact JSON.
            JSONObject(it).toString()
        },
        paymentId = TransactionManagerCore.paymentId,
        sharedDeviceId = DeviceIdProvider.provide(),
        androidId = androidId.orEmpty(),
        billingVersion = billingVersion
    )
}

/**
 * Private overload for subscription status, picked by receiver type in
 * ServerSubscriptionVerificationData.toVerificationData. ValidationStatus values still use the
 * internal ServerValidationStatus.toStatus.
 */
private fun ServerSubscriptionStatus.toStatus() = when (this) {
    ServerSubscriptionStatus.ACTIVE -> SubscriptionStatus.ACTIVE
    ServerSubscriptionStatus.ON_GRACE -> SubscriptionStatus.ON_GRACE
    ServerSubscriptionStatus.ON_HOLD -> SubscriptionStatus.ON_HOLD
    ServerSubscriptionStatus.ON_PAUSE -> SubscriptionStatus.ON_PAUSE
    ServerSubscriptionStatus.CANCELLED -> SubscriptionStatus.CANCELLED
}

/**
 * The purchase type comes from the runtime class: a ServerSubscriptionVerification gives
 * SUBSCRIPTION, and any other ServerVerification gives INAPP. Order id, payload and subscription
 * id are left null, and existOnGoogle is false. bundleId is null when
 * TransactionManagerCore.webPurchases is unset. Missing data makes the row inactive.
 */
internal fun ServerVerification.toPurchaseDataDbo(sdkVersion: String? = null): PurchaseDataDbo = PurchaseDataDbo(
    productId = this.productId,
    type = if (this is ServerSubscriptionVerification) PurchaseType.SUBSCRIPTION else PurchaseType.INAPP,
    purchaseToken = this.token,
    orderId = null,
    bundleId = TransactionManagerCore.webPurchases?.apiKey,
    developerPayload = null,
    existOnGoogle = false,
    sdkVersion = sdkVersion,
    subscriptionId = null,
    isActive = this.data?.active ?: false,
    billingType = billingType.toLocalType(),
    purposes = purposes?.map { it.toLocalPurpose() }.orEmpty()
)

/**
 * The stored existOnGoogle comes from the parameter, which defaults to true, not from
 * PurchaseData.existOnGoogle. A caller has to pass the value explicitly to keep it.
 */
internal fun PurchaseData.toPurchaseDataDbo(
    existOnGoogle: Boolean = true
): PurchaseDataDbo = PurchaseDataDbo(
    productId = productId,
    type = type,
    purchaseToken = purchaseToken,
    orderId = orderId,
    developerPayload = developerPayload,
    sdkVersion = sdkVersion,
    existOnGoogle = existOnGoogle,
    billingType = billingType,
    purposes = purposes,
    subscriptionId = subscriptionId,
    bundleId = bundleId
)

/**
 * Maps subscriptions and in-apps item by item and keeps their order.
 */
internal fun PurchaseHistory.toServerHistory() = ServerPurchaseHistory(
    subscriptions = subscriptions.map { it.toServerHistoryItem() },
    inapps = inapps.map { it.toServerHistoryItem() }
)

/**
 * The abstraction's sku becomes the server's productId, and purchaseTime is sent as time.
 */
internal fun PurchaseHistoryItem.toServerHistoryItem() = ServerPurchaseHistoryItem(
    productId = sku,
    purchaseToken = purchaseToken,
    time = purchaseTime,
    developerPayload = developerPayload
)

/**
 * Purposes are not part of ServerPurchase, so they are dropped here. The purchase type and billing
 * type are converted by the private mappers at the top.
 */
internal fun PurchaseData.toServerPurchase(): ServerPurchase = ServerPurchase(
    productId = productId,
    type = type.toServerType(),
    purchaseToken = purchaseToken,
    orderId = orderId,
    developerPayload = developerPayload,
    sdkVersion = sdkVersion,
    existOnGoogle = existOnGoogle,
    billingType = billingType.toServerType(),
    subscriptionId = subscriptionId,
    bundleId = bundleId
)

/**
 * The purchase type, billing type and purposes come from the caller. bundleId is taken from the
 * purchase's packageName, and existOnGoogle is always true for purchases mapped here.
 */
internal fun Purchase.toPurchaseData(
    type: PurchaseType,
    sdkVersion: String? = null,
    billingType: BillingType,
    purposes: List<InAppPurpose>
): PurchaseData = PurchaseData(
    type = type,
    productId = sku,
    orderId = orderId,
    bundleId = packageName,
    developerPayload = developerPayload,
    purchaseToken = purchaseToken,
    sdkVersion = sdkVersion,
    existOnGoogle = true,
    subscriptionId = subscriptionId,
    billingType = billingType,
    purposes = purposes
)
