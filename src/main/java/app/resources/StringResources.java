package app.resources;

import com.cynolor.grammatica.android.R;

/** The string resources that list the keyboard's symbol and word characters. */
public final class StringResources {

    public static final int symbolCodes = R.string.symbolCodes;
    public static final int wordCodes = R.string.wordCodes;

    private StringResources() {
    }
}
