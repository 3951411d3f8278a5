/*
 * Returns a new UserApp whose purchases are the old ones followed by the added ones, with
 * duplicates kept and the original unchanged.
 */
@file:JvmName("UserAppKt")

package com.cynolor.subscriptionkit.user

fun UserApp.append(additionalPurchases: List<UserPurchase>): UserApp  {
    return UserApp(
            this.bundleId,
            mutableListOf<UserPurchase>().apply {
                addAll(this@append.purchases)
                addAll(additionalPurchases)
            },
            this.installations)
}
