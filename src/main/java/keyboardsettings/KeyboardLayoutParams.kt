package keyboardsettings

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * Text and icon fields are resource ids, while the tint is an already resolved color; a null
 * footerText means no footer.
 */
data class KeyboardLayoutParams(@StringRes val keyboardStatusText: Int,
                                @StringRes val startTutorialText: Int,
                                @StringRes val descriptionText: Int,
                                @StringRes val footerText: Int? = null,
                                @DrawableRes val keyboardStatusIcon: Int,
                                @ColorInt val keyboardStatusIconTint: Int,
                                val isStartTutorialButtonEnabled: Boolean)
