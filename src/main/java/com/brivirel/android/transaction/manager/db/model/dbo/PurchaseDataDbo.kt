/*
 * Room entity for one stored purchase. The columns added by later migrations are nullable or have
 * defaults, so rows written before those migrations still load.
 */
package com.brivirel.android.transaction.manager.db.model.dbo

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

import com.brivirel.android.billing.abstraction.data.BillingType
import com.brivirel.android.transaction.manager.model.data.InAppPurpose
import com.brivirel.android.transaction.manager.model.data.PurchaseType
import com.brivirel.android.verification.data.Status

/**
 * The insertPurchaseData REPLACE strategy resolves conflicts on this unique index, which allows
 * one row per productId, purchase type and billing type.
 */
@Entity(
    tableName = "purchase_data",
    indices = [
        Index(value = ["productId", "is_subscription", "billing_type"], unique = true)
    ])
/**
 * Defaults: id 0 lets Room assign the key on insert, validationStatus starts as CANNOT_VERIFY and
 * isActive starts true. The is_subscription column holds the PurchaseType name through
 * PurchaseTypeConverter, not a boolean.
 */
data class PurchaseDataDbo(
    @PrimaryKey(autoGenerate = true)
    @JvmField var id: Long = 0L,
    @ColumnInfo(name = "productId")
    @JvmField val productId: String,
    @ColumnInfo(name = "is_subscription")
    @JvmField val type: PurchaseType,
    @ColumnInfo(name = "purchase_token")
    @JvmField val purchaseToken: String?,
    @ColumnInfo(name = "order_id")
    @JvmField val orderId: String?,
    @ColumnInfo(name = "bundle_id")
    @JvmField val bundleId: String?,
    @ColumnInfo(name = "developer_payload")
    @JvmField val developerPayload: String?,
    @ColumnInfo(name = "exist_Google")
    @JvmField val existOnGoogle: Boolean,
    @ColumnInfo(name = "sdk_version_at_purchase")
    @JvmField val sdkVersion: String?,
    @ColumnInfo(name = "validation_state")
    @JvmField val validationStatus: Status = Status.CANNOT_VERIFY,
    @ColumnInfo(name = "is_active")
    @JvmField val isActive: Boolean = true,
    @ColumnInfo(name = "billing_type", defaultValue = "google")
    @JvmField val billingType: BillingType,
    @ColumnInfo(name = "purposes")
    @JvmField val purposes: List<InAppPurpose>?,

    @ColumnInfo(name = "subscription_id", defaultValue = "null")
    @JvmField val subscriptionId: String? = null
)
