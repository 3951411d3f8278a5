/*
 * Read-only queries over the current userPurchases snapshot, delegating to billing list helpers,
 * plus a purge that empties the store.
 */
@file:JvmName("UserPurchaseStoreKt")

package com.cynolor.subscriptionkit.user

import app.billing.filterExpired
import app.billing.latestExpiresDateMs
import app.billing.latestSubscribedPurchase

fun UserPurchaseStore.expiredUserPurchases(purgeDate: Long): List<UserPurchase> {

    return userPurchases.filterExpired(purgeDate)
}

fun UserPurchaseStore.latestProExpirationDate(): Long? {

    return userPurchases.latestExpiresDateMs()
}

fun UserPurchaseStore.userPurchaseWithLatestProExpirationDate(): UserPurchase? {

    return userPurchases.latestSubscribedPurchase()
}

fun UserPurchaseStore.purgeUserPurchases() {

    // Writes an empty array and notifies observers instead of deleting the key; the Boolean result
    // is discarded.
    replacePurchases(listOf())
}
