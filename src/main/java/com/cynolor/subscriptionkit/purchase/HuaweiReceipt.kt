/*
 * Builds the receipt for a Huawei purchase, with "huawei" as its serial name and the package and
 * subscription_id keys. Both secondary constructors fix the source to HUAWEI and copy the token,
 * package name and subscription ID, either from a HuaweiPurchase or straight from the SDK's
 * InAppPurchaseData.
 */
package com.cynolor.subscriptionkit.purchase

import com.huawei.hms.iap.entity.InAppPurchaseData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("huawei")
data class HuaweiReceipt(
    override val purchase_source: Receipt.Source,
    override val token: String,

    @SerialName("package")
    val packageName: String,

    @SerialName("subscription_id")
    val subscriptionId: String,
) : Receipt {

    constructor(purchase: HuaweiPurchase) : this(
        Receipt.Source.HUAWEI,
        purchase.purchaseToken,
        purchase.packageName,
        purchase.subscriptionId,
    )

    constructor(purchase: InAppPurchaseData) : this(
        Receipt.Source.HUAWEI,
        purchase.purchaseToken,
        purchase.packageName,
        purchase.subscriptionId,
    )
}
