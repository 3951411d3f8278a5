/*
 * Declares lookups for default and valid dialects per translation position and app, plus a helper
 * that builds the string keys for stored dialect settings.
 */
package app.dialects

import com.cynolor.translationkit.dialects.DialectKey
import com.cynolor.translationkit.dialects.LanguageKey
import com.cynolor.translationkit.translation.Translation

interface DialectRepository {

    fun regionDialects(): Map<LanguageKey, DialectKey>

    fun getDefaultDialect(position: Translation.Position, app: Translation.App): DialectKey?

    fun isValidDialect(key: DialectKey, position: Translation.Position, app: Translation.App): Boolean

    abstract class DialectKeys {
        companion object {

            /**
             * CONFIGURATIONS_KEY has no accessor here, so it cannot be read outside the companion.
             */
            private const val PREFERRED_KEY = "dialect.PREFERRED"
            private const val CONFIGURATIONS_KEY = "dialect.CONFIGURATIONS"

            val preferredKey: String get() = PREFERRED_KEY

            /**
             * Any position other than SOURCE falls into the target branch, e.g. TARGET gives
             * "dialect.target." followed by app.value.
             */
            fun getDefaultKey(position: Translation.Position, app: Translation.App): String =
                (if (position == Translation.Position.SOURCE) "dialect.source" else "dialect.target") +
                    ".${app.value}"

            fun getRecentKey(app: Translation.App): String = "dialect.recent.${app.value}"

        }
    }

}
