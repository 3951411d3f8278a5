// Backend stand-in for the app's servers, for local runs and tests: the accounts server.
// Users with salted password hashes, sign-up, sign-in (email, Google id token, refresh token),
// JWT access tokens signed with the stand-in's own random key, installations, profile, avatar,
// newsletter, password reset and account deletion (paths /accounts/v4/...).
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64
import java.util.UUID
import javax.crypto.Mac
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

class Accounts(private val subscriptions: Subscriptions) {

    class Installation(val id: String, val clientId: String, val userAgent: String?, val registeredMs: Long) {
        private val agent = userAgent?.let { USER_AGENT.find(it) }

        /** The app's package, first word of "<pkg> <ver> rv:<code> (<device>; Android ..; <locale>)". */
        val bundleId: String get() = agent?.groupValues?.get(1) ?: clientId
        val appName: String get() = agent?.let { "${it.groupValues[1]} ${it.groupValues[2]}" } ?: clientId
        val device: String get() = agent?.groupValues?.get(3) ?: ""
    }

    private class PasswordHash(val salt: ByteArray, val hash: ByteArray)

    private class Account(val id: Long, var email: String, var name: String?) {
        var password: PasswordHash? = null
        var googleSubject: String? = null
        var newsletterEmail: String? = null
        var newsletter = NOT_SUBSCRIBED
        var avatar: ByteArray? = null
        val installationIds = LinkedHashSet<String>()
        val licenses = LinkedHashMap<String, Subscriptions.License>()
    }

    /** A mail the stand-in would have sent (it has no mail server). */
    data class Mail(val to: String, val subject: String, val body: String)

    /** What tests read of a user; the password only as its salted hash. */
    data class UserRecord(
        val id: Long,
        val email: String,
        val name: String?,
        val passwordHash: String?,
        val googleSubject: String?,
        val newsletter: String,
        val installationIds: List<String>,
        val avatarSize: Int,
        val licensedProducts: List<String>,
    )

    private val accounts = LinkedHashMap<Long, Account>()
    private val installations = LinkedHashMap<String, Installation>()
    private val refreshTokens = HashMap<String, Pair<Long, String?>>()
    private val outbox = ArrayList<Mail>()
    private var nextUserId = 1L
    private val random = SecureRandom()
    private val signingKey = ByteArray(32).also { random.nextBytes(it) }

    /** Called with the id of each deleted user, so that other parts drop what they keep for it. */
    var onDeleted: (Long) -> Unit = {}

    @Synchronized
    fun users(): List<UserRecord> = accounts.values.map { account ->
        UserRecord(
            account.id, account.email, account.name,
            account.password?.let { hex(it.salt) + "$" + hex(it.hash) },
            account.googleSubject, account.newsletter, account.installationIds.toList(),
            account.avatar?.size ?: 0, account.licenses.values.map { it.productId },
        )
    }

    @Synchronized
    fun installations(): List<Installation> = installations.values.toList()

    @Synchronized
    fun mails(): List<Mail> = outbox.toList()

