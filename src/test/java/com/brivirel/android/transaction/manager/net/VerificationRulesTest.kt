/*
 * Runs ServerClient.verify against an in-process HttpServer on a loopback port. The server
 * decrypts each request with the shared AES key and sends back an encrypted answer built from
 * three mutable fields. setUp gives the active network a Wi-Fi transport and starts the server,
 * and each verify call builds a new Config and ServerClient that point at it. verificationRules
 * changes the fields between calls, so the order of its steps matters: each later case keeps the
 * values set before it.
 */
package com.brivirel.android.transaction.manager.net

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.brivirel.android.AppContext
import com.brivirel.android.billing.abstraction.data.BillingType
import com.brivirel.android.transaction.manager.core.Config
import com.brivirel.android.transaction.manager.model.data.PurchaseData
import com.brivirel.android.transaction.manager.model.data.PurchaseHistory
import com.brivirel.android.transaction.manager.model.data.PurchaseType
import com.brivirel.android.transaction.manager.util.CustomProperties
import com.brivirel.android.transaction.manager.util.Prefs
import com.brivirel.android.transaction.manager.util.toPurchasesVerification
import com.brivirel.android.verification.analytics.DefaultVerificationToTrackSelector
import com.brivirel.android.verification.data.Status
import com.brivirel.android.verification.data.VerificationResult
import com.brivirel.android.verification.interpreter.DefaultVerificationResultInterpreter
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * The transaction manager's verification rules (ServerClient and the result interpreter) against a
 * loopback server whose answers the test sets: trial, expiry, a foreign hash, a server error. The
 * job itself, from the app's start against the backend stand-in: PlatformsSdkStartTest.
 */
