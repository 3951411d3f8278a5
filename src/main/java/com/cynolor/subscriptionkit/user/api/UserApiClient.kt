/*
 * Sends user account requests under /accounts/v4 (create, installation setup, migration, export,
 * update, password reset, avatar upload and download, and removal of other installations) and
 * turns each response into a Result for a completion callback. Most calls build a JSON body with a
 * build helper, send it through the inherited ApiClient verbs, and pass the success bytes to a
 * parse helper. Errors thrown while a request is being started are usually caught and reported as
 * failures. PUT is sent here directly on the OkHttp client, and its callbacks are posted to the
 * same handler the base class receives. An avatar upload first writes the bytes to one shared
 * cache file, posts that file, and deletes it whichever way the request ends.
 */
package com.cynolor.subscriptionkit.user.api

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.crypto.PasswordHasher
import app.dispatch.AppIdentifiers
import okhttp3.OkHttpClient
import logging.Logger
import app.net.AuthenticationStore
import app.net.getNonBlankString
import app.net.getNonNullElement
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.annotations.SerializedName
import com.cynolor.foundationkit.http.ApiClient
import com.cynolor.foundationkit.http.ApiException
import com.cynolor.subscriptionkit.authentication.TokenResponse
import com.cynolor.subscriptionkit.purchase.Receipt
import com.cynolor.subscriptionkit.purchase.ReceiptParser.ReceiptTypeAdapter
import com.cynolor.subscriptionkit.user.User
import com.cynolor.subscriptionkit.user.UserParser
import java.io.File
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * This API client handles communication with the User API backend.
 * @param context used for persisting avatar to local file system for uploads
 */
