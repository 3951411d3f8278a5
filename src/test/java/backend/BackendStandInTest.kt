package backend

import com.android.billingclient.api.Purchase
import com.brivirel.android.transaction.manager.net.decrypt
import com.brivirel.android.transaction.manager.net.encrypt
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import java.io.File
import java.net.URI
import java.net.URLEncoder
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import java.time.Instant
import java.time.ZoneOffset
import java.util.Base64

/** Starts the stand-in and sends one request per path family over plain HTTP. */
class BackendStandInTest {

    private val purchaseTime = System.currentTimeMillis() - 60_000
    private val purchase = Purchase(
        """{"orderId":"GPA.1-1","packageName":"com.cynolor.grammatica.android","productId":"io.grammatica.android.plus.01m",
           "purchaseTime":$purchaseTime,"purchaseState":0,"purchaseToken":"token-1","autoRenewing":true,"acknowledged":true}""",
        "",
    )
    private val sdkConfig = File.createTempFile("platforms_config", ".json").apply {
        writeText("""{"platforms":[{"distribution_type":"google","configs":[{"transaction_manager":
            {"server_url":"http://127.0.0.1/","api_key":"test-api","api_secret_key":"0123456789abcdef"}}]}]}""")
    }
    private val backend = BackendStandIn(0, sdkConfig) { token -> purchase.takeIf { token == it.purchaseToken } }
    private val http = HttpClient.newHttpClient()

    @Before
    fun start() {
        backend.start()
    }

    @After
    fun stop() {
        backend.stop()
        sdkConfig.delete()
    }

    private fun send(method: String, path: String, body: String? = null, headers: Map<String, String> = emptyMap(),
                     contentType: String = "application/json"): HttpResponse<String> {
        val request = HttpRequest.newBuilder(URI.create(backend.url + path))
            .method(method, body?.let { HttpRequest.BodyPublishers.ofString(it) } ?: HttpRequest.BodyPublishers.noBody())
            .header("Content-Type", contentType)
        headers.forEach { (name, value) -> request.header(name, value) }
        return http.send(request.build(), HttpResponse.BodyHandlers.ofString())
    }

    private fun json(response: HttpResponse<String>): JsonObject = JsonParser.parseString(response.body()).asJsonObject

    @Test
    fun accountsAndSubscriptions() {
        val installationId = json(send("POST", "/accounts/v4/setup", """{"client_id":"client-1"}""",
            mapOf("User-Agent" to "com.cynolor.grammatica.android 1.0 rv:1 (Pixel; Android 15 API 35; en_US)")))
            .get("installation_id").asString
        val identity = mapOf("X-Installation-ID" to installationId)

        val created = send("POST", "/accounts/v4/users", """{"email":"ann@example.com","password":"hashed-pw","client_id":"client-1"}""", identity)
        assertEquals("ann@example.com", json(created).get("email").asString)
        assertNotEquals("hashed-pw", backend.accounts.users().single().passwordHash)

        val wrong = send("POST", "/accounts/v4/oauth/token", """{"email":"ann@example.com","password":"other","client_id":"client-1"}""")
        assertEquals(401, wrong.statusCode())
        assertEquals("Your email address or password is incorrect", json(wrong).get("message").asString)

        val tokens = json(send("POST", "/accounts/v4/oauth/token",
            """{"email":"ann@example.com","password":"hashed-pw","client_id":"client-1"}""", identity))
        val payload = JsonParser.parseString(String(Base64.getUrlDecoder().decode(tokens.get("access_token").asString.split(".")[1]))).asJsonObject
        val userId = payload.get("user").asLong
        assertEquals(installationId, payload.get("sub").asString)
        val bearer = mapOf("Authorization" to "Bearer " + tokens.get("access_token").asString)

        val verified = json(send("POST", "/accounts/v4/subscriptions/verify/android",
            """{"receipts":[{"purchase_source":"google","token":"token-1","package":"com.cynolor.grammatica.android",
               "subscription_id":"io.grammatica.android.plus.01m","order_id":"GPA.1-1"},
               {"purchase_source":"google","token":"unknown","package":"com.cynolor.grammatica.android",
               "subscription_id":"io.grammatica.android.plus.01m","order_id":"GPA.1-2"}]}""", bearer))
        val license = verified.getAsJsonArray("licenses").single().asJsonObject
        val month = Instant.ofEpochMilli(purchaseTime).atZone(ZoneOffset.UTC).plusMonths(1).toInstant().toEpochMilli()
        assertEquals(month, license.get("expires_date_ms").asLong)
        assertEquals("ACTIVE", license.get("sub_status").asString)

        val deleted = send("DELETE", "/accounts/v4/users/$userId",
            """{"confirmation_text":"ann@example.com","ignore_canceled_running_subscriptions":true}""", bearer)
        assertEquals(412, deleted.statusCode())

        val inventory = json(send("POST", "/v3/onboarding_inventory", """{"version":"1.0","position":"48hours"}"""))
        assertEquals("iap10224", inventory.get("screen").asString)

        send("POST", "/dictionary/v2/items/sync", """{"data":{"items":[{"value":"Zyx","delete":false},{"value":"Qwe","delete":false}]}}""", bearer)
        send("POST", "/dictionary/v2/items/sync", """{"data":{"items":[{"value":"Qwe","delete":true}]}}""", bearer)
        val items = send("GET", "/dictionary/v2/items", headers = bearer)
        assertEquals("Zyx", json(items).getAsJsonObject("data").getAsJsonArray("items").single().asJsonObject.get("value").asString)
        val etag = items.headers().firstValue("ETag").get()
        assertEquals(304, send("GET", "/dictionary/v2/items", headers = bearer + ("If-None-Match" to etag)).statusCode())
    }

