/*
 * Marks whether a stored purchase is a subscription or an in-app product.
 */
package com.brivirel.android.transaction.manager.model.data

/**
 * Kind of a store purchase; its name is what the database stores.
 */
enum class PurchaseType {
    SUBSCRIPTION,
    INAPP
}
