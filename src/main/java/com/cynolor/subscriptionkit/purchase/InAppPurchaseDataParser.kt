/*
 * Turns an in-app purchase JSON string into the HMS InAppPurchaseData entity and lets
 * JSONException propagate.
 */
package com.cynolor.subscriptionkit.purchase

import com.huawei.hms.iap.entity.InAppPurchaseData
import org.json.JSONException

class InAppPurchaseDataParser {
    @Throws(JSONException::class)
    fun parseInAppPurchaseData(inAppPurchaseDataJson: String): InAppPurchaseData {
        return InAppPurchaseData(inAppPurchaseDataJson)
    }
}
