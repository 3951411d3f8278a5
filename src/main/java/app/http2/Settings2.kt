/*
 * Stores up to ten integer settings by id in an array, with a bitmask recording which ids have
 * been set, so the getters can fall back to defaults for unset ids.
 */
package app.http2

/** HTTP/2 connection preferences. */
class Settings2 {
    /** Bitfield of which flags that values contains. */
    private var presentFlags = 0

    private val VALUES_SIZE = 10
    private val values = IntArray(VALUES_SIZE)

    /** Returns the value stored at `i`. */
    fun valueAt(i: Int): Int {
        // Returns the raw array entry even when the id is unset (then 0); an id outside 0..9
        // throws ArrayIndexOutOfBoundsException.
        return values[i]
    }

    val headerTableSize: Int
        get() = if (presentFlags and (1 shl 1) != 0) values[1] else -1

    fun isSet(id: Int): Boolean {
        val bit = 1 shl id
        return presentFlags and bit != 0
    }

    val initialWindowSize: Int
        get() = if (presentFlags and (1 shl 7) != 0) values[7] else 65535

    fun getMaxConcurrentStreams(): Int {
        return if (presentFlags and (1 shl 4) != 0) values[4] else Int.MAX_VALUE
    }

    fun getMaxFrameSize(defaultValue: Int): Int {
        return if (presentFlags and (1 shl 5) != 0) values[5] else defaultValue
    }

    /**
     * Only ids set in other are copied, overwriting ours; ids set only here keep their values.
     */
    fun merge(other: Settings2) {
        for (i in 0 until VALUES_SIZE) {
            if (!other.isSet(i)) continue
            set(i, other.valueAt(i))
        }
    }

    fun set(id: Int, value: Int): Settings2 {
        // Ids outside 0..9 are silently ignored. For example, set(7, 1000) sets bit 128, so
        // initialWindowSize returns 1000 instead of 65535.
        if (id >= 0 && id < values.size) {
            presentFlags = presentFlags or (1 shl id)
            values[id] = value
        }
        return this
    }

    /** Returns the number of values in use.  */
    fun size(): Int {
        // Counts the set bits; for example, with ids 1 and 7 set the result is 2.
        return Integer.bitCount(presentFlags)
    }

    companion object
}
