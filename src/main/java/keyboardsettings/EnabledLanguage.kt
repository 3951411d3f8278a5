package keyboardsettings

import com.cynolor.translationkit.dialects.DialectKey

/**
 * One enabled keyboard language in the overview list: its display name and dialect.
 */
data class EnabledLanguage(val languageName: String, val dialectKey: DialectKey)