    fun routes(): List<Route> = listOf(
        Route("POST", "/accounts/v4/oauth/token") { request, _ -> locked { token(request) } },
        Route("POST", "/accounts/v4/setup") { request, _ -> locked { setup(request) } },
        Route("POST", "/accounts/v4/users") { request, _ -> locked { createUser(request) } },
        Route("POST", "/accounts/v4/users/reset_password") { request, _ -> locked { resetPassword(request) } },
        Route("GET", "/accounts/v4/users/(\\d+)\\.json") { request, ids ->
            locked { jsonResponse(userJson(authorize(request, ids[0]))) }
        },
        Route("PUT", "/accounts/v4/users/(\\d+)") { request, ids -> locked { updateUser(request, ids[0]) } },
        Route("DELETE", "/accounts/v4/users/(\\d+)") { request, ids -> locked { deleteUser(request, ids[0]) } },
        Route("POST", "/accounts/v4/users/(\\d+)/migrate") { request, ids -> locked { migrate(request, ids[0]) } },
        Route("GET", "/accounts/v4/users/(\\d+)/installations") { request, ids ->
            locked { listInstallations(request, ids[0]) }
        },
        Route("DELETE", "/accounts/v4/users/(\\d+)/installations/([^/]+)") { request, ids ->
            locked { deleteInstallation(request, ids[0], ids[1]) }
        },
        Route("POST", "/accounts/v4/users/(\\d+)\\.png") { request, ids -> locked { uploadAvatar(request, ids[0]) } },
        Route("GET", "/accounts/v4/users/(\\d+)\\.png") { request, ids -> locked { downloadAvatar(request, ids[0]) } },
        Route("GET", "/accounts/v4/users/(\\d+)/newsletter") { request, ids ->
            locked { newsletterJson(authorize(request, ids[0])) }
        },
        Route("POST", "/accounts/v4/users/(\\d+)/newsletter") { request, ids ->
            locked { subscribeNewsletter(request, ids[0]) }
        },
        Route("DELETE", "/accounts/v4/users/(\\d+)/newsletter") { request, ids ->
            locked { authorize(request, ids[0]).also { it.newsletter = NOT_SUBSCRIBED }.let(::newsletterJson) }
        },
        Route("GET", "/accounts/v4/users/(\\d+)/data") { request, ids -> locked { personalData(request, ids[0]) } },
        Route("GET", "/accounts/v4/users/(\\d+)/subscriptions") { request, ids ->
            locked { subscriptionsJson(request, ids[0]) }
        },
    )

    private inline fun <T> locked(block: () -> T): T = synchronized(this) { block() }

    // Tokens

    /** The body's fields tell the grant (grant_type is left out when it is the default). */
    private fun token(request: Request): Response {
        val body = request.json()
        body.requireString("client_id")
        val account = when {
            body.has("refresh_token") -> return refresh(request, body.requireString("refresh_token"))
            body.has("service") -> thirdPartyAccount(body.requireString("service"), body.requireString("token"))
            else -> emailAccount(body.requireString("email"), body.requireString("password"))
        }
        attachReceipts(account, body.array("receipts"))
        return jsonResponse(issueTokens(account, knownInstallation(request)))
    }

    private fun emailAccount(email: String, password: String): Account {
        val account = findByEmail(email)
        val stored = account?.password
        if (account == null || stored == null || !MessageDigest.isEqual(stored.hash, hash(password, stored.salt))) {
            throw HttpError(401, "Your email address or password is incorrect")
        }
        return account
    }

    /** Google sign-in: the id token is a JWT whose payload names the Google account (email, sub). */
    private fun thirdPartyAccount(service: String, token: String): Account {
        if (service != "google") throw HttpError(400, "Sign-in with $service is not available")
        val parts = token.split(".")
        if (parts.size != 3) throw HttpError(401, "The Google id token could not be read")
        val claims = try {
            JsonParser.parseString(String(Base64.getUrlDecoder().decode(parts[1]), Charsets.UTF_8)).asJsonObject
        } catch (e: Exception) {
            throw HttpError(401, "The Google id token could not be read")
        }
        val expiry = claims.get("exp")?.takeIf { it.isJsonPrimitive }?.asLong
        if (expiry != null && expiry * 1000 < System.currentTimeMillis()) throw HttpError(401, "The Google id token has expired")
        val email = claims.string("email")?.takeIf { it.isNotBlank() }
            ?: throw HttpError(401, "The Google id token carries no email address")
        val subject = claims.string("sub") ?: email
        val account = accounts.values.firstOrNull { it.googleSubject == subject }
            ?: findByEmail(email)
            ?: newAccount(email, claims.string("name"))
        account.googleSubject = subject
        return account
    }

    private fun refresh(request: Request, refreshToken: String): Response {
        val (userId, installationId) = refreshTokens.remove(refreshToken)
            ?: throw HttpError(401, "The refresh token is not valid")
        val account = accounts[userId] ?: throw HttpError(401, "The refresh token is not valid")
        return jsonResponse(issueTokens(account, knownInstallation(request) ?: installationId))
    }

    /** A signed-in user gets new tokens for this client. */
    private fun migrate(request: Request, userId: String): Response {
        val account = authorize(request, userId)
        request.json().requireString("client_id")
        return jsonResponse(issueTokens(account, knownInstallation(request)))
    }

