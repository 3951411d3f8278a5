/*
 * Stores PurchaseType as its enum constant name. On read, valueOf throws IllegalArgumentException
 * for any text that is not a constant name.
 */
package com.brivirel.android.transaction.manager.db.model.converter

import androidx.room.TypeConverter

import com.brivirel.android.transaction.manager.model.data.PurchaseType

class PurchaseTypeConverter {
    @TypeConverter
    fun toPurchaseType(name: String) = PurchaseType.valueOf(name)

    @TypeConverter
    fun toPurchaseTypeName(purchaseType: PurchaseType) = purchaseType.name
}
