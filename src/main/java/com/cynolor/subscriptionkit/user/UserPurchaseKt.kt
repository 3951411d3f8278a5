/*
 * Extension helpers that pick the current purchase from a list by its status and expiry time.
 */
@file:JvmName("UserPurchaseKt")

package com.cynolor.subscriptionkit.user

internal fun List<UserPurchase>.getLatestActivePurchase(): UserPurchase? {
    val activePurchases = filter {
        it.subscriptionStatus == UserPurchase.SubscriptionStatus.ACTIVE ||
            (it.expiresDateMs != null && !it.isExpired(System.currentTimeMillis()))
    }
    // A missing expiry counts as 0, so an ACTIVE purchase without an expiry loses to any dated
    // one.
    return activePurchases.maxByOrNull { it.expiresDateMs ?: 0L }
}

internal fun UserPurchase.isExpired(purgeDate: Long): Boolean {
    val expiresDateMs = expiresDateMs ?: return false
    return purgeDate > expiresDateMs
}
