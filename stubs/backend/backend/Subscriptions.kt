// Backend stand-in for the app's servers, for local runs and tests: receipt verification
// (POST /accounts/v4/subscriptions/verify/android) against the purchases the billing stand-in
// (playstore.PlayStore) issued, and the paywall inventory (POST /v3/onboarding_inventory).
package backend

import com.android.billingclient.api.Purchase
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.Instant
import java.time.ZoneOffset

class Subscriptions(private val findPurchase: (String) -> Purchase?) {

    /** The products the backend sells: SKU, billing period in months, free trial days. */
    enum class Plan(val productId: String, val months: Long, val trialDays: Long) {
        PLUS_MONTHLY_TRIAL("io.grammatica.android.plus.01m_07dt", 1, 7),
        PLUS_YEARLY_TRIAL("io.grammatica.android.plus.01y_07dt", 12, 7),
        PLUS_MONTHLY("io.grammatica.android.plus.01m", 1, 0),
        PLUS_YEARLY("io.grammatica.android.plus.01y", 12, 0);

        /** The store's base plan of the product, named after its period ("p1m", "p1y"). */
        val basePlanId: String get() = if (months % 12 == 0L) "p${months / 12}y" else "p${months}m"

        companion object {
            fun of(productId: String?) = values().firstOrNull { it.productId == productId }
        }
    }

    /** A licence the backend granted for a store purchase. */
    class License(
        val token: String,
        val productId: String,
        val bundleId: String,
        val orderId: String,
        val quantity: Int,
        val purchaseTimeMs: Long,
        val periodStartMs: Long,
        val expiresMs: Long,
        val trial: Boolean,
        val autoRenewing: Boolean,
        val developerPayload: String?,
    ) {
        fun status(now: Long) = when {
            now >= expiresMs -> "EXPIRED"
            trial -> "TRIAL"
            else -> "ACTIVE"
        }
    }

    /** The purchase the billing stand-in issued under [token], if any. */
    fun storePurchase(token: String): Purchase? = findPurchase(token)

    /** A receipt as sent for verification, with whether it was granted. */
    data class VerifiedReceipt(val receipt: JsonObject, val granted: Boolean)

    private val received = ArrayList<VerifiedReceipt>()

    @Synchronized
    fun receipts(): List<VerifiedReceipt> = received.toList()

    /** The paywall inventory requests received, in order. */
    val inventoryRequests: MutableList<JsonObject> = java.util.concurrent.CopyOnWriteArrayList()

    /**
     * The licence for the purchase the store issued under [token], when it is bought, is of
     * [productId] (a product the backend sells) and of [packageName] (when given); else null.
     * Its expiry is the purchase time plus the product's period: the free trial, and after it (when
     * the subscription renews) one billing period.
     */
    fun license(token: String, productId: String?, packageName: String?): License? {
        val purchase = storePurchase(token) ?: return null
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) return null
        val plan = Plan.of(productId) ?: return null
        if (plan.productId !in purchase.products) return null
        if (packageName != null && packageName != purchase.packageName) return null
        val now = System.currentTimeMillis()
        val start = purchase.purchaseTime
        val trialEnd = start + plan.trialDays * Accounts.DAY_MS
        val inTrial = plan.trialDays > 0 && (now < trialEnd || !purchase.isAutoRenewing)
        val periodStart = if (plan.trialDays > 0 && !inTrial) trialEnd else start
        val expires = if (inTrial) trialEnd else
            Instant.ofEpochMilli(periodStart).atZone(ZoneOffset.UTC).plusMonths(plan.months).toInstant().toEpochMilli()
        return License(
            token, plan.productId, purchase.packageName, purchase.orderId ?: token, purchase.quantity,
            start, periodStart, expires, inTrial, purchase.isAutoRenewing, purchase.developerPayload,
        )
    }

    /** The licences for the receipts the store confirms; the others are refused (left out). */
    @Synchronized
    fun verify(receipts: JsonArray): List<License> = receipts.mapNotNull { element ->
        val receipt = element.takeIf { it.isJsonObject }?.asJsonObject ?: return@mapNotNull null
        val source = receipt.string("purchase_source") ?: receipt.string("type")
        val license = if (source == "google") {
            receipt.string("token")?.let { license(it, receipt.string("subscription_id"), receipt.string("package")) }
        } else {
            null // no Huawei store stand-in confirms Huawei receipts
        }
        received += VerifiedReceipt(receipt, license != null)
        license
    }

    /** UserPurchase JSON (licences of a verification answer and a user's apps[].purchases). */
    fun licenseJson(license: License) = jsonObject(
        "is_trial_period" to license.trial,
        "original_transaction_id" to license.orderId.substringBefore(".."),
        "product_id" to license.productId,
        "transaction_id" to license.orderId,
        "expires_date_ms" to license.expiresMs,
        "bundle_id" to license.bundleId,
        "sub_status" to license.status(System.currentTimeMillis()),
        "auto_resume_ms" to 0,
    )

    fun routes(accounts: Accounts): List<Route> = listOf(
        Route("POST", "/accounts/v4/subscriptions/verify/android") { request, _ ->
            val receipts = request.json().array("receipts") ?: throw HttpError(400, "\"receipts\" is required")
            val userId = accounts.optionalUser(request)
            val licenses = verify(receipts)
            userId?.let { accounts.attachLicenses(it, licenses) }
            jsonResponse(jsonObject("licenses" to jsonArray(licenses.map(::licenseJson))))
        },
        Route("POST", "/v3/onboarding_inventory") { request, _ ->
            val body = request.json()
            inventoryRequests += body
            body.requireString("version")
            // the onboarding shows the trial offer (a "pop" screen) with its call to action; any
            // other trigger, the plans (an "iap" screen)
            val trial = Plan.PLUS_YEARLY_TRIAL.trialDays
            jsonResponse(if (body.requireString("position") == "onboarding") jsonObject(
                "screen" to "pop10224",
                "config" to jsonObject("cta" to jsonObject(
                    "en" to "Try Typeright Plus free for $trial days",
                    "de" to "Typeright Plus $trial Tage kostenlos testen",
                )),
            ) else jsonObject("screen" to "iap10224"))
        },
    )
}
