/*
 * Loads two sorted-code tables and two single key codes from resources, and records whether the
 * device language is English or German. The membership tests look codes up with binary search, so
 * they depend on the parsed arrays being in ascending order. Everything is fixed at construction.
 */
package app.settings;

import android.content.res.Resources;

import app.keyboard.KeyCodes;

import java.util.Arrays;
import java.util.Locale;

import app.resources.IntegerResources;
import app.resources.StringResources;

public final class LocaleCharacterSets {

    public final int[] symbolCodes;
    public final int[] wordCodes;

    public final int actionCode;
    public final int spaceCode;

    public final boolean englishLocale;
    public final boolean germanLocale;

    public LocaleCharacterSets(Resources res) {
        symbolCodes = KeyCodes.parseCodes(res.getString(StringResources.symbolCodes));
        wordCodes = KeyCodes.parseCodes(res.getString(StringResources.wordCodes));
        actionCode = res.getInteger(IntegerResources.actionCode);
        spaceCode = res.getInteger(IntegerResources.spaceCode);

        Locale locale = res.getConfiguration().locale;
        // Only the language part is compared. Both en_US and en_GB give englishLocale true, and
        // de_AT gives germanLocale true.
        englishLocale = Locale.ENGLISH.getLanguage().equals(locale.getLanguage());
        germanLocale = Locale.GERMAN.getLanguage().equals(locale.getLanguage());
    }

    public boolean isActionCode(int code) {
        return code == actionCode;
    }

    public boolean isSpaceCode(int code) {
        return code == spaceCode;
    }

    /**
     * Arrays.binarySearch gives a reliable answer only on an ascending array. A non-negative index
     * means the code is present.
     */
    public boolean isWordCode(int code) {
        return Arrays.binarySearch(wordCodes, code) >= 0;
    }

    public boolean isSymbolCode(int code) {
        return Arrays.binarySearch(symbolCodes, code) >= 0;
    }
}