    private fun issueTokens(account: Account, installationId: String?): JsonObject {
        installationId?.let { account.installationIds += it }
        val now = System.currentTimeMillis() / 1000
        val header = jsonObject("alg" to "HS256", "typ" to "JWT")
        val payload = jsonObject("user" to account.id, "sub" to installationId, "iat" to now, "exp" to now + ACCESS_TOKEN_SECONDS)
        val unsigned = base64Url(header.toString().toByteArray()) + "." + base64Url(payload.toString().toByteArray())
        val refreshToken = base64Url(ByteArray(32).also { random.nextBytes(it) })
        refreshTokens[refreshToken] = account.id to installationId
        return jsonObject("access_token" to unsigned + "." + base64Url(sign(unsigned)), "refresh_token" to refreshToken)
    }

    private fun sign(data: String): ByteArray = Mac.getInstance("HmacSHA256").run {
        init(SecretKeySpec(signingKey, "HmacSHA256"))
        doFinal(data.toByteArray())
    }

    /** The user of the request's bearer token, or 401 (the app then refreshes its token). */
    private fun authenticate(request: Request): Account {
        val token = request.header("Authorization")?.removePrefix("Bearer ")?.trim()
            ?: throw HttpError(401, "Authentication required")
        val parts = token.split(".")
        if (parts.size != 3 || !MessageDigest.isEqual(base64Url(sign(parts[0] + "." + parts[1])).toByteArray(), parts[2].toByteArray())) {
            throw HttpError(401, "The access token is not valid")
        }
        val payload = JsonParser.parseString(String(Base64.getUrlDecoder().decode(parts[1]))).asJsonObject
        if (payload.get("exp").asLong < System.currentTimeMillis() / 1000) throw HttpError(401, "The access token has expired")
        return accounts[payload.get("user").asLong] ?: throw HttpError(401, "The user no longer exists")
    }

    /** The token's user when it is the one the path names, else 403. */
    private fun authorize(request: Request, userId: String): Account {
        val account = authenticate(request)
        if (account.id != userId.toLong()) throw HttpError(403, "The token belongs to another user")
        return account
    }

    /** The user of a bearer token when the request carries one (verify works without). */
    fun optionalUser(request: Request): Long? = locked {
        if (request.header("Authorization") == null) null else authenticate(request).id
    }

    fun attachLicenses(userId: Long, licenses: List<Subscriptions.License>) = locked {
        accounts[userId]?.let { account -> licenses.forEach { account.licenses[it.token] = it } }
    }

    private fun attachReceipts(account: Account, receipts: JsonArray?) {
        receipts ?: return
        subscriptions.verify(receipts).forEach { account.licenses[it.token] = it }
    }

    // Installations

    /** Registers an installation of a client and answers its id. */
    private fun setup(request: Request): Response {
        val clientId = request.json().requireString("client_id")
        val installation = Installation(UUID.randomUUID().toString(), clientId, request.header("User-Agent"), System.currentTimeMillis())
        installations[installation.id] = installation
        return jsonResponse(jsonObject("installation_id" to installation.id))
    }

    private fun knownInstallation(request: Request): String? =
        request.header("X-Installation-ID")?.takeIf { it in installations }

    private fun listInstallations(request: Request, userId: String): Response {
        val account = authorize(request, userId)
        return jsonResponse(jsonArray(account.installationIds.map { id ->
            val installation = installations[id]
            jsonObject(
                "installation_id" to id,
                "client_id" to installation?.clientId,
                "name" to installation?.appName,
                "model" to installation?.device,
                "registered_date_ms" to installation?.registeredMs,
            )
        }))
    }

    private fun deleteInstallation(request: Request, userId: String, installationId: String): Response {
        val account = authorize(request, userId)
        if (!account.installationIds.remove(installationId)) throw HttpError(404, "No such installation")
        refreshTokens.values.removeIf { it.first == account.id && it.second == installationId }
        return okResponse()
    }

    // Users

