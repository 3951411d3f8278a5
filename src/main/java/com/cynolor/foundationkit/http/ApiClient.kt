package com.cynolor.foundationkit.http

import android.os.Handler
import app.dispatch.AppIdentifiers
import app.net.AuthenticationStore
import app.net.toMediaType
import com.google.gson.Gson
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLHandshakeException
import logging.Logger

/**
 * Generic API client with authentication, retry logic, and extensible methods.
 * Uses OkHttp for HTTP requests and Gson for JSON parsing.
 *
 * @property httpClient OkHttp client instance
 * @property hostUrl Base API host URL (e.g., "api.example.com")
 * @property authenticationStore Secure token storage
 */
abstract class ApiClient(
    private val httpClient: OkHttpClient,
    private val hostUrl: String,
    private val authenticationStore: AuthenticationStore,
    private val appIdentifiers: AppIdentifiers,
    private val mainHandler: Handler
) {
    enum class HttpMethod(val httpVerb: String) {
        GET("GET"),
        PUT("PUT"),
        POST("POST"),
        PATCH("PATCH"),
        DELETE("DELETE")
    }

    enum class ContentType(val type: String) {
        JSON("application/json"),
        BINARY("application/octet-stream"),
        JPEG("image/jpeg"),
        MPEG("audio/mpeg")
    }

    enum class HeaderName(val key: String) {
        AUTHORIZATION("Authorization"),
        INSTALLATION_ID("X-Installation-ID"),
        LOCAL_INSTALLATION_ID("GUDID"),
        USER_AGENT("User-Agent"),
        CONTENT_TYPE("Content-Type"),
        CONTENT_LENGTH("Content-Length"),
        CACHE_CONTROL("Cache-Control")
    }

    /**
     * Guarded by synchronizing on the list itself. Calls are added before enqueue and removed when
     * they complete, fail or cannot be enqueued.
     */
    val activeCalls = ArrayList<Call>()

    /**
     * Returns true if the user is authenticated (has a token).
     */
    fun isAuthenticated(): Boolean {
        return authenticationStore.accessToken != null
    }

    /**
     * Makes a GET request.
     *
     * @param url Relative URL path
     * @param headers Additional headers
     * @param onSuccess Success callback with response bytes
     * @param onFailure Failure callback with exception
     */
    fun get(
        url: String,
        headers: Map<String, String> = emptyMap(),
        onSuccess: (ByteArray) -> Unit,
        onFailure: (Exception) -> Unit,
        timeout: Long? = null
    ) {
        val request = createRequest(url, HttpMethod.GET, headers)
        executeWithRetry(
            request = request,
            onSuccess = onSuccess,
            onFailure = onFailure,
            timeout = timeout
        )
    }

    /**
     * Makes a POST request.
     *
     * @param url Relative URL path
     * @param payload JSON payload string
     * @param headers Additional headers
     * @param onSuccess Success callback with response bytes
     * @param onFailure Failure callback with exception
     */
    fun post(
        url: String,
        payload: String,
        headers: Map<String, String> = emptyMap(),
        onSuccess: (ByteArray) -> Unit,
        onFailure: (Exception) -> Unit,
        timeout: Long? = null
    ) {
        val request = createRequest(url, HttpMethod.POST, headers, payload)
        executeWithRetry(
            request = request,
            onSuccess = onSuccess,
            onFailure = onFailure,
            timeout = timeout
        )
    }

    @Throws(ApiException::class)
    fun post(
        url: String,
        payload: String,
        headers: Map<String, String> = emptyMap(),
        timeout: Long? = null
    ): ByteArray {
        return executeSync(createRequest(url, HttpMethod.POST, headers, payload), timeout)
    }

    /**
     * Makes a DELETE request.
     *
     * @param url Relative URL path
     * @param headers Additional headers
     * @param onSuccess Success callback with response bytes
     * @param onFailure Failure callback with exception
     * @param timeout Optional timeout in milliseconds
     */
    fun delete(
        url: String,
        headers: Map<String, String> = emptyMap(),
        onSuccess: (ByteArray) -> Unit,
        onFailure: (Exception) -> Unit,
        timeout: Long? = null
    ) {
        val request = createRequest(url, HttpMethod.DELETE, headers)
        executeWithRetry(
            request = request,
            onSuccess = onSuccess,
            onFailure = onFailure,
            timeout = timeout
        )
    }

    /**
     * Makes a PATCH request.
     *
     * @param url Relative URL path
     * @param payload JSON payload string
     * @param headers Additional headers
     * @param onSuccess Success callback with response bytes
     * @param onFailure Failure callback with exception
     * @param timeout Optional timeout in milliseconds
     */
    fun patch(
        url: String,
        payload: String,
        headers: Map<String, String> = emptyMap(),
        onSuccess: (ByteArray) -> Unit,
        onFailure: (Exception) -> Unit,
        timeout: Long? = null
    ) {
        val request = createRequest(url, HttpMethod.PATCH, headers, payload)
        executeWithRetry(
            request = request,
            onSuccess = onSuccess,
            onFailure = onFailure,
            timeout = timeout
        )
    }

    /**
     * Posts a file as binary data.
     *
     * @param file File to upload
     * @param mimeType MIME type of the file
     * @param url Relative URL path
     * @param headers Additional headers
     * @param onSuccess Success callback with response bytes
     * @param onFailure Failure callback with exception
     * @param timeout Optional timeout in milliseconds
     */
    fun postFile(
        file: File,
        mimeType: ContentType,
        url: String,
        headers: Map<String, String> = emptyMap(),
        onSuccess: (ByteArray) -> Unit,
        onFailure: (Exception) -> Unit,
        timeout: Long? = null
    ) {
        val requestBuilder = newRequestBuilder(url, headers)
            .post(file.asRequestBody(mimeType.toMediaType()))

        executeWithRetry(
            request = requestBuilder.build(),
            onSuccess = onSuccess,
            onFailure = onFailure,
            timeout = timeout
        )
    }

    /**
     * Cancels all active calls.
     */
    fun cancelAll() {
        synchronized(activeCalls) {
            activeCalls.forEach { it.cancel() }
            activeCalls.clear()
        }
    }

    // Helper methods

    fun createRequest(
        url: String,
        method: HttpMethod,
        headers: Map<String, String> = emptyMap(),
        payload: String = ""
    ): Request {
        val requestBuilder = newRequestBuilder(url, headers)
        // Every method except GET gets a JSON body, even an empty one, so DELETE sends an empty
        // application/json body.
        val requestBody = when (method) {
            HttpMethod.GET -> null
            else -> {
                setContentHeaders(requestBuilder, payload)
                payload.toRequestBody(ContentType.JSON.toMediaType())
            }
        }
        requestBuilder.method(method.httpVerb, requestBody)
        return requestBuilder.build()
    }

    private fun setContentHeaders(request: Request.Builder, payload: String) {
        request.header(HeaderName.CONTENT_TYPE.key, ContentType.JSON.type)
        // Content-Length is the payload's String length.
        request.header(HeaderName.CONTENT_LENGTH.key, payload.length.toString())
    }

    fun newRequestBuilder(
        relativeUrl: String,
        headers: Map<String, String>
    ): Request.Builder {
        val requestBuilder = Request.Builder()
        requestBuilder.url(toHttpUrl(relativeUrl))

        // X-Installation-ID is sent only when an installation id exists, while GUDID and
        // User-Agent are always sent.
        appIdentifiers.getBackendInstallId()?.let {
            requestBuilder.header(HeaderName.INSTALLATION_ID.key, it)
        }
        requestBuilder.header(
            HeaderName.LOCAL_INSTALLATION_ID.key,
            appIdentifiers.localInstallId
        )
        requestBuilder.header(HeaderName.USER_AGENT.key, appIdentifiers.userAgent)

        // The token is read again when the header is built, after isAuthenticated has checked it
        // for null.
        if (isAuthenticated()) {
            requestBuilder.header(
                HeaderName.AUTHORIZATION.key,
                "Bearer ${authenticationStore.accessToken}"
            )
        } else {
            requestBuilder.removeHeader(HeaderName.AUTHORIZATION.key)
        }

        // Caller headers are applied last, so they replace any default header with the same name,
        // including Authorization.
        headers.forEach { (key, value) ->
            requestBuilder.header(key, value)
        }
        return requestBuilder
    }

    /**
     * Builds an absolute URL from [hostUrl] and the given relative path.
     */
    fun toHttpUrl(relativeUrl: String): HttpUrl {
        var host = hostUrl
        var scheme = "https" // Default

        when {
            hostUrl.startsWith("https://") -> {
                host = hostUrl.removePrefix("https://")
            }
            hostUrl.startsWith("http://") -> {
                host = hostUrl.removePrefix("http://")
                scheme = "http"
            }
        }

        val builder = HttpUrl.Builder().scheme(scheme).host(host.substringBefore(":")).apply { host.substringAfter(":", "").toIntOrNull()?.let { port(it) } }
        val pathComponents = relativeUrl.removeSuffix("/").split("/")
        pathComponents.forEach { builder.addPathSegment(it) }
        return builder.build()
    }

    /**
     * Executes the request; on any failure other than an [ApiException] it is retried once.
     */
    private fun executeWithRetry(
        request: Request,
        onSuccess: (ByteArray) -> Unit,
        onFailure: (Exception) -> Unit,
        timeout: Long?
    ) {
        // A retry that ends in an SSLHandshakeException sets the "ssl" key to "false"; any other
        // final failure leaves the key unchanged.
        val onRetryFailure: (Exception) -> Unit = {
            if (it is SSLHandshakeException) {
                Logger.setKey("ssl", "false")
            }
            onFailure(it)
        }
        executeWithoutRetry(
            request = request,
            onSuccess = {
                Logger.setKey("ssl", "true")
                onSuccess(it)
            },
            onFailure = {
                if (it is ApiException) {
                    mainHandler.post { onFailure(it) }
                } else {
                    // The second attempt gets the caller's onSuccess directly, so only a
                    // first-attempt success sets "ssl" to "true". A call cancelled through
                    // cancelAll never reaches this branch, so it is not retried.
                    executeWithoutRetry(request, onSuccess, onRetryFailure, timeout)
                }
            },
            timeout = timeout
        )
    }

    private fun executeWithoutRetry(
        request: Request,
        onSuccess: (ByteArray) -> Unit,
        onFailure: (Exception) -> Unit,
        timeout: Long?
    ) {
        val call = newCall(request, timeout)
        synchronized(activeCalls) { activeCalls.add(call) }
        try {
            call.enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    synchronized(activeCalls) { activeCalls.remove(call) }
                    // cancelAll cancels the calls and clears the list, and a cancelled call ends
                    // here, so its caller gets no callback at all.
                    if (call.isCanceled()) {
                        // Suppress callback for manually cancelled calls
                    } else {
                        mainHandler.post { onFailure(e) }
                    }
                }

                override fun onResponse(call: Call, response: Response) {
                    synchronized(activeCalls) { activeCalls.remove(call) }
                    try {
                        // Reads the whole body into memory; the bytes are used both for error
                        // parsing and as the success payload.
                        val bytes = response.use { it.peekBody(Long.MAX_VALUE).bytes() }
                        if (!response.isSuccessful) {
                            val exception = try {
                                parseError(bytes, response.code)
                            } catch (ex: Exception) {
                                Logger.logException(ex)
                                Exception(response.message)
                            }
                            mainHandler.post { onFailure(exception) }
                        } else {
                            mainHandler.post { onSuccess(bytes) }
                        }
                    } catch (ex: Exception) {
                        // Any exception thrown while reading the body or building the error is
                        // also delivered on the main handler.
                        mainHandler.post { onFailure(ex) }
                    }
                }
            })
        } catch (e: IOException) {
            synchronized(activeCalls) { activeCalls.remove(call) }
            mainHandler.post { onFailure(e) }
        }
    }

    @Throws(ApiException::class)
    private fun executeSync(request: Request, timeout: Long?): ByteArray {
        // Blocks the calling thread and is not added to activeCalls, so cancelAll does not affect
        // it. Besides ApiException, an IOException from execute() or an exception from parseError
        // also reaches the caller.
        val response = newCall(request, timeout).execute()
        val bytes = response.use { it.peekBody(Long.MAX_VALUE).bytes() }
        if (!response.isSuccessful) {
            throw parseError(bytes, response.code)
        }
        return bytes
    }

    private fun newCall(request: Request, timeout: Long?): Call {
        return if (timeout != null) {
            // Per-call timeout in milliseconds covering the whole call, e.g. 5000 gives a 5 s
            // limit. The derived client is built from httpClient's own builder.
            httpClient.newBuilder()
                .callTimeout(timeout, TimeUnit.MILLISECONDS)
                .build()
                .newCall(request)
        } else {
            httpClient.newCall(request)
        }
    }

    /**
     * Throws instead of returning when the body is not JSON shaped like
     * {"error":{"message":...,"code":...}}. Callers wrap it accordingly.
     */
    private fun parseError(bytes: ByteArray, httpStatusCode: Int): ApiException {
        val gson = Gson()
        val errorString = String(bytes)
        val apiErrorResponse = gson.fromJson(errorString, ApiErrorResponse::class.java)
        return ApiException(
            code = apiErrorResponse.error.code,
            httpStatusCode = httpStatusCode,
            errorMessage = apiErrorResponse.error.message
        )
    }

    /**
     * Default error response format.
     */
    data class ApiErrorResponse(
        val error: Error
    ) {
        data class Error(
            val message: String,
            val code: Int
        )
    }

    fun joinPath(path: String, segment: String): String {
        // Exactly one slash joins the two parts, e.g. joinPath("v1/", "/users") gives "v1/users".
        return path.removeSuffix("/") + "/" + segment.removePrefix("/")
    }
}