@RunWith(RobolectricTestRunner::class)
class VerificationRulesTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: HttpServer

    /** What the verify path answers: the hash it echoes and the subscription's state. */
    private var answerHash: String? = null
    /**
     * A nonzero value makes the answer carry that server error code.
     */
    private var answerError = 0
    /**
     * Sets both the active flag and the subscription status of the subscription sent back.
     */
    private var answerActive = true

    @Before
    fun setUp() {
        AppContext.init(app)
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Gives the active network a Wi-Fi transport, so code that reads the network capabilities
        // finds a connection.
        shadowOf(connectivity).setNetworkCapabilities(
            connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also {
                shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            }
        )
        // Port 0 lets the system pick a free port, and baseUrl reads it back from the server's
        // address.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            // Only the verify path gets a body; any other path is answered with an empty one.
            val answer = when (exchange.requestURI.path) {
                "/v2/google/verify" -> verifyAnswer(body)
                else -> ""
            }
            val bytes = answer.toByteArray()
            // For HttpServer a length of -1 means no body. Otherwise the exact byte count is sent.
            exchange.sendResponseHeaders(200, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
    }

    @After
    fun tearDown() {
        server.stop(0)
    }

    private val baseUrl get() = "http://127.0.0.1:${server.address.port}/"

    /**
     * ECB mode with PKCS5 padding uses the raw bytes of KEY as the AES key, so KEY must be 16, 24
     * or 32 bytes long.
     */
    private fun cipher(mode: Int) = Cipher.getInstance("AES/ECB/PKCS5Padding")
        .apply { init(mode, SecretKeySpec(KEY.toByteArray(), "AES")) }

    /** Decrypts the request, then answers with the hash it asks for (or [answerHash]). */
    private fun verifyAnswer(form: String): String {
        // The body is a URL-encoded form. limit = 2 keeps any '=' inside a value, such as Base64
        // padding.
        val fields = form.split("&").associate {
            val (k, v) = it.split("=", limit = 2)
            k to URLDecoder.decode(v, "UTF-8")
        }
        assertEquals("sdk-api-key", fields["api_key"])
        // The MIME decoder allows line breaks in the Base64 data, which the plain decoder rejects.
        val request = String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.getMimeDecoder().decode(fields["data"])))
        val hash = JsonParser.parseString(request).asJsonObject["hash"].asString
        // The product id of the first purchase is sent back, so the client sees its own purchase
        // in the answer.
        val productId = JsonParser.parseString(request).asJsonObject["purchases"].asJsonArray[0]
            .asJsonObject["product_id"].asString
        val subscription = JsonObject().apply {
            addProperty("product_id", productId)
            addProperty("token", "token-1")
            addProperty("validation_status", "valid")
            addProperty("billing_type", "google")
            addProperty("payment_processor", "google")
            addProperty("remove", false)
            add("data", JsonObject().apply {
                addProperty("buy_time", 1_000L)
                addProperty("order_id", "order-1")
                addProperty("active", answerActive)
                // is_trial is always true, so the valid case also counts as a trial.
                addProperty("is_trial", true)
                addProperty("expiration_time", 2_000L)
                addProperty("subscription_status", if (answerActive) "active" else "cancelled")
            })
            add("offer_details", JsonObject())
        }
        val result = JsonObject().apply {
            // The answer sends back the hash of the request unless answerHash replaces it, which
            // is how the refusal case is made.
            addProperty("hash", answerHash ?: hash)
            addProperty("error", answerError)
            add("data", JsonObject().apply {
                add("subscriptions", com.google.gson.JsonArray().apply { add(subscription) })
                add("inapps", com.google.gson.JsonArray())
            })
        }
        // The answer is encrypted with the same key and Base64-encoded without line breaks.
        return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(result.toString().toByteArray()))
    }

    private fun verify(): VerificationResult {
        // serverUrl points at the loopback server and secretKey equals the server's KEY.
        // verifyAnswer checks the apiKey.
        val config = Config(
            apiKey = "sdk-api-key",
            secretKey = KEY,
            adjustAppToken = "standintoken",
            isDebug = true,
            serverUrl = baseUrl,
            tmServerApi = com.brivirel.android.billing.gp.init.api.TMServerApi(),
            verificationListener = null,
            verificationToTrackSelector = DefaultVerificationToTrackSelector(),
            adjustPurchaseAttributionToken = null,
            trackableProcessors = emptyList()
        )
        // A Google subscription whose product id, plus_monthly, comes back in the answer.
        val purchase = PurchaseData(
            PurchaseType.SUBSCRIPTION, "token-1", "order-1", "plus_monthly", app.packageName,
            null, null, true, BillingType.Google, emptyList(), null
        )
        val result = ServerClient(config, Prefs(app), CustomProperties())
            .verify(listOf(purchase), PurchaseHistory(emptyList(), emptyList()), "5.1.0")
        // Turns the server result into the VerificationResult that the interpreter takes. A null
        // server result leaves purchasesVerification null.
        return VerificationResult(result.status, result.serverVerificationResult?.toPurchasesVerification())
    }

    @Test
    fun verificationRules() {
        // A purchase the server knows: valid, active trial, so premium.
        val valid = verify()
        assertEquals(Status.VALID, valid.status)
        // The product id comes back only because verifyAnswer echoes the first purchase of the
        // request.
        assertEquals("plus_monthly", valid.purchasesVerification!!.subscriptions.single().productId)
        val interpreter = DefaultVerificationResultInterpreter(valid)
        assertTrue(interpreter.isPremium())
        assertTrue(interpreter.isTrial())

        // Expired (inactive) subscription: still valid, no longer premium.
        answerActive = false
        // answerActive stays false for the rest of the test, so the later cases also send an
        // inactive subscription.
        assertFalse(DefaultVerificationResultInterpreter(verify()).isPremium())

        // An answer whose hash is not the request's is refused.
        answerHash = "another-hash"
        // Only the hash differs from the request's, and that alone turns the status to INVALID.
        assertEquals(Status.INVALID, verify().status)

        // A server error cannot verify.
        answerHash = null
        // answerHash is set back to null, so the error code is the only change from the expired
        // case.
        answerError = 1
        assertEquals(Status.CANNOT_VERIFY, verify().status)
    }

    private companion object {
        const val KEY = "standin-payload1"
    }
}