    /** Sign-up with email and (client-hashed) password; answers the user. */
    private fun createUser(request: Request): Response {
        val body = request.json()
        body.requireString("client_id")
        val email = body.requireString("email").trim()
        val password = body.requireString("password")
        if (!EMAIL.matches(email)) throw HttpError(400, "Please enter a valid email address")
        if (findByEmail(email) != null) throw HttpError(409, "An account with this email address already exists")
        val account = newAccount(email, body.string("name")?.takeIf { it.isNotBlank() })
        account.password = newPassword(password)
        knownInstallation(request)?.let { account.installationIds += it }
        attachReceipts(account, body.array("receipts"))
        return jsonResponse(userJson(account))
    }

    /** Changes the fields sent (email, name, password). */
    private fun updateUser(request: Request, userId: String): Response {
        val account = authorize(request, userId)
        val body = request.json()
        if (body.size() == 0) throw HttpError(400, "There are no changed user values")
        body.string("email")?.trim()?.let { email ->
            if (!EMAIL.matches(email)) throw HttpError(400, "Please enter a valid email address")
            val owner = findByEmail(email)
            if (owner != null && owner !== account) throw HttpError(409, "This email address is already used by another account")
            account.email = email
        }
        body.string("name")?.let { account.name = it }
        body.string("password")?.let { account.password = newPassword(it) }
        return jsonResponse(userJson(account))
    }

    /** "Sends" a reset link to an existing account's address. */
    private fun resetPassword(request: Request): Response {
        val email = request.json().requireString("email").trim()
        val account = findByEmail(email) ?: throw HttpError(404, "There is no account with this email address")
        val resetToken = base64Url(ByteArray(16).also { random.nextBytes(it) })
        outbox += Mail(account.email, "Reset your password", "Reset code: $resetToken")
        return okResponse()
    }

    /** The typed email must match; an active subscription answers 412. */
    private fun deleteUser(request: Request, userId: String): Response {
        val account = authorize(request, userId)
        val body = request.json()
        if (!body.requireString("confirmation_text").trim().equals(account.email, ignoreCase = true)) {
            throw HttpError(400, "The confirmation text does not match the account's email address")
        }
        val ignoreCanceled = body.get("ignore_canceled_running_subscriptions")?.asBoolean ?: false
        val now = System.currentTimeMillis()
        val blocking = account.licenses.values.filter { it.expiresMs > now && (it.autoRenewing || !ignoreCanceled) }
        if (blocking.isNotEmpty()) throw HttpError(412, "The account has an active subscription")
        accounts.remove(account.id)
        refreshTokens.values.removeIf { it.first == account.id }
        onDeleted(account.id)
        return okResponse()
    }

    private fun uploadAvatar(request: Request, userId: String): Response {
        val account = authorize(request, userId)
        if (imageType(request.body) == null) throw HttpError(415, "The avatar must be a PNG or JPEG image")
        account.avatar = request.body
        return okResponse()
    }

    private fun downloadAvatar(request: Request, userId: String): Response {
        val avatar = authorize(request, userId).avatar ?: throw HttpError(404, "No avatar")
        return Response(200, avatar, imageType(avatar)!!)
    }

    private fun subscribeNewsletter(request: Request, userId: String): Response {
        val account = authorize(request, userId)
        val email = request.json().requireString("email").trim()
        if (!EMAIL.matches(email)) throw HttpError(400, "Please enter a valid email address")
        account.newsletterEmail = email
        account.newsletter = SUBSCRIBED
        return newsletterJson(account)
    }

    private fun newsletterJson(account: Account) =
        jsonResponse(jsonObject("email" to (account.newsletterEmail ?: account.email), "status" to account.newsletter))

    /** The data kept about the user. */
    private fun personalData(request: Request, userId: String): Response {
        val account = authorize(request, userId)
        val accountInstallations = account.installationIds.mapNotNull { installations[it] }
        val items = listOfNotNull(
            item("email", listOf(account.email)),
            account.name?.let { item("name", listOf(it)) },
            account.googleSubject?.let { item("provider_id", listOf("google:$it")) },
            item("installations", account.installationIds.toList()),
            item("devices", accountInstallations.map { jsonObject("device_model" to it.device, "device_name" to it.appName) }),
            item("purchases", account.licenses.values.map { it.productId }),
            account.avatar?.let { item("avatar_b64", listOf(Base64.getEncoder().encodeToString(it))) },
        )
        return jsonResponse(jsonObject("data" to jsonArray(items)))
    }

