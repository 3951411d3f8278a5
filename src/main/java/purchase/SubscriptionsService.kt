/*
 * Sends purchase receipts to the subscriptions backend and returns the licences it grants as
 * UserPurchase values. Each verifier sends a VerifyBody together with the advertising id and
 * adjustId, passing an empty string when either is null. Responses are logged with each expiry
 * date, and an empty licence list raises NoLicenseException. A retrofit HttpException is replaced
 * by whatever parseApiException derives from it, or rethrown unchanged when that is null. The
 * legacy path copies its response records field by field into UserPurchase. The Huawei path wraps
 * each InAppPurchaseData in a HuaweiReceipt and returns the licences as they come.
 */
package purchase

import app.dispatch.AppIdentifiers
import com.huawei.hms.iap.entity.InAppPurchaseData
import com.cynolor.foundationkit.http.BackendService
import com.cynolor.subscriptionkit.purchase.HuaweiReceipt
import com.cynolor.subscriptionkit.purchase.Receipt
import com.cynolor.subscriptionkit.purchase.api.NoLicenseException
import com.cynolor.subscriptionkit.purchase.api.SubscriptionsApi
import com.cynolor.subscriptionkit.user.UserPurchase
import java.text.SimpleDateFormat
import java.util.Locale
import logging.Logger
import retrofit2.HttpException

/**
 * Verifies purchase receipts with the subscriptions backend and returns the resulting UserPurchase entities.
 */
class SubscriptionsService(
    val appIdentifiers: AppIdentifiers,
    val api: SubscriptionsApi
) : BackendService() {

    /**
     * NoLicenseException is raised inside the try, but it is not an HttpException, so it passes
     * through the catch unchanged.
     */
    suspend fun verifyLegacyReceipts(receipts: List<Receipt>): List<UserPurchase> {
        val body = SubscriptionsApi.VerifyBody(receipts)
        try {
            val response = api.verifyGoogleLegacy(
                body,
                appIdentifiers.fetchAdvertisingId() ?: "",
                appIdentifiers.adjustId ?: ""
            )
            val userPurchases = response.licenses
            Logger.log("verified userpurchases: ")
            userPurchases.forEach { it ->
                val format = SimpleDateFormat("yyyy-MM-dd_HH:mm:ss", Locale.GERMANY).format(it.expiresDateMs)
                Logger.log("exp.Date: $format verified: $it")
            }

            if (userPurchases.isEmpty()) throw NoLicenseException()

            // Expiry and auto-resume values are converted with toLong and stay null when the
            // response omits them.
            return userPurchases.map { config: SubscriptionsApi.UserPurchaseLegacyResponse ->
                UserPurchase(
                    config.isTrialPeriod,
                    config.originalTransactionId,
                    config.productId,
                    config.transactionId,
                    config.expiresDateMs?.toLong(),
                    config.bundleId,
                    config.subscriptionStatus,
                    config.autoResumeMs?.toLong()
                )
            }
        } catch (e: HttpException) {
            Logger.log("verification threw retrofit2.HttpException: ")
            val exception = parseApiException(e)
            throw exception ?: e
        }
    }

    suspend fun verifyHuaweiReceipts(receipts: List<InAppPurchaseData>): List<UserPurchase> {
        val hmsReceipts = receipts.map { purchaseData: InAppPurchaseData -> HuaweiReceipt(purchaseData) }
        // Only the network call sits inside the try here, so logging and the empty check run after
        // any HttpException has been handled.
        val userPurchases = try {
            val body = SubscriptionsApi.VerifyBody(hmsReceipts)
            val response = api.verifyPurchase(body, appIdentifiers.fetchAdvertisingId() ?: "", appIdentifiers.adjustId ?: "")
            response.licenses
        } catch (e: HttpException) {
            Logger.log("SUBS verification threw retrofit2.HttpException: ")
            val exception = parseApiException(e)
            throw exception ?: e
        }

        Logger.log("SUBS verified userpurchases: ")
        userPurchases.forEach {
            val format = SimpleDateFormat("yyyy-MM-dd_HH:mm:ss", Locale.GERMANY).format(it.expiresDateMs)
            Logger.log("SUBS exp.Date: $format verified: $it")
        }

        if (userPurchases.isEmpty()) throw NoLicenseException()

        return userPurchases
    }

}
