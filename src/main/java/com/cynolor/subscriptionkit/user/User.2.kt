package com.cynolor.subscriptionkit.user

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
