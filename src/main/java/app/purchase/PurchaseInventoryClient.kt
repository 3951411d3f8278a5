/*
 * Fetches a purchase-view inventory from the server and delivers it to a callback as a Result of
 * PurchaseViewInventoryResponse. fetchInventory serializes the app version and the trigger's
 * trackableName to JSON with Gson and sends them with the inherited post. The success lambda hands
 * the raw response bytes to parseInventory. Errors reported by post, and exceptions thrown while
 * starting the request, reach the same callback as failures. fetchInventoryWithDefaultTimeout is
 * the same request with a fixed one-second timeout.
 */
package app.purchase

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.dispatch.AppIdentifiers
import okhttp3.OkHttpClient
import app.net.AuthenticationStore
import app.toolbar.TrackableNameH
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.cynolor.foundationkit.http.ApiClient
import com.cynolor.subscriptionuikit.network.PurchaseViewInventoryPayload

open class PurchaseInventoryClient(
        private val context: Context,
        httpClient: OkHttpClient,
        hostUrl: String,
        authenticationStore: AuthenticationStore,
        private val appIdentifiers: AppIdentifiers,
        callbackHandler: Handler
): ApiClient(httpClient, hostUrl, authenticationStore, appIdentifiers, callbackHandler) {

    /**
     * Delivers callbacks on the current thread's looper, or on the main looper if the thread has none.
     */
    constructor(
        context: Context,
        hostUrl: String,
        httpClient: OkHttpClient,
        authenticationStore: AuthenticationStore,
        appIdentifiers: AppIdentifiers
    ) : this(context, httpClient, hostUrl, authenticationStore, appIdentifiers, Handler(Looper.myLooper() ?: Looper.getMainLooper()))

    private val gson: Gson = GsonBuilder()
            .create()
    private val inventoryPath: String = "/v3/onboarding_inventory"
    /**
     * This is the timeout used by fetchInventoryWithDefaultTimeout, 1,000 ms.
     */
    private val timeoutInMilliseconds: Long = 1_000L

    private fun buildInventoryPayload(appIdentifier: String, trigger: TrackableNameH): String {
        val payload = PurchaseViewInventoryPayload(appIdentifier, trigger.trackableName)
        return gson.toJson(payload)
    }

    /**
     * The bytes are decoded as UTF-8 and then parsed. A null parse result, such as from an empty
     * body, becomes a failure, and so does any exception thrown while parsing.
     */
    fun parseInventory(response: ByteArray, onCompletion: (data: Result<PurchaseViewInventoryResponse>) -> Unit) {
        try {
            val inventory: PurchaseViewInventoryResponse? = gson.fromJson(
                String(response, Charsets.UTF_8),
                PurchaseViewInventoryResponse::class.java
            )

            if (inventory != null) {
                onCompletion(Result.success(inventory))
            } else {
                // The failure message includes the whole decoded response text.
                onCompletion(Result.failure(Exception("Creating PurchaseViewInventoryResponse from JSON failed. Response: " + String(response, Charsets.UTF_8))))
            }
        } catch (exception: Exception) {
            onCompletion(Result.failure(exception))
        }
    }

    /**
     * Sends an inventory request to the server
     * and parses the returned inventory JSON into a PurchaseViewInventoryResponse.
     * @param trigger Identifier, used by server.
     */
    open fun fetchInventory(
        trigger: TrackableNameH,
        timeoutMilliseconds: Long?,
        onCompletion: (data: Result<PurchaseViewInventoryResponse>) -> Unit
    ) {
        // Both paths report failures through this function: errors from post and exceptions thrown
        // here.
        fun onFailure(error: Exception) {
            onCompletion(Result.failure(error))
        }

        try {
            // The app version is sent as the payload's app identifier.
            val body = buildInventoryPayload(appIdentifiers.appVersion, trigger)
            // A null timeoutMilliseconds is passed to post unchanged.
            post(inventoryPath, body, emptyMap(), { parseInventory(it, onCompletion) }, { onFailure(it) }, timeoutMilliseconds)
        } catch (exception: Exception) {
            onFailure(exception)
        }
    }

    fun fetchInventoryWithDefaultTimeout(trigger: TrackableNameH, onCompletion: (data: Result<PurchaseViewInventoryResponse>) -> Unit) {
        fetchInventory(trigger, timeoutInMilliseconds, onCompletion)
    }

}
