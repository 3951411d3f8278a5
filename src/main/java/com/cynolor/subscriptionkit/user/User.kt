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

/**
 * Returns a copy of the user with the attribution parsed from [attributionData] appended,
 * or null if the user already has that attribution.
 */
fun com.cynolor.subscriptionkit.user.User.append(attributionData: String): com.cynolor.subscriptionkit.user.User?  {
    // Duplicates are detected with Attribution equality. A null result tells the caller nothing
    // changed.
    val attribution = AttributionParser.getGsonParser().fromJson(attributionData, User.Attribution::class.java)
    if (attributions.contains(attribution)) return null
    // New attributions go at the end. Order matters, because sameAs compares attributions
    // pairwise.
    val newAttribution = attributions.plus(attribution)
    return copy(attributions = newAttribution)
}

/**
 * Immutable functional method for changing properties of the [User].
 */
fun com.cynolor.subscriptionkit.user.User.copy(
    name: String? = null,
    email: String? = null,
    newsletter: Boolean? = null,
    avatar: ByteArray? = null,
    apps: Set<UserApp>? = null,
    attributions: List<User.Attribution>? = null,
    storeCountry: String? = null
): com.cynolor.subscriptionkit.user.User {
    // A null argument keeps the current value, so no field can be cleared through this. serverId
    // is always carried over.
    return com.cynolor.subscriptionkit.user.User(
        serverId = this.serverId,
        email = email ?: this.email,
        name = name ?: this.name,
        avatar = avatar ?: this.avatar,
        apps = apps ?: this.apps,
        newsletter = newsletter ?: this.newsletter,
        storeCountry = storeCountry ?: this.storeCountry,
        attributions = attributions ?: this.attributions
    )
}


/**
 * Compares this user with [otherUser] field by field, including the attributions
 * and the purchases of each app.
 */
fun com.cynolor.subscriptionkit.user.User.sameAs(otherUser: com.cynolor.subscriptionkit.user.User): Boolean {

    // The avatar is compared by content, because ByteArray equality is identity.
    if (!(name == otherUser.name)
        || !(serverId == otherUser.serverId)
        || !(email == otherUser.email)
        || !(newsletter == otherUser.newsletter)
        || !(storeCountry == otherUser.storeCountry)
        || !(avatar.contentEquals(otherUser.avatar))
    ) return false


    // Counts are checked first because zip stops at the shorter list, so a prefix would otherwise
    // match.
    if(attributions.count() != otherUser.attributions.count()) return false
    // Only each app's purchases are compared, not bundle ids or installations. Apps are paired in
    // the iteration order of each set.
    val userPurchases = apps.map { it.purchases }
    val otherUserPurchases = otherUser.apps.map { it.purchases }

    if (userPurchases.count() != otherUserPurchases.count()) return false

    val unequalZippedObjects = attributions.zip(otherUser.attributions).filter { pair -> pair.first != pair.second }
    if (unequalZippedObjects.isNotEmpty()) return false

    val unequalZippedApps = apps.map { it.purchases }.zip(otherUser.apps.map { it.purchases }.toList()).filter { pair -> pair.first != pair.second }
    if (unequalZippedApps.isNotEmpty()) return false

    return true
}
