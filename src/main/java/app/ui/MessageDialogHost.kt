/*
 * Adds a default way to show a title-less message dialog with only a positive button. As with any
 * AlertDialogs dialog, tapping the button runs the callback and finishes the activity, and a null
 * activity shows nothing.
 */
package app.ui

import android.app.Activity

interface MessageDialogHost : AlertDialogHost {
    val positiveButtonText: String

    fun showMessageDialog(
        activity: Activity?,
        message: String,
        onPositiveButtonClick: ((Activity) -> Unit)?
    ) {
        AlertDialogHost.AlertDialogs.showAlertDialog(
            this,
            activity,
            title = null,
            message = message,
            positiveButtonText = positiveButtonText,
            onPositiveButtonClick = onPositiveButtonClick,
            negativeButtonText = null,
            onNegativeButtonClick = null
        )
    }
}
