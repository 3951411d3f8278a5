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
 * A product may appear once per purchase type and billing type.
 */
@Entity(
    tableName = "purchase_data",
    indices = [
        Index(value = ["productId", "is_subscription", "billing_type"], unique = true)
    ])
/**
 * An id of 0 lets Room assign the id when the row is inserted.
 */
data class PurchaseDataDbo(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0L,
    @ColumnInfo(name = "productId")
    val productId: String,
    @ColumnInfo(name = "is_subscription")
    val type: PurchaseType,
    @ColumnInfo(name = "purchase_token")
    val purchaseToken: String?,
    @ColumnInfo(name = "order_id")
    val orderId: String?,
    @ColumnInfo(name = "bundle_id")
    val bundleId: String?,
    @ColumnInfo(name = "developer_payload")
    val developerPayload: String?,
    @ColumnInfo(name = "exist_Google")
    val existOnGoogle: Boolean,
    @ColumnInfo(name = "sdk_version_at_purchase")
    val sdkVersion: String?,
    @ColumnInfo(name = "validation_state")
    val validationStatus: Status = Status.CANNOT_VERIFY,
    @ColumnInfo(name = "is_active")
    val isActive: Boolean = true,
    @ColumnInfo(name = "billing_type", defaultValue = "google")
    val billingType: BillingType,
    @ColumnInfo(name = "purposes")
    val purposes: List<InAppPurpose>?,

    @ColumnInfo(name = "subscription_id", defaultValue = "null")
    val subscriptionId: String? = null
)
