/*
 * Rounds up to a power of two; for example, 16 stays 16 and 17 becomes 32.
 */
package reactive;

public abstract class PowerOfTwo {

    public static int nextPowerOfTwo(int value) {
        return 1 << (32 - Integer.numberOfLeadingZeros(value - 1));
    }
}
