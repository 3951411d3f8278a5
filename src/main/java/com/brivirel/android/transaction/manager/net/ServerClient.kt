/*
 * Sends purchase and device data to the transaction server and turns the reply into an
 * InternalVerificationResult. verify and sendPurchases build the same body (device data,
 * purchases, history and a fresh random hash), serialize it with Gson, encrypt it and POST it as a
 * form to different configured paths. Both then use one reply handler. It decrypts and parses the
 * reply, shifts it by the server-to-device clock offset taken from the Date header, and accepts it
 * only if it echoes the request's hash and reports error 0. Both public methods catch all
 * exceptions and return a default result.
 */
package com.brivirel.android.transaction.manager.net

import com.brivirel.android.transaction.manager.core.Config
import com.brivirel.android.transaction.manager.model.data.InternalVerificationResult
import com.brivirel.android.transaction.manager.model.data.PurchaseData
import com.brivirel.android.transaction.manager.model.data.PurchaseHistory
import com.brivirel.android.transaction.manager.net.data.ServerBillingType
import com.brivirel.android.transaction.manager.net.data.ServerBillingTypeDeserializer
import com.brivirel.android.transaction.manager.net.data.ServerBillingTypeSerializer
import com.brivirel.android.transaction.manager.net.data.ServerInAppPurpose
import com.brivirel.android.transaction.manager.net.data.ServerInAppVerification
import com.brivirel.android.transaction.manager.net.data.ServerPurposeDeserializer
import com.brivirel.android.transaction.manager.net.data.ServerResult
import com.brivirel.android.transaction.manager.net.data.ServerSubscriptionVerification
import com.brivirel.android.transaction.manager.net.data.ServerVerificationRequestData
import com.brivirel.android.transaction.manager.net.data.user.ServerBillingUser
import com.brivirel.android.transaction.manager.net.data.user.ServerBillingUserDeserializer
import com.brivirel.android.transaction.manager.util.CustomProperties
import com.brivirel.android.transaction.manager.util.ErrorLogger
import com.brivirel.android.transaction.manager.util.Prefs
import com.brivirel.android.transaction.manager.util.toDeviceData
import com.brivirel.android.transaction.manager.util.toServerHistory
import com.brivirel.android.transaction.manager.util.toServerPurchase
import com.brivirel.android.verification.data.Status
import com.brivirel.device.info.DeviceInfo
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import okhttp3.FormBody
import okhttp3.Request
import okhttp3.Response
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.UUID

