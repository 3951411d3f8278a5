/*
 * Holds a single Json that copies the settings of JsonHolder.json and adds the purchase
 * serializers module; getJson returns that same instance on every call.
 */
package app.di2

import app.network.JsonHolder
import com.cynolor.subscriptionkit.purchase.PurchaseSerializers
import kotlinx.serialization.json.Json

object SerializationModule {

    private val json = Json(from = JsonHolder.json) {
        serializersModule = PurchaseSerializers.serializersModule
    }

    fun getJson(): Json {
        return json
    }
}
