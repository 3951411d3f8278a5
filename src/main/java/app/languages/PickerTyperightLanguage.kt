package app.languages

import com.cynolor.grammatica.android.languagesupport.TyperightLanguage

data class PickerTyperightLanguage(
    val languageName: String,
    val typerightLanguage: TyperightLanguage,
    var isCurrentLanguage: Boolean = false
)