internal class ServerClient(
    private val config: Config,
    private val prefs: Prefs,
    private val customProperties: CustomProperties
) {

    /**
     * Built lazily on the first request; the custom adapters control how billing types, users and
     * purposes are written to and read from JSON.
     */
    private val gson: Gson by lazy {
        GsonBuilder()
            .registerTypeAdapter(ServerBillingType::class.java, ServerBillingTypeSerializer())
            .registerTypeAdapter(ServerBillingType::class.java, ServerBillingTypeDeserializer())
            .registerTypeAdapter(ServerBillingUser::class.java, ServerBillingUserDeserializer())
            .registerTypeAdapter(ServerInAppPurpose::class.java, ServerPurposeDeserializer())
            .create()
    }

    /**
     * Blocking: the network call runs on the calling thread. Failures while building, sending or
     * parsing are logged and turned into a default-constructed result instead of being thrown.
     */
    fun verify(
        purchasesInfo: List<PurchaseData>,
        history: PurchaseHistory,
        billingVersion: String
    ): InternalVerificationResult {
        return try {
            val data = buildRequestData(purchasesInfo, history, billingVersion)
            makeVerifyRequest(data)
        } catch (e: Exception) {
            Timber.tag("TransactionManager")
                .d("Verification failed ${e.message}")
            InternalVerificationResult()
        }
    }

    private fun buildRequestData(
        purchasesData: List<PurchaseData>,
        history: PurchaseHistory,
        billingVersion: String
    ): ServerVerificationRequestData {
        val deviceData = DeviceInfo.toDeviceData(config, prefs, customProperties, billingVersion)
        // Each call produces a new hash, so the server's reply can be matched to this exact
        // request.
        val hash = generateHash()
        val purchaseList = purchasesData.map { it.toServerPurchase() }
        val purchaseHistory = history.toServerHistory()
        return ServerVerificationRequestData(purchaseList, purchaseHistory, deviceData, hash)
    }

    private fun makeVerifyRequest(data: ServerVerificationRequestData): InternalVerificationResult {
        val json = gson.toJson(data)
        val path = config.tmServerApi.verifyMethod
        val request = buildRequest(json, path)
        // send can throw on I/O failure; the exception reaches the catch block in verify or
        // sendPurchases.
        return handleVerifyResponse(data, OkHttpManager.send(request))
    }

    /**
     * Checks run in a fixed order: HTTP failure, then hash mismatch, then server error code. Only
     * a matching hash with error 0 gives VALID with the server data. A mismatched hash gives
     * INVALID even when error is also set, and every other failure gives the default result.
     */
    private fun handleVerifyResponse(data: ServerVerificationRequestData, response: Response): InternalVerificationResult {
        Timber.tag("TransactionManager").d("Response: $response")
        if (!response.isSuccessful) {
            ErrorLogger.logVerifyErrorResponse(response.code)
            return InternalVerificationResult()
        }
        // use closes the body after it is read; a null body falls through to the default result at
        // the end.
        response.body?.use {
            val bodyJson = it.string()
            // With encryption off, the body is parsed as it arrives, because decrypt returns it
            // unchanged.
            val decryptedResponse = decrypt(
                bodyJson,
                config.secretKey,
                config.isServerEncryptionEnabled
            )
            Timber.tag("TransactionManager").d("Response body: $decryptedResponse")

            val serverResult: ServerResult = gson.fromJson(decryptedResponse, ServerResult::class.java)
            // Time correction copies only the data timestamps, so the hash checked next is
            // unaffected.
            val serverResultWithCorrectTime = correctServerTime(response, serverResult)
            if (serverResultWithCorrectTime.hash != data.hash) {
                ErrorLogger.logWrongHash()
                return InternalVerificationResult(Status.INVALID)
            }
            if (serverResultWithCorrectTime.error != 0) {
                return InternalVerificationResult()
            }
            return InternalVerificationResult(Status.VALID, serverResultWithCorrectTime.data)
        }
        return InternalVerificationResult()
    }

    fun sendPurchases(
        purchasesData: List<PurchaseData>,
        history: PurchaseHistory,
        billingVersion: String
    ): InternalVerificationResult {
        return try {
            val data = buildRequestData(purchasesData, history, billingVersion)
            makeSendPurchasesRequest(data)
        } catch (e: Exception) {
            Timber.tag("TransactionManager")
                .d("Send purchases request failed ${e.message}")
            InternalVerificationResult()
        }
    }

    private fun makeSendPurchasesRequest(data: ServerVerificationRequestData): InternalVerificationResult {
        val json = gson.toJson(data)
        // The flow matches verify except for the tracking path; the reply goes through the same
        // handler and hash check.
        val path = config.tmServerApi.trackMethod
        val request = buildRequest(json, path)
        return handleVerifyResponse(data, OkHttpManager.send(request))
    }

    private fun baseBody(
        apiKey: String,
        isEncryptionEnabled: Boolean
    ): FormBody.Builder {
        val formBodyBuilder = FormBody.Builder()
            .add(API_KEY, apiKey)
        // Every request carries the API key. The DEBAG field with value "1" is added only when
        // server encryption is off, which is also when encrypt sends plain Base64 text.
        if (!isEncryptionEnabled) {
            formBodyBuilder.add(DEBAG, "1")
        }
        return formBodyBuilder
    }

    /**
     * The JSON is logged before encryption, then encrypted (or only Base64-encoded) and sent as
     * the data form field of a POST.
     */
    private fun buildRequest(data: String, path: String): Request {
        val url = buildUrl(config.serverUrl, path)
        Timber.tag("TransactionManager").d("Request url: $url body: $data")

        val dataEncrypted = encrypt(data, config.secretKey, config.isServerEncryptionEnabled)
        val body = baseBody(config.apiKey, config.isServerEncryptionEnabled)
            .add(KEY_DATA, dataEncrypted)
            .build()

        return Request.Builder()
            .url(url)
            .post(body)
            .build()
    }

    /**
     * Adds a slash only when the base lacks one: base "api" with method "verify" gives
     * "api/verify", and base "api/" gives the same.
     */
    private fun buildUrl(serverUrl: String, method: String): String {
        return if (serverUrl.endsWith("/")) {
            serverUrl + method
        } else {
            "$serverUrl/$method"
        }
    }

    /**
     * Generate hash for verification of correctness
     */
    private fun generateHash(): String {
        return UUID.randomUUID().toString()
    }

    /**
     * Corrects the time received from the server.
     * For given response we take it's "date" header and calculate difference between it and System.currentTimeMillis().
     * After calculation of time difference we subtract it from purchase and expiration times
     * and from the next checking time.
     */
    private fun correctServerTime(response: Response, serverResult: ServerResult): ServerResult {
        // A missing Date header or a parse failure leaves the result unchanged.
        val serverTime = response.header("date")
        return if (serverTime != null) {
            try {
                val rfc1123DateFormat = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.ENGLISH)
                // difference is the server clock minus the device clock in ms; subtracting it
                // moves server timestamps onto the device clock. For example, if the server is
                // 5,000 ms ahead, a buyTime of 1,000,000 becomes 995,000. The Date header has
                // one-second resolution and includes transit delay, so the offset is approximate.
                val difference = rfc1123DateFormat.parse(serverTime).time - System.currentTimeMillis()
                serverResult.copy(
                    data = serverResult.data.copy(
                        subscriptions = correctSubscriptionsTime(serverResult.data.subscriptions, difference),
                        inapps = correctInappsTime(serverResult.data.inapps, difference),
                        nextCheckTime = serverResult.data.nextCheckTime?.let { it.toLong() - difference }
                    )
                )
            } catch (e: Exception) {
                serverResult
            }
        } else {
            serverResult
        }
    }

    private fun correctSubscriptionsTime(subscriptionVerifyList: List<ServerSubscriptionVerification>?, difference: Long): List<ServerSubscriptionVerification>? {
        // mapNotNull drops nothing here, because the lambda returns a non-null item in every case.
        // Entries without data pass through unchanged, and a null list stays null.
        return subscriptionVerifyList?.mapNotNull {
            if (it.data != null) {
                it.copy(
                    data = it.data!!.copy(
                        buyTime = it.data!!.buyTime - difference,
                        expirationTime = it.data!!.expirationTime - difference
                    )
                )
            } else {
                it
            }
        }
    }

    private fun correctInappsTime(inappsList: List<ServerInAppVerification>?, difference: Long): List<ServerInAppVerification>? {
        // Works the same way as for subscriptions, but in-app entries have only buyTime to shift.
        return inappsList?.mapNotNull {
            if (it.data != null) {
                it.copy(
                    data = it.data!!.copy(
                        buyTime = it.data!!.buyTime - difference
                    )
                )
            } else {
                it
            }
        }
    }

    companion object {

        /**
         * These are the form field names sent to the server; changing them changes the request
         * format the server receives.
         */
        private const val KEY_DATA = "data"
        private const val DEBAG = "debag"
        private const val API_KEY = "api_key"
        const val DEFAULT_URL = "https://subscriptions.example/"

    }

}
