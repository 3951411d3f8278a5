package app.purchase

import com.cynolor.foundationkit.tracking.PurchaseViewConfig
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The backend's answer to the paywall inventory request: the screen to show for the trigger, and
 * its view config (the call-to-action texts by language tag). Either may be absent.
 */
data class PurchaseViewInventoryResponse(
    @Expose @SerializedName("screen") val screen: String?,
    @Expose @SerializedName("config") val config: PurchaseViewConfig?
)
