// Stand-in for the Google Play Store, which is absent under Robolectric (on the test class path, the
// host's side): the store's side of billing (the products the app sells with their prices, the
// purchases the store issued) and a com.android.billingclient.api.BillingClient that answers from it,
// which the host's shadow start.PlayStoreBillingBuilder hands out of BillingClient.Builder.build().
// It answers unpaid: purchases are issued only by a test's own call (purchase(..) or
// armNextPurchase(..)), never by the app.
@file:Suppress("DEPRECATION")

package playstore

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.InAppMessageParams
import com.android.billingclient.api.InAppMessageResponseListener
import com.android.billingclient.api.PriceChangeConfirmationListener
import com.android.billingclient.api.PriceChangeFlowParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import org.json.JSONArray
import org.json.JSONObject
import java.util.UUID

/** The store's side: what it sells and what it issued. */
object PlayStore {

    /** A product of the store's catalogue; the price is in micros of [currency]. */
    class Product(
        val productId: String,
        val type: String,
        val price: String,
        val priceAmountMicros: Long,
        val currency: String,
        val period: String,
        val freeTrialPeriod: String,
        val title: String,
    ) {
        /** The id of the subscription's base plan: its period in lower case ("p1m"). */
        val basePlanId: String get() = period.lowercase()
    }

    /** The app's products (app.license.PlusProduct) with the prices the store asks for them. */
    val products: List<Product> = listOf(
        Product("io.grammatica.android.plus.01m_07dt", BillingClient.SkuType.SUBS, "$9.99", 9_990_000L, "USD", "P1M", "P7D", "Plus monthly"),
        Product("io.grammatica.android.plus.01y_07dt", BillingClient.SkuType.SUBS, "$59.99", 59_990_000L, "USD", "P1Y", "P7D", "Plus yearly"),
        Product("io.grammatica.android.plus.01m", BillingClient.SkuType.SUBS, "$9.99", 9_990_000L, "USD", "P1M", "", "Plus monthly"),
        Product("io.grammatica.android.plus.01y", BillingClient.SkuType.SUBS, "$59.99", 59_990_000L, "USD", "P1Y", "", "Plus yearly"),
    )

    /** Package name written into issued purchases; a created client sets the app's. */
    @Volatile
    var packageName: String = "com.cynolor.grammatica.android"

    private val purchases = LinkedHashMap<String, JSONObject>()
    private var armedProductId: String? = null

    /** Issues a purchase of [productId] at once (an owned purchase, as from an earlier install). */
    @Synchronized
    fun purchase(productId: String, purchaseTime: Long = System.currentTimeMillis(), acknowledged: Boolean = true): Purchase {
        val product = products.first { it.productId == productId }
        val token = "playstore-token-" + UUID.randomUUID()
        val json = JSONObject()
            .put("orderId", "GPA.0000-" + (purchases.size + 1))
            .put("packageName", packageName)
            .put("productId", product.productId)
            .put("purchaseTime", purchaseTime)
            .put("purchaseState", 0)
            .put("purchaseToken", token)
            .put("autoRenewing", true)
            .put("acknowledged", acknowledged)
        purchases[token] = json
        // Purchases carry an empty signature here, while the real store signs each purchase's JSON
        // with the app's licensing key.
        return Purchase(json.toString(), "")
    }

    /** Makes the next billing flow that buys [productId] end in its purchase instead of USER_CANCELED. */
    @Synchronized
    fun armNextPurchase(productId: String) {
        armedProductId = productId
    }

    /** Withdraws a purchase (refund, cancel or lapse): the store confirms it no more. */
    @Synchronized
    fun cancel(purchaseToken: String) {
        purchases.remove(purchaseToken)
    }

    /** Forgets every purchase and armed flow. */
    @Synchronized
    fun reset() {
        purchases.clear()
        armedProductId = null
    }

    /** The purchase the store issued under [purchaseToken], or null: what a receipt check asks. */
    @Synchronized
    fun findPurchase(purchaseToken: String): Purchase? =
        purchases[purchaseToken]?.let { Purchase(it.toString(), "") }

    @Synchronized
    fun purchasesOf(type: String?): List<Purchase> = purchases.values
        .filter { json -> type == null || products.any { it.productId == json.getString("productId") && it.type == type } }
        .map { Purchase(it.toString(), "") }

