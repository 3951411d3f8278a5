// Backend stand-in for the app's servers, for local runs and tests: the bundled SDK's servers.
// Transaction manager verify and track (POST v2/google/verify, v3/google/track, v1/huawei/verify,
// v3/huawei/track under the config's server_url): the form's data is decrypted with the secret the
// SDK's config (assets/platforms_config.json) gives for the api key sent, the purchases are checked
// against the billing stand-in, and the ServerResult (with the request's hash) is encrypted back.
// Region (GET region) and BigFoot analytics (POST to the config's bigfoot submit_url, here /bigfoot/).
package backend

import com.brivirel.android.config.TransactionManagerConfig
import com.brivirel.android.transaction.manager.net.decrypt
import com.brivirel.android.transaction.manager.net.encrypt
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.security.Security
import java.time.Instant
import java.util.Base64
import java.util.Locale

class Sdk(private val configFile: File, private val subscriptions: Subscriptions) {

    /** A transaction manager request as decrypted, with the path and api key it came with. */
    data class TransactionRequest(val path: String, val apiKey: String, val data: JsonObject)

    private val transactionRequests = ArrayList<TransactionRequest>()
    private val bigFootPayloads = ArrayList<JsonObject>()

    init {
        // The SDK's cipher is AES/ECB/PKCS7Padding, which Android's providers serve and the JDK's do not.
        if (Security.getProvider("BC") == null) Security.addProvider(org.bouncycastle.jce.provider.BouncyCastleProvider())
    }

    @Synchronized
    fun transactionRequests(): List<TransactionRequest> = transactionRequests.toList()

    @Synchronized
    fun bigFootPayloads(): List<JsonObject> = bigFootPayloads.toList()

    fun routes(): List<Route> = listOf("v2/google/verify", "v3/google/track", "v1/huawei/verify", "v3/huawei/track").map { method ->
        Route("POST", "/$method") { request, _ -> transaction(request) }
    } + listOf(
        Route("GET", "/region") { _, _ ->
            val country = Locale.getDefault().country.takeIf { it.isNotEmpty() }
                ?: throw HttpError(404, "The region is not known")
            jsonResponse(jsonObject("iso_region" to country, "generated_at" to Instant.now().toString()))
        },
        Route("POST", "/bigfoot/?") { request, _ ->
            val payload = request.json()
            synchronized(this) { bigFootPayloads += payload }
            okResponse()
        },
    )

    /** The transaction manager's secret for [apiKey], from the SDK's config. */
    private fun secretFor(apiKey: String): String? {
        if (!configFile.isFile) throw HttpError(503, "No SDK config at ${configFile.path}")
        val root = JsonParser.parseString(configFile.readText()).asJsonObject
        return root.array("platforms").orEmpty()
            .flatMap { distribution -> distribution.asJsonObject.array("configs").orEmpty() }
            .mapNotNull { config -> config.asJsonObject.obj("transaction_manager") }
            .map { Gson().fromJson(it, TransactionManagerConfig::class.java) }
            .firstOrNull { it.apiKey == apiKey }?.apiSecretKey
    }

    private fun transaction(request: Request): Response {
        val form = request.form()
        val apiKey = form["api_key"] ?: throw HttpError(400, "\"api_key\" is required")
        val data = form["data"] ?: throw HttpError(400, "\"data\" is required")
        val encrypted = form["debag"] != "1"
        val secret = secretFor(apiKey) ?: throw HttpError(403, "Unknown api key")
        val requestJson = try {
            val json = if (encrypted) decrypt(data, secret, true) else String(Base64.getMimeDecoder().decode(data), Charsets.UTF_8)
            JsonParser.parseString(json).asJsonObject
        } catch (e: Exception) {
            throw HttpError(400, "The data could not be decrypted")
        }
        val hash = requestJson.requireString("hash")
        synchronized(this) { transactionRequests += TransactionRequest(request.path, apiKey, requestJson) }

        val now = System.currentTimeMillis()
        val subscriptionResults = ArrayList<JsonObject>()
        val inAppResults = ArrayList<JsonObject>()
        for (purchase in purchasesOf(requestJson)) {
            val token = purchase.requireString("purchase_token")
            val productId = purchase.string("product_id")
            val common = arrayOf(
                "product_id" to productId,
                "token" to token,
                "billing_type" to purchase.get("billing_type"),
                "payment_processor" to purchase.get("billing_type"),
                "purposes" to JsonArray(),
            )
            if (purchase.string("type") == "subscription") {
                val license = subscriptions.license(token, productId, purchase.string("bundle_id"))
                subscriptionResults += jsonObject(
                    *common,
                    "validation_status" to if (license != null) "valid" else "invalid",
                    "data" to license?.let {
                        jsonObject(
                            "active" to (it.expiresMs > now),
                            "buy_time" to it.purchaseTimeMs,
                            "order_id" to it.orderId,
                            "is_trial" to it.trial,
                            "expiration_time" to it.expiresMs,
                            "subscription_status" to if (it.autoRenewing) "active" else "cancelled",
                            "payload" to it.developerPayload,
                        )
                    },
                    "offer_details" to jsonObject("offer_tags" to JsonArray(), "base_plan_id" to Subscriptions.Plan.of(productId)?.basePlanId),
                )
            } else {
                val storePurchase = subscriptions.storePurchase(token)?.takeIf { productId in it.products }
                inAppResults += jsonObject(
                    *common,
                    "validation_status" to if (storePurchase != null) "valid" else "invalid",
                    "data" to storePurchase?.let {
                        jsonObject("active" to true, "buy_time" to it.purchaseTime, "order_id" to it.orderId, "payload" to it.developerPayload)
                    },
                )
            }
        }
        val nextCheck = subscriptionResults.mapNotNull { it.obj("data")?.get("expiration_time")?.asLong }.filter { it > now }.minOrNull()
            ?: (now + Accounts.DAY_MS)
        val result = jsonObject(
            "hash" to hash,
            "error" to 0,
            "data" to jsonObject(
                "subscriptions" to jsonArray(subscriptionResults),
                "inapps" to jsonArray(inAppResults),
                "next_check_time" to nextCheck,
            ),
        ).toString()
        return if (encrypted) {
            Response(200, encrypt(result, secret, true).toByteArray(), "text/plain; charset=utf-8")
        } else {
            Response(200, result.toByteArray())
        }
    }

    /** The request's purchases (ServerVerificationRequestData.purchases). */
    private fun purchasesOf(requestJson: JsonObject): List<JsonObject> =
        requestJson.array("purchases").orEmpty().filter { it.isJsonObject }.map { it.asJsonObject }

    private fun JsonArray?.orEmpty(): List<com.google.gson.JsonElement> = this?.toList() ?: emptyList()
}
