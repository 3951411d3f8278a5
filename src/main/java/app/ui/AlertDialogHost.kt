/*
 * Builds and shows AlertDialogs for an activity, with a positive button and an optional negative
 * button; each button runs its callback and then finishes the activity. Implementing types supply
 * the theme, icon and cancelable values that are applied when the dialog is shown.
 */
package app.ui

import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.util3.applyButtonColors

interface AlertDialogHost {
    val themeResId: Int
    val isCancelable: Boolean
    val iconResId: Int

    object AlertDialogs {
        fun createBuilder(
            host: AlertDialogHost,
            activity: Activity?,
            title: String?,
            message: String,
            positiveButtonText: String,
            onPositiveButtonClick: ((Activity) -> Unit)?,
            negativeButtonText: String?,
            onNegativeButtonClick: ((Activity) -> Unit)?
        ): AlertDialog.Builder? {
            // A null activity gives a null builder, so showAlertDialog then shows nothing.
            if (activity != null) {
                val builder = AlertDialog.Builder(activity)
                    .setTitle(title)
                    .setMessage(message)

                builder.setNegativeButton(negativeButtonText) { _: DialogInterface?, _: Int ->
                    onNegativeButtonClick?.invoke(activity)
                    // finish runs after the callback, so the callback still gets a live activity;
                    // either button closes the whole activity, not just the dialog.
                    activity.finish()
                }

                builder.setPositiveButton(positiveButtonText) { _: DialogInterface?, _: Int ->
                    onPositiveButtonClick?.invoke(activity)
                    activity.finish()
                }

                return builder
            }

            return null
        }

        fun showAlertDialog(
            host: AlertDialogHost,
            activity: Activity?,
            title: String?,
            message: String,
            positiveButtonText: String,
            onPositiveButtonClick: ((Activity) -> Unit)?,
            negativeButtonText: String?,
            onNegativeButtonClick: ((Activity) -> Unit)?
        ) {
            val builder = createBuilder(
                host,
                activity,
                title,
                message,
                positiveButtonText,
                onPositiveButtonClick,
                negativeButtonText,
                onNegativeButtonClick
            )

            // The ?. chain skips show when createBuilder returned null; otherwise
            // applyButtonColors receives the host's theme, icon and cancelable values for the
            // shown dialog.
            builder?.show()?.applyButtonColors(host.themeResId, host.iconResId, host.isCancelable)
        }
    }
}
