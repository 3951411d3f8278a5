/*
 * Describes one app of a user by bundle id, with its purchases and installations.
 */
package com.cynolor.subscriptionkit.user

data class UserApp(
        val bundleId: String,
        val purchases: List<UserPurchase>,
        val installations: Set<UserInstallation>
) {
    /**
     * Equality and hash use bundleId only, so a set keeps at most one app per id.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as UserApp
        return bundleId == other.bundleId
    }

    override fun hashCode(): Int {
        return bundleId.hashCode()
    }
}
