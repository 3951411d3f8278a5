/*
 * Maps each enum entry to its ResponseCodeHolder code, or to its ordinal when that code is null;
 * every entry must implement ResponseCodeHolder or the cast throws.
 */
package com.cynolor.subscriptionkit.user

fun Array<out Enum<*>>.toIntegerCodes(): Array<Int> {
    return map {
        (it as ResponseCodeHolder).code ?: it.ordinal
    }.toTypedArray()
}
