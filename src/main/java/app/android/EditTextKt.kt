/*
 * Adds `EditText` helpers: a callback for the keyboard's Done action, and an end-side close or
 * done icon tinted from the theme's negative or positive color attribute.
 */
package app.android

import android.view.inputmethod.EditorInfo
import android.widget.EditText

import com.cynolor.grammatica.android.R

fun EditText.setOnDoneAction(execute: () -> Unit) {
    setOnEditorActionListener { _, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            execute()
        }
        // Returning false leaves the event unconsumed, so the default editor-action handling still
        // runs after `execute`.
        false
    }
}

fun EditText.setCloseIcon(){
    setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_close, 0)
    // Only the end drawable is set, so the other three entries are null and skipped by the safe
    // call.
    compoundDrawables.forEach { it?.tintDrawable(context, context.resolveAttributeResourceId(R.attr.appColorNegative)) }
}

fun EditText.setDoneIcon(){
    setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_done, 0)
    compoundDrawables.forEach { it?.tintDrawable(context, context.resolveAttributeResourceId(R.attr.appColorPositive)) }
}
