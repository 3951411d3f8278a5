/*
 * Shows the generic error message through the shared message dialog and lets the user cancel it.
 * Its theme and icon attributes and its OK text are read from the given context every time they
 * are accessed.
 */
package app.ui

import android.app.Activity
import android.content.Context
import app.android.getAttrColor
import com.cynolor.grammatica.android.R

/**
 * The error dialog of the purchase screens: "something went wrong" with an OK button, which closes
 * the screen (as every [MessageDialogHost] dialog does).
 */
class ErrorResourcesDialog(private val context: Context) : MessageDialogHost {
    override val themeResId: Int get() = context.getAttrColor(R.attr.appColorPrimary)
    override val isCancelable: Boolean = true
    override val iconResId: Int get() = context.getAttrColor(R.attr.appColorNeutral1)
    override val positiveButtonText: String get() = context.getString(R.string.ok)

    fun show(activity: Activity?) {
        showMessageDialog(activity, context.getString(R.string.something_went_wrong), null)
    }
}
