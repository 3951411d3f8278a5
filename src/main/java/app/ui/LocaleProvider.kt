/*
 * Returns the primary locale of the context's current resource configuration, using the API level
 * to choose between the locale list and the older single locale field.
 */
package app.ui

import android.content.Context
import android.os.Build
import java.util.Locale

class LocaleProvider(val context: Context) {

    @Suppress("DEPRECATION")
    fun getLocale(): Locale =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            context.resources.configuration.locales[0]
        } else {
            context.resources.configuration.locale
        }

}
