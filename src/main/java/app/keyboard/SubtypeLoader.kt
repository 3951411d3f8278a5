/*
 * Scans the input method XML with a pull parser on every call. It keeps the layout set names of
 * the subtype elements whose locale attribute equals the requested tag. Both attributes are read
 * through the Android namespace, and use closes the parser when the scan ends.
 */
package app.keyboard

import android.content.res.Resources
import android.content.res.XmlResourceParser
import com.cynolor.aospkeyboardkit.keyboard.KeyboardSubtype
import com.cynolor.grammatica.android.R
import org.xmlpull.v1.XmlPullParser

/**
 * Reads the keyboards the input method metadata (res/xml/method.xml) defines: each `<subtype>`
 * gives a locale (android:imeSubtypeLocale) and its layout as `KeyboardLayoutSet=<name>` in
 * android:imeSubtypeExtraValue.
 */
object SubtypeLoader {

    private const val ANDROID_NS = "http://schemas.android.com/apk/res/android"
    private const val LAYOUT_SET_KEY = "KeyboardLayoutSet="

    /** The keyboards for the locale, in the order the metadata lists them. */
    fun loadSubtypes(localeTag: String, resources: Resources): List<KeyboardSubtype> {
        val subtypes = mutableListOf<KeyboardSubtype>()
        resources.getXml(R.xml.method).use { parser ->
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                if (parser.eventType != XmlPullParser.START_TAG || parser.name != "subtype") continue
                // Exact string match: a subtype for a regional variant does not count as the bare
                // language, and a subtype without the attribute never matches.
                if (parser.localeOf() != localeTag) continue
                // Subtypes without a layout set entry are skipped.
                parser.layoutSetOf()?.let { subtypes.add(KeyboardSubtype(localeTag, it)) }
            }
        }
        return subtypes
    }

    private fun XmlResourceParser.localeOf(): String? =
        getAttributeValue(ANDROID_NS, "imeSubtypeLocale")

    /**
     * The extra value is a comma-separated list, and the first entry with the prefix wins, so
     * "a,KeyboardLayoutSet=b" gives "b".
     */
    private fun XmlResourceParser.layoutSetOf(): String? =
        getAttributeValue(ANDROID_NS, "imeSubtypeExtraValue")
            ?.split(',')
            ?.firstOrNull { it.startsWith(LAYOUT_SET_KEY) }
            ?.removePrefix(LAYOUT_SET_KEY)
}