    /** Whether a purchase of [productId] was armed; the arming is used up. */
    @Synchronized
    internal fun takeArmed(productId: String?): Boolean =
        (productId != null && productId == armedProductId).also { if (it) armedProductId = null }

    @Synchronized
    internal fun acknowledge(purchaseToken: String?): Boolean {
        val json = purchases[purchaseToken] ?: return false
        json.put("acknowledged", true)
        return true
    }

    internal fun skuDetails(product: Product): SkuDetails = SkuDetails(
        JSONObject()
            .put("productId", product.productId)
            .put("type", product.type)
            .put("price", product.price)
            .put("price_amount_micros", product.priceAmountMicros)
            .put("price_currency_code", product.currency)
            .put("subscriptionPeriod", product.period)
            .put("freeTrialPeriod", product.freeTrialPeriod)
            .put("title", product.title)
            .put("description", product.title)
            .toString()
    )

    /**
     * The details the store sends for a subscription (billing 5's ProductDetails JSON): its base plan
     * and, for a product with a free trial, the trial offer (a free phase, then the base plan's price).
     */
    internal fun productDetails(product: Product): ProductDetails {
        fun phase(micros: Long, price: String, period: String, recurrenceMode: Int, cycles: Int) = JSONObject()
            .put("priceAmountMicros", micros)
            .put("priceCurrencyCode", product.currency)
            .put("formattedPrice", price)
            .put("billingPeriod", period)
            .put("recurrenceMode", recurrenceMode)
            .put("billingCycleCount", cycles)
        val base = phase(product.priceAmountMicros, product.price, product.period, ProductDetails.RecurrenceMode.INFINITE_RECURRING, 0)
        fun offer(offerId: String?, phases: List<JSONObject>) = JSONObject()
            .put("offerIdToken", "offer:" + product.productId + ":" + product.basePlanId + ":" + offerId.orEmpty())
            .put("basePlanId", product.basePlanId)
            .put("offerId", offerId)
            .put("pricingPhases", JSONArray(phases))
            .put("offerTags", JSONArray())
        val offers = listOfNotNull(
            product.freeTrialPeriod.takeIf { it.isNotEmpty() }?.let {
                offer("freetrial", listOf(phase(0, "Free", it, ProductDetails.RecurrenceMode.FINITE_RECURRING, 1), base))
            },
            offer(null, listOf(base)),
        )
        val json = JSONObject()
            .put("productId", product.productId)
            .put("type", product.type)
            .put("title", product.title)
            .put("name", product.title)
            .put("description", product.title)
            .put("subscriptionOfferDetails", JSONArray(offers))
        // the library builds ProductDetails only from the store's JSON, through this constructor
        return ProductDetails::class.java.getDeclaredConstructor(String::class.java)
            .apply { isAccessible = true }.newInstance(json.toString())
    }

    /** The billing client the host's BillingClient.Builder shadow hands out, with the app's listener. */
    fun newBillingClient(context: Context, listener: PurchasesUpdatedListener): BillingClient {
        packageName = context.packageName
        return PlayStoreBillingClient(listener)
    }
}

/** A BillingClient that answers from [PlayStore]; results of a purchase flow arrive on the main looper. */
class PlayStoreBillingClient(private val listener: PurchasesUpdatedListener) : BillingClient() {

    private var connected = false
    private val mainHandler = Handler(Looper.getMainLooper())

    private fun result(code: Int, message: String = "") =
        BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build()

    override fun getConnectionState(): Int =
        if (connected) ConnectionState.CONNECTED else ConnectionState.DISCONNECTED

    override fun isReady(): Boolean = connected

    override fun startConnection(listener: BillingClientStateListener) {
        connected = true
        // Setup is reported at once, on the caller's thread and before startConnection returns;
        // the real client binds to the store's service and reports later.
        listener.onBillingSetupFinished(result(BillingResponseCode.OK))
    }

    override fun endConnection() {
        connected = false
    }

    /**
     * Every feature reads as supported, whatever it is, while the real client answers for each
     * feature from the installed store.
     */
    override fun isFeatureSupported(feature: String): BillingResult = result(BillingResponseCode.OK)

