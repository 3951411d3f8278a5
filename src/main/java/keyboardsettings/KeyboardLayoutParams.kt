package keyboardsettings

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * Text, icon and tint fields are resource ids; a null
 * footerText means no footer.
 */
data class KeyboardLayoutParams(@StringRes val keyboardStatusText: Int,
                                @StringRes val startTutorialText: Int,
                                @StringRes val descriptionText: Int,
                                @StringRes val footerText: Int? = null,
                                @DrawableRes val keyboardStatusIcon: Int,
                                @ColorRes val keyboardStatusIconTint: Int,
                                val isStartTutorialButtonEnabled: Boolean)
