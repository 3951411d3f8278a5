@file:JvmName("MultipartTranslationBalancerKt")

package com.cynolor.translationkit.translation

/**
 * Batches a sequence into a new sequence with lists of given size.
 */
fun <T> Sequence<T>.batch(n: Int): Sequence<List<T>> {
    // Grouping is delegated to LimitedSequence, with n as the group size.
    return LimitedSequence(this, n)
}