    override fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        if (!connected) return result(BillingResponseCode.SERVICE_DISCONNECTED)
        // the product bought: the SkuDetails' (zze) or the ProductDetailsParams' (zzf, zza) first
        val productId = params.zze().firstOrNull()?.let { (it as SkuDetails).sku }
            ?: params.zzf().firstOrNull()?.let { (it as BillingFlowParams.ProductDetailsParams).zza().productId }
        val bought = PlayStore.takeArmed(productId)
        // No purchase screen is shown. The outcome is posted, so the listener runs only when the
        // main looper handles that message. A bought purchase comes unacknowledged, as a new
        // purchase does from the real store.
        mainHandler.post {
            if (!bought) {
                listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED, "User canceled"), null)
            } else {
                listener.onPurchasesUpdated(result(BillingResponseCode.OK), listOf(PlayStore.purchase(productId!!, acknowledged = false)))
            }
        }
        return result(BillingResponseCode.OK)
    }

    override fun querySkuDetailsAsync(params: SkuDetailsParams, listener: SkuDetailsResponseListener) {
        val details = PlayStore.products
            .filter { it.type == params.skuType && params.skusList.contains(it.productId) }
            .map { PlayStore.skuDetails(it) }
        // Query results reach the listener inside the call, on the caller's thread; the real
        // client answers these queries asynchronously.
        listener.onSkuDetailsResponse(result(BillingResponseCode.OK), details)
    }

    override fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) {
        // zza() is the params' product list; each product's zza() its id, zzb() its type
        val asked = params.zza().map { it as QueryProductDetailsParams.Product }
        val details = PlayStore.products
            .filter { product -> asked.any { it.zza() == product.productId && it.zzb() == product.type } }
            .map { PlayStore.productDetails(it) }
        listener.onProductDetailsResponse(result(BillingResponseCode.OK), details)
    }

    override fun queryPurchasesAsync(skuType: String, listener: PurchasesResponseListener) {
        listener.onQueryPurchasesResponse(result(BillingResponseCode.OK), PlayStore.purchasesOf(skuType))
    }

    // zza() is the params' product type ("subs" or "inapp"), which the library exposes under no other name
    override fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) {
        listener.onQueryPurchasesResponse(result(BillingResponseCode.OK), PlayStore.purchasesOf(params.zza()))
    }

    override fun queryPurchaseHistoryAsync(skuType: String, listener: PurchaseHistoryResponseListener) {
        // Only purchases still held are listed, because cancel and consumeAsync remove them, while
        // the store's history also lists expired, cancelled and consumed purchases.
        listener.onPurchaseHistoryResponse(result(BillingResponseCode.OK), PlayStore.purchasesOf(skuType).map { PurchaseHistoryRecord(it.originalJson, it.signature) })
    }

    override fun queryPurchaseHistoryAsync(params: QueryPurchaseHistoryParams, listener: PurchaseHistoryResponseListener) {
        listener.onPurchaseHistoryResponse(result(BillingResponseCode.OK), PlayStore.purchasesOf(params.zza()).map { PurchaseHistoryRecord(it.originalJson, it.signature) })
    }

    override fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
        val known = PlayStore.acknowledge(params.purchaseToken)
        listener.onAcknowledgePurchaseResponse(result(if (known) BillingResponseCode.OK else BillingResponseCode.ITEM_NOT_OWNED))
    }

    override fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener) {
        val token = params.purchaseToken
        val known = PlayStore.findPurchase(token) != null
        if (known) PlayStore.cancel(token)
        listener.onConsumeResponse(result(if (known) BillingResponseCode.OK else BillingResponseCode.ITEM_NOT_OWNED), token)
    }

    override fun launchPriceChangeConfirmationFlow(activity: Activity, params: PriceChangeFlowParams, listener: PriceChangeConfirmationListener) {
        // Answers OK at once, with no confirmation screen, where the real client shows one and
        // reports the user's choice.
        listener.onPriceChangeConfirmationResult(result(BillingResponseCode.OK))
    }

    /**
     * The listener is never called here; the real client shows any pending in-app messages and
     * reports their outcome to it.
     */
    override fun showInAppMessages(activity: Activity, params: InAppMessageParams, listener: InAppMessageResponseListener): BillingResult =
        result(BillingResponseCode.OK)
}
