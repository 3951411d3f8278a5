/*
 * Holds the string resource ids and animation visibility that the setup screen renders.
 */
package app.keyboard.setup

import androidx.annotation.StringRes

data class KeyboardSetupUi(
    @param:StringRes val subtitle: Int?,
    @param:StringRes val description: Int?,
    @param:StringRes val buttonText: Int,
    val instructionAnimationVisible: Boolean,
)
