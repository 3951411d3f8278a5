/*
 * Registers GoogleReceipt and HuaweiReceipt as polymorphic Receipt subtypes, so
 * kotlinx.serialization can encode and decode a Receipt-typed value as either one.
 */
package com.cynolor.subscriptionkit.purchase

import kotlinx.serialization.modules.SerializersModule

object PurchaseSerializers {
    val serializersModule: SerializersModule = SerializersModule {
        polymorphic(Receipt::class, GoogleReceipt::class, GoogleReceipt.serializer())
        polymorphic(Receipt::class, HuaweiReceipt::class, HuaweiReceipt.serializer())
    }
}