    @Test
    fun textServices() {
        val corrections = json(send("POST", "/autocorrect/v1?key=YOUR_API_KEY", """{"dialect":"en-US","text":"He go to school.","with":[]}"""))
        val edit = corrections.getAsJsonArray("result").single().asJsonObject.getAsJsonArray("edits").single().asJsonObject
        assertEquals("go", edit.get("o_str").asString)
        assertEquals("goes", edit.get("c_str").asString)
        assertEquals("R:VERB:SVA", edit.get("type").asString)

        val moods = json(send("POST", "/detect_mood/v1?key=YOUR_API_KEY", """{"dialect":"en","text":"I love you and I am so happy"}"""))
        val first = moods.getAsJsonArray("result")[0].asJsonObject
        assertTrue(first.get("emotion").asString in setOf("love", "joy"))
        assertEquals(0.75f, first.get("score").asFloat, 0.001f)

        val translated = json(send("POST", Translation.TEXT_PATH, """{"source":{"text":"Hello my friend Bob","dialect":"en-US"},"target":{"dialect":"de"}}"""))
        assertEquals("Hallo mein freund [Bob]", translated.getAsJsonObject("target").get("text").asString)

        send("POST", "/v3/tracking", """{"events":[{"timestamp":5,"event":{"event_name":"paywall_view"}}],"localization":"en","install_date_timestamp":1}""")
        assertEquals("paywall_view", backend.tracking.events().single().event.get("event_name").asString)
    }

    @Test
    fun sdkPaths() {
        val request = """{"purchases":[{"product_id":"io.grammatica.android.plus.01m","type":"subscription","purchase_token":"token-1",
            "billing_type":"google"}],"hash":"hash-42"}"""
        val form = "api_key=test-api&data=" + URLEncoder.encode(encrypt(request, "0123456789abcdef", true), Charsets.UTF_8)
        val response = send("POST", "/v2/google/verify", form, contentType = "application/x-www-form-urlencoded")
        val result = JsonParser.parseString(decrypt(response.body(), "0123456789abcdef", true)).asJsonObject
        assertEquals("hash-42", result.get("hash").asString)
        assertEquals("valid", result.getAsJsonObject("data").getAsJsonArray("subscriptions").single().asJsonObject.get("validation_status").asString)
        assertEquals("token-1", backend.sdk.transactionRequests().single().data.getAsJsonArray("purchases")[0].asJsonObject.get("purchase_token").asString)
    }
}
