/*
 * Supplies random numbers from the calling thread's own ThreadLocalRandom, so threads never share
 * one generator's state.
 */
package app.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource: RandomSource() {

    override val random: Random
        get() {
            return ThreadLocalRandom.current()
        }

    override fun nextInt(from: Int, until: Int): Int {
        return ThreadLocalRandom.current().nextInt(from, until)
    }
}
