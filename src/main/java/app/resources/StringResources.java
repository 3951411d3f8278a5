/*
 * Holds two string resource IDs; resolving them through Resources yields the character lists
 * themselves.
 */
package app.resources;

import com.cynolor.grammatica.android.R;

/** The string resources that list the keyboard's symbol and word characters. */
public final class StringResources {

    public static final int symbolCodes = R.string.symbol_codes;
    public static final int wordCodes = R.string.word_codes;

    private StringResources() {
    }
}
