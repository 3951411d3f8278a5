/*
 * Typed event base that adds a type, a creation time, a source tag and a set of series to
 * AppEvent, and builds a type-prefixed uniqueName.
 */
package com.brivirel.bigfoot.model.events

import com.brivirel.bigfoot.model.series.Series
import com.brivirel.bigfoot.util.lowerCased

import java.util.Date
import java.util.LinkedHashSet

@Suppress("unused")
abstract class BigFootEvent(name: String) : AppEvent(name) {
    open val forceUpdate: Boolean = false
    /**
     * Captured once, when the event object is constructed.
     */
    val date: Date = Date()
    var eventSource: String? = null

    open val type: BigFootEventType
        get() = BigFootEventType.CUSTOM

    override val uniqueName: String
        get() {
            // Custom events keep their plain name. Any other type is prefixed, so ATTRIBUTION with
            // name "set" gives "bf_" + the lowerCased type + "_set".
            if (type == BigFootEventType.CUSTOM) return name
            return KEY_BIG_FOOT_PREFIX + type.lowerCased() + "_" + name
        }
    /**
     * LinkedHashSet keeps the order of insertion and drops duplicate series.
     */
    val series: MutableSet<Series> = LinkedHashSet()

    override fun toString(): String {
        return "BigFootEvent{" +
                "name='" + name + '\''.toString() +
                ", type='" + type + '\''.toString() +
                ", data=" + data +
                '}'.toString()
    }

    companion object {
        private const val KEY_BIG_FOOT_PREFIX = "bf_"
    }
}
