/*
 * Adapts a java.util.Random to Kotlin's Random through nextBits alone.
 */
package app.random

import java.util.Random as JavaRandom
import kotlin.random.Random

/** A kotlin.random.Random that draws from the java.util.Random a subclass gives. */
abstract class RandomSource : Random() {

    abstract val random: JavaRandom

    /** The upper bitCount bits of the next int, none for a count of zero. */
    override fun nextBits(bitCount: Int): Int {
        // With a count of 0 the 32-bit shift wraps to no shift, and the mask of 0 clears the
        // result.
        return random.nextInt().ushr(32 - bitCount) and (-bitCount).shr(31)
    }
}