open class UserApiClient(
    context: Context,
    private val httpClient: OkHttpClient,
    hostUrl: String,
    authenticationStore: AuthenticationStore,
    appIdentifiers: AppIdentifiers,
    private val callbackHandler: Handler,
) : ApiClient(httpClient, hostUrl, authenticationStore, appIdentifiers, callbackHandler) {
    /**
     * Takes hostUrl before httpClient, the reverse of the primary order. It builds a Handler on
     * the calling thread's Looper, or on the main Looper when that thread has none, so callbacks
     * come back on that thread.
     */
    constructor(
        context: Context,
        hostUrl: String,
        httpClient: OkHttpClient,
        authenticationStore: AuthenticationStore,
        appIdentifiers: AppIdentifiers,
    ) : this(
        context,
        httpClient,
        hostUrl,
        authenticationStore,
        appIdentifiers,
        Handler(Looper.myLooper() ?: Looper.getMainLooper()),
    )

    private val basePath = "/accounts/v4"
    private val usersPath = "$basePath/users"
    private val setupPath = "$basePath/setup"

    /**
     * The JSON body for user creation. Gson serializes its properties email, name, password,
     * client_id and receipts. The plain password is only a constructor parameter, not a property,
     * so only its hash reaches the JSON.
     */
    class UserCreatePayload(
        user: User,
        plainTextPassword: String,
        @SerializedName("client_id") val clientId: String,
        val receipts: List<Receipt>?
    ) {
        /**
         * A user with no email is sent as an empty string, never as null.
         */
        val email: String = user.email ?: ""
        val name: String? = user.name
        /**
         * Hashed once, when the payload is built, not when it is serialized.
         */
        val password: String = PasswordHasher.hash(plainTextPassword)

        companion object {
            // Creates a new Gson on each call and registers ReceiptTypeAdapter so that Receipt
            // entries in receipts use that adapter.
            fun getGsonParser(): Gson = GsonBuilder()
                .registerTypeAdapter(Receipt::class.java, ReceiptTypeAdapter())
                .create()
        }

        fun toJsonString(): String {
            val gson = getGsonParser()
            return gson.toJson(this)
        }
    }

    /**
     * Lazy, so context.cacheDir is only read the first time the file is used. Every upload writes
     * to this same path.
     */
    val avatarCacheFile: File by lazy {
        File(context.cacheDir, "avatarCache.jpg")
    }

    /**
     * Create a new user with email and password.
     *
     * @param user with email and name
     * @param plainPassword password in plain text. Hashing is handled by this method
     * @param clientId the client id sent with the new user
     * @param receipts a list of [com.cynolor.subscriptionkit.purchase.Receipt]
     * @param onCompletion return the newly saved user or error
     */
    open fun createUser(
        user: User,
        plainPassword: String,
        clientId: String,
        receipts: List<Receipt>?,
        onCompletion: (Result<User>) -> Unit
    ) {
        // Building the JSON runs inside the try, so an error from hashing or serialization reaches
        // onCompletion as a failure.
        try {
            post(
                url = usersPath,
                payload = buildCreateUserJson(user, plainPassword, clientId, receipts),
                headers = emptyMap(),
                onSuccess = { data -> parseUser(data, onCompletion) },
                onFailure = { error -> onCompletion(Result.failure(error)) },
            )
        } catch (e: Exception) {
            onCompletion(Result.failure(e))
        }
    }

    /**
     * Get an installationId.
     *
     * @param clientId the client id sent with the request
     * @param onCompletion return an installationId or error
     */
    fun fetchInstallationId(
        clientId: String,
        onCompletion: (Result<String>) -> Unit
    ) {
        try {
            // The body is {"client_id": clientId}, and a successful answer must carry a non-blank
            // installation_id.
            val requestString = buildClientIdJson(clientId)
            post(
                url = setupPath,
                payload = requestString,
                headers = emptyMap(),
                onSuccess = { data -> parseInstallationId(data, onCompletion) },
                onFailure = { error -> onCompletion (Result.failure(error)) },
            )
        } catch (e: Exception) {
            onCompletion(Result.failure(e))
        }
    }

    /**
     * Migrate an existing user with token.
     *
     * @param userId id of the user to migrate
     * @param clientId the client id sent with the request
     * @param onCompletion return a [TokenResponse] or error
     */
    fun migrateUser(
        userId: Long,
        clientId: String,
        onCompletion: (Result<TokenResponse>) -> Unit
    ) {
        // Joins usersPath with "<userId>/migrate". For userId 42 the segment is "42/migrate". A
        // successful body is parsed as a TokenResponse.
        val path = joinPath(usersPath, "$userId/migrate")
        try {
            val requestString = buildClientIdJson(clientId)
            post(
                url = path,
                payload = requestString,
                headers = emptyMap(),
                onSuccess = { data -> parseTokenResponse(data, onCompletion) },
                onFailure = { error -> onCompletion (Result.failure(error)) },
            )
        } catch (e: Exception) {
            onCompletion(Result.failure(e))
        }
    }

    open fun exportUser(userId: Long, onCompletion: (Result<User>) -> Unit) {
        // Without authentication the callback fails at once with
        // UserAuthenticationRequiredException, and no request is sent.
        if (!isAuthenticated()) {
            onCompletion(Result.failure(UserAuthenticationRequiredException()))
            return
        }

        try {
            get(
                url = joinPath(usersPath, "$userId.json"),
                headers = emptyMap(),
                onSuccess = { data -> parseUser(data, onCompletion)},
                onFailure = { error -> onCompletion(Result.failure(error)) },
            )
        } catch (e: Exception) {
            onCompletion(Result.failure(e))
        }
    }

    /**
     * buildUpdateUserJson calls its callback synchronously, so the PUT is started or the failure
     * is reported before this method returns. The user is addressed by existingUser.serverId.
     */
    open fun updateUser(
        existingUser: User,
        user: User?,
        password: String?,
        onCompletion: (Result<User>) -> Unit
    ) = buildUpdateUserJson(existingUser, user, password) { jsonResult ->
        if (jsonResult.exceptionOrNull() == null) {
            put(
                url = joinPath(usersPath, existingUser.serverId.toString()),
                payload = jsonResult.getOrThrow(),
                headers = emptyMap(),
                onSuccess = { data -> parseUser(data, onCompletion) },
                onFailure = { error -> onCompletion(Result.failure(error)) }
            )
        } else {
            // In this branch the Result holds an exception, for example the "no changed user
            // values" failure.
            onCompletion(Result.failure(jsonResult.exceptionOrNull()!!))
        }
    }

    /**
     * The response body is ignored, and any success is reported by calling onSuccess with no
     * arguments.
     */
    open fun resetPassword(email: String, onSuccess: () -> Unit, onFailure: (Exception) -> Unit) {
        try {
            post(
                url = joinPath(usersPath, "reset_password"),
                payload = buildResetPasswordJson(email),
                headers = emptyMap(),
                onSuccess = { onSuccess() },
                onFailure = onFailure
            )
        } catch (e: Exception) {
            onFailure(e)
        }
    }

    /**
     * Deletes every installation of the user except the current one.
     */
    fun deleteOtherInstallations(
        userId: Long,
        currentInstallationId: String,
        onCompletion: (Result<Unit>) -> Unit
    ) {
        // Lists the user's installations with a GET and keeps each non-null installation_id except
        // currentInstallationId. It then sends one DELETE per remaining id under the same path. A
        // list body that is not a JSON array of objects throws inside onSuccess, where this try
        // does not reach.
        val path = joinPath(usersPath, "$userId/installations")
        try {
            get(
                url = path,
                headers = emptyMap(),
                onSuccess = { data ->
                    val installationsToDelete = UserParser.gsonParser.fromJson(String(data), JsonArray::class.java)
                        .map { it.asJsonObject }
                        .mapNotNull { json ->
                            json.getNonNullElement("installation_id")?.asString
                        }
                        .filter { it != currentInstallationId }

                    // onCompletion runs once, after the last DELETE has answered (at once when no
                    // other installation is listed), with the first failure if any failed.
                    var pending = installationsToDelete.size
                    var failure: Throwable? = null
                    val onAnswer = { error: Throwable? ->
                        failure = failure ?: error
                        if (--pending == 0) onCompletion(failure?.let { Result.failure<Unit>(it) } ?: Result.success(Unit))
                    }
                    if (pending == 0) onCompletion(Result.success(Unit))
                    installationsToDelete.forEach { installationId ->
                        val installationRequestPath = joinPath(path, installationId)
                        try {
                            delete(
                                url = installationRequestPath,
                                headers = emptyMap(),
                                onSuccess = { onAnswer(null) },
                                onFailure = { error -> onAnswer(error) }
                            )
                        } catch (e: Exception) {
                            // A DELETE that throws before starting is logged and counts as failed.
                            Logger.debug(e)
                            onAnswer(e)
                        }
                    }
                },
                onFailure = { e -> onCompletion(Result.failure(e)) }
            )
        } catch (e: Exception) {
            onCompletion(Result.failure(e))
        }
    }

    /**
     * Requires authentication like exportUser. The bytes are sent as JPEG content to the
     * "<userId>.png" path.
     */
    open fun uploadAvatar(userId: Long, avatar: ByteArray, onCompletion: (Result<Unit>) -> Unit) {
        if (!isAuthenticated()) {
            onCompletion(Result.failure(UserAuthenticationRequiredException()))
            return
        }

        try {
            // The file must be written before postFile reads it. If the write fails, the catch
            // below reports it and nothing is posted.
            writeAvatarFile(avatar)
            postFile(
                file = avatarCacheFile,
                mimeType = ContentType.JPEG,
                url = joinPath(usersPath, "$userId.png"),
                headers = emptyMap(),
                onSuccess = {
                    clearAvatarCache()
                    onCompletion(Result.success(Unit))
                },
                onFailure = { error ->
                    clearAvatarCache()
                    onCompletion(Result.failure(error))
                }
            )
        } catch (e: Exception) {
            onCompletion(Result.failure(e))
        }
    }

    /**
     * Download avatar image data
     *
     * @param userId id of the user whose avatar is downloaded
     * @param onCompletion will return image data as [ByteArray]
     *
     * @see uploadAvatar
     */
    open fun downloadAvatar(userId: Long, onCompletion: (Result<ByteArray>) -> Unit) {
        // The raw response bytes are passed through unparsed. There is no try here, so an
        // exception thrown while starting get propagates to the caller.
        if (!isAuthenticated()) {
            onCompletion(Result.failure(UserAuthenticationRequiredException()))
            return
        }

        get(
            url = joinPath(usersPath, "$userId.png"),
            headers = emptyMap(),
            onSuccess = { onCompletion(Result.success(it)) },
            onFailure = { onCompletion(Result.failure(it)) }
        )
    }

    /**
     * Returns the JSON string of a UserCreatePayload, which hashes plainPassword on the way.
     */
    fun buildCreateUserJson(
        user: User,
        plainPassword: String,
        clientId: String,
        receipts: List<Receipt>?
    ) = UserCreatePayload(user, plainPassword, clientId, receipts).toJsonString()

    /**
     * Produces {"client_id":"<clientId>"}. It is used by both fetchInstallationId and migrateUser.
     */
    fun buildClientIdJson(clientId: String): String {
        val clientIdJson = JsonObject().apply {
            addProperty("client_id", clientId)
        }
        val gson = GsonBuilder()
            .serializeNulls()
            .create()

        return gson.toJson(clientIdJson)
    }

    /**
     * Produces {"email":"<recoverEmail>"} for the reset_password request.
     */
    fun buildResetPasswordJson(recoverEmail: String): String {
        val emailJson = JsonObject().apply {
            addProperty("email", recoverEmail)
        }
        val gson = GsonBuilder()
            .create()

        return gson.toJson(emailJson)
    }

    /**
     * Includes only fields that differ from existingUser and are not blank, and always hashes the
     * password. Example: existing email a@x and name Al, new email a@x and name Bo, password null.
     * The email matches, so it is dropped, and the result is {"name":"Bo"}. A null user
     * contributes no fields.
     */
    fun buildUpdateUserJson(
        existingUser: User,
        user: User?,
        password: String?,
        onCompletion: (Result<String>) -> Unit
    ) {
        val json = JsonObject()

        // takeIf yields null when the new value equals the existing one, so unchanged values are
        // left out.
        val email = user?.email.takeIf { it != existingUser.email } ?: null
        val name = user?.name.takeIf { it != existingUser.name } ?: null

        // Blank values are skipped as well, so a field cannot be set to an empty string through
        // this method.
        email?.takeIf { it.isNotBlank() }?.also { json.addProperty("email", it) }
        name?.takeIf { it.isNotBlank() }?.also { json.addProperty("name", it) }
        password?.takeIf { it.isNotBlank() }
            ?.also { json.addProperty("password", PasswordHasher.hash(it)) }

        // An empty object is never sent. With no added field, the callback gets a failure instead.
        if (json.entrySet().size == 0 && password.isNullOrBlank()) {
            onCompletion(Result.failure(RuntimeException("There are no changed user values")))
        } else {
            onCompletion(Result.success(Gson().toJson(json)))
        }
    }

    /**
     * Decodes the body as UTF-8 and reads a non-blank installation_id. Gson returns null for an
     * empty body, and that, like a missing or blank id, ends in JsonParseException. Malformed JSON
     * also throws, and runCatching turns it into a failure.
     */
    fun parseInstallationId(
        response: ByteArray,
        onCompletion: (Result<String>) -> Unit
    ) {
        val data = response.toString(Charsets.UTF_8)
        runCatching {
            when (val json = Gson().fromJson(data, JsonObject::class.java)?.getNonBlankString("installation_id")) {
                null -> throw JsonParseException("Could not parse response string into ClientCredentials")
                else -> Result.success(json)
            }
        }.fold(
            onSuccess = { onCompletion(it) },
            onFailure = { error -> onCompletion(Result.failure(error)) }
        )
    }

    fun parseTokenResponse(
        response: ByteArray,
        onCompletion: (Result<TokenResponse>) -> Unit
    ) {
        // Gson returns null only for empty input, which becomes a JsonParseException. Malformed
        // JSON throws and is caught by runCatching.
        runCatching {
            val json = Gson().fromJson(String(response), TokenResponse::class.java)
                ?: throw JsonParseException("Could not parse response string into TokenResponse")

            Result.success(json)
        }.fold(
            onSuccess = { onCompletion(it) },
            onFailure = { onCompletion(Result.failure(it)) }
        )
    }

    fun parseUser(
        response: ByteArray,
        onCompletion: (Result<User>) -> Unit
    ) {
        val data = response.toString(Charsets.UTF_8)
        runCatching {
            // An empty body gives a null result from Gson, which is reported as a failure with a
            // plain Exception carrying no message.
            val user = UserParser.gsonParser.fromJson(data, User::class.java) ?: throw Exception()
            Result.success(user)
        }.fold(
            onSuccess = { onCompletion(it) },
            onFailure = { onCompletion(Result.failure(it)) }
        )
    }

    /**
     * createNewFile returns false when the file already exists, so the exists check fails only
     * when no file could be made. writeBytes then replaces any earlier contents.
     */
    @Throws(Exception::class)
    fun writeAvatarFile(bytes: ByteArray) {
        avatarCacheFile.createNewFile()

        if (!avatarCacheFile.exists()) {
            throw Exception("file not created")
        }

        avatarCacheFile.writeBytes(bytes)
    }

    /**
     * Makes a PUT request with a JSON payload. ApiClient builds the request (its headers and token)
     * but has no PUT call, so it runs here on the same client, once; the callbacks run on the
     * callback handler, and an error body {"error":{"message","code"}} becomes an [ApiException].
     */
    fun put(
        url: String,
        payload: String,
        headers: Map<String, String> = emptyMap(),
        onSuccess: (ByteArray) -> Unit,
        onFailure: (Exception) -> Unit,
    ) {
        // Enqueued asynchronously on httpClient, with the request built by the inherited
        // createRequest. Transport errors such as timeouts reach onFailure as IOException, posted
        // to the handler.
        httpClient.newCall(createRequest(url, HttpMethod.PUT, headers, payload)).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                callbackHandler.post { onFailure(e) }
            }

            override fun onResponse(call: Call, response: Response) {
                // use closes the response after the body is read. A missing body becomes an empty
                // array.
                val bytes = response.use { it.body?.bytes() ?: ByteArray(0) }
                // A non-2xx answer is read as {"error":{"code","message"}} into an ApiException
                // that carries both codes. If that parse throws, for example on a non-JSON body or
                // a missing error object, the HTTP reason phrase is used instead.
                val error = if (response.isSuccessful) null else try {
                    val body = Gson().fromJson(String(bytes), ApiErrorResponse::class.java)
                    ApiException(body.error.code, response.code, body.error.message)
                } catch (e: Exception) {
                    Exception(response.message)
                }
                // One post to the handler, so exactly one of the two callbacks runs, on the
                // handler's thread.
                callbackHandler.post { if (error == null) onSuccess(bytes) else onFailure(error) }
            }
        })
    }

    /**
     * Deletes the shared avatar file after an upload. Its result and any exception are ignored, so
     * the upload's reported outcome does not depend on it.
     */
    private fun clearAvatarCache() {
        try {
            avatarCacheFile.delete()
        } catch (e: Exception) {
        }
    }
}
