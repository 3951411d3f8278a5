/*
 * Converts BillingType to and from the text stored in the billing_type column.
 */
package com.brivirel.android.transaction.manager.db.model.converter

import androidx.room.TypeConverter

import com.brivirel.android.billing.abstraction.data.BillingType

class BillingTypeConverter {

    @TypeConverter
    fun fromType(billingType: BillingType): String = billingType.name

    @TypeConverter
    fun toType(data: String?): BillingType {
        // A null column reads as Google, and any text other than google or huawei becomes a Web
        // type that carries that text.
        return when (data) {
            "google", null -> BillingType.Google
            "huawei" -> BillingType.Huawei
            else -> BillingType.Web(data)
        }
    }

}