    private fun item(type: String, values: List<Any>) = jsonObject("type" to type, "values" to jsonArray(values))

    /** The user's subscriptions, from the licences verified for it. */
    private fun subscriptionsJson(request: Request, userId: String): Response {
        val account = authorize(request, userId)
        val now = System.currentTimeMillis()
        val subscriptionsJson = account.licenses.values.map { license ->
            jsonObject(
                "subscription_id" to license.orderId,
                "expires_date_ms" to license.expiresMs,
                "quantity" to license.quantity,
                "total_price" to 0,
                "bundle_id" to license.bundleId,
                "product_id" to license.productId,
                "is_trial_period" to license.trial,
                "state" to license.status(now),
                "price_per_unit" to 0,
                "plan_id" to license.productId,
                "subscription_duration" to ((license.expiresMs - license.periodStartMs) / DAY_MS).toInt(),
            )
        }
        val providers = if (subscriptionsJson.isEmpty()) emptyList() else listOf(
            jsonObject(
                "manage_link" to "https://play.google.com/store/account/subscriptions",
                "name" to "Google Play",
                "subscriptions" to jsonArray(subscriptionsJson),
            )
        )
        return jsonResponse(jsonObject("providers" to jsonArray(providers)))
    }

    /** The user JSON UserParser reads. */
    private fun userJson(account: Account): JsonObject {
        val accountInstallations = account.installationIds.mapNotNull { installations[it] }
        val bundles = (accountInstallations.map { it.bundleId } + account.licenses.values.map { it.bundleId }).distinct()
        val apps = bundles.map { bundle ->
            jsonObject(
                "bundle_id" to bundle,
                "purchases" to jsonArray(account.licenses.values.filter { it.bundleId == bundle }.map { subscriptions.licenseJson(it) }),
                "installations" to jsonArray(accountInstallations.filter { it.bundleId == bundle }.map {
                    jsonObject("id" to it.id, "name" to it.appName, "model" to it.device, "registered_date_ms" to it.registeredMs)
                }),
            )
        }
        return jsonObject(
            "user_id" to account.id,
            "email" to account.email,
            "name" to account.name,
            "newsletter" to (account.newsletter == SUBSCRIBED),
            "attributions" to JsonArray(),
            "apps" to jsonArray(apps),
        )
    }

    private fun findByEmail(email: String) = accounts.values.firstOrNull { it.email.equals(email.trim(), ignoreCase = true) }

    private fun newAccount(email: String, name: String?) = Account(nextUserId++, email, name).also { accounts[it.id] = it }

    private fun newPassword(password: String): PasswordHash {
        val salt = ByteArray(16).also { random.nextBytes(it) }
        return PasswordHash(salt, hash(password, salt))
    }

    private fun hash(password: String, salt: ByteArray): ByteArray =
        SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
            .generateSecret(PBEKeySpec(password.toCharArray(), salt, 10_000, 256)).encoded

    private fun imageType(bytes: ByteArray): String? = when {
        bytes.size > 8 && bytes[0] == 0x89.toByte() && bytes[1] == 'P'.code.toByte() && bytes[2] == 'N'.code.toByte() -> "image/png"
        bytes.size > 3 && bytes[0] == 0xFF.toByte() && bytes[1] == 0xD8.toByte() -> "image/jpeg"
        else -> null
    }

    companion object {
        const val SUBSCRIBED = "SUBSCRIBED"
        const val NOT_SUBSCRIBED = "NOT_SUBSCRIBED"
        const val ACCESS_TOKEN_SECONDS = 3600L
        const val DAY_MS = 24L * 60 * 60 * 1000

        /** The email pattern the app's own validation uses. */
        val EMAIL = Regex("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}")
        private val USER_AGENT = Regex("^(\\S+) (\\S+) rv:\\S+ \\((.*?); Android")

        fun base64Url(bytes: ByteArray): String = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)

        private fun hex(bytes: ByteArray) = bytes.joinToString("") { "%02x".format(it) }
    }
}
