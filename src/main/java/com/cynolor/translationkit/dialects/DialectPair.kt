/*
 * Holds an ordered source and target Dialect. inverted swaps them, and toString joins both key
 * values with an arrow.
 */
package com.cynolor.translationkit.dialects

data class DialectPair(val source: Dialect, val target: Dialect) {
    fun inverted(): DialectPair {
        return DialectPair(this.target, this.source)
    }

    override fun toString(): String {
        return this.source.key.value + " → " + this.target.key.value
    }
}
