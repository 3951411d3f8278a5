/*
 * Helpers over lists of UserPurchase for expiry filtering and for picking the newest expiry.
 */
package app.billing

import com.cynolor.subscriptionkit.user.UserPurchase
import com.cynolor.subscriptionkit.user.isExpired

/**
 * Keeps only the purchases for which isExpired(date) is true.
 */
fun List<UserPurchase>.filterExpired(date: Long): List<UserPurchase> {
    return filter { it.isExpired(date) }
}

fun List<UserPurchase>.latestExpiresDateMs(): Long? {
    return mapNotNull { it.expiresDateMs }.maxOrNull()
}

/**
 * Only purchases with a subscriptionStatus count. Comparing o2 to o1 sorts by expiresDateMs in
 * descending order, and compareValues ranks null below any value, so null expiries come last.
 */
fun List<UserPurchase>.latestSubscribedPurchase(): UserPurchase? {
    return filter {
        it.subscriptionStatus != null
    }.asSequence().sortedWith { o1, o2 -> compareValues(o2.expiresDateMs, o1.expiresDateMs) }.firstOrNull()
}
