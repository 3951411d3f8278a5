/*
 * Sets an AlertDialog's button colors and enables or disables its positive button. getButton only
 * has buttons once the dialog is shown, so the work runs at once when showing, otherwise from an
 * on-show listener.
 */
package app.util3

import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog

private fun runOnShow(applyState: () -> Unit, dialog: DialogInterface) {
    applyState()
}

fun AlertDialog.applyButtonColors(color: Int, disabledColor: Int, enabled: Boolean) {

    fun applyColors() {
        getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = enabled
        getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(color)
        getButton(DialogInterface.BUTTON_NEUTRAL).setTextColor(color)
        val positiveButton: TextView? = getButton(AlertDialog.BUTTON_POSITIVE)
        positiveButton?.setTextColor(if (enabled) color else disabledColor)
    }

    val applyState = { applyColors() }

    if (isShowing) {
        applyState()
    } else {
        // This replaces any on-show listener set earlier on the dialog.
        setOnShowListener { dialog -> runOnShow(applyState, dialog) }
    }
}
