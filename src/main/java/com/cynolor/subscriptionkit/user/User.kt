package com.cynolor.subscriptionkit.user

import app.net.isValidEmail

/**
 * Holds user information
 */
class User(
        val serverId: Long,
        email: String?,
        val name: String?,
        val avatar: ByteArray?,
        val apps: Set<UserApp> = emptySet(),
        newsletter: Boolean = false,
        val storeCountry: String?,
        val attributions: List<Attribution>
) {

    /**
     * The subtype is picked by AttributionParser. Data holds the raw JSON object as a string.
     */
    sealed class Attribution(open val data: String) {
        data class BranchIoLink(override val data: String): Attribution(data)
        data class AppleAppStoreAd(override val data: String): Attribution(data)
        data class Other(override val data: String): Attribution(data)

        fun description(): String {
            return when (this) {
                is BranchIoLink -> "Branch.io Link"
                is AppleAppStoreAd -> "Apple Ads"
                is Other -> "Other"
            }
        }

        // Same type and same data, ignoring spaces
        override fun equals(other: Any?): Boolean {
            if (other !is Attribution) return false
            return this::class == other::class && data.replace(" ", "") == other.data.replace(" ", "")
        }

        override fun hashCode(): Int {
            return data.hashCode()
        }
    }

    enum class Status {
        Anonymous,
        Subscriber,
        Authenticated
    }

    /**
     * Hash and equality use serverId only, so all anonymous users compare equal.
     */
    override fun hashCode(): Int {
        return serverId.hashCode()
    }

    /**
     * Checks if two users are equal just by comparing their [serverId].
     * @param other object to compare with this
     * @return if other object is the same as this. Only takes the [serverId] into account.
     */
    override fun equals(other: Any?): Boolean {
        return (other is User) && (other.serverId == this.serverId)
    }

    /**
     * Email of the user.
     * When the email is invalid it is automatically set to null.
     */
    val email = when {
        // In this initializer, email is the constructor argument. Invalid addresses become null
        // here, and newsletter is forced false for them.
        email == null -> null
        email.isValidEmail() -> email
        else -> null
    }

    /**
     * If the user wants to receive newsletters.
     * Will be set to false when [email] is invalid.
     */
    val newsletter = if (email != null && email.isValidEmail()) newsletter else false

    /**
     * All purchases from all devices/apps for this user
     */
    val purchases: List<UserPurchase>
        get() = apps.fold(mutableListOf(), { acc, userApp ->
            acc.addAll(userApp.purchases)
            acc
        })

    val isAnonymous: Boolean
        get() = serverId == kAnonymousUserId

    /**
     * True only for a valid email, because invalid ones are stored as null.
     */
    val isSyncable: Boolean
        get() = email != null

    companion object {
        /**
         * Has no email, so newsletter is false and the user is not syncable.
         */
        fun anonymous(): User = User(kAnonymousUserId, null, null, null, setOf(), false, null, emptyList())

        /**
         * Server id used for the anonymous user
         */
        val kAnonymousUserId: Long = -1
    }
}
