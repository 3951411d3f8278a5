/*
 * Moves between strings and code points, counting a surrogate pair as one code.
 */
package app.keyboard;

/** Conversions between key codes (code points) and text. */
public final class KeyCodes {

    private KeyCodes() {
    }

    /** The distinct code points of the text, sorted ascending (ready for binary search). */
    public static int[] parseCodes(String codes) {
        // For example "abca" gives 97, 98, 99.
        return codes.codePoints().distinct().sorted().toArray();
    }

    /** The text a code point key types. */
    public static String toText(int code) {
        return new String(Character.toChars(code));
    }
}
