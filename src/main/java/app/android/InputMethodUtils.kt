/*
 * Activity helpers that check whether this app's own package is an enabled input method and the
 * system default, open a URL, show yes/no and one-button alert dialogs, and hide or show the soft
 * keyboard. The public dialog and keyboard functions post their work through runOnUiThread to a
 * private "Now" variant, so callers may invoke them from any thread. The InputMethodUtils object
 * forwards to some of these extensions for callers that prefer static-style calls.
 */
package app.android

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.text.Spanned
import android.view.View
import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.InputMethodManager
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AlertDialog

/**
 * True when at least one enabled input method belongs to this app's package.
 */
fun Activity.isInputMethodEnabled(): Boolean {
    return findEnabledInputMethod() != null
}

fun Activity.isDefaultInputMethod(): Boolean {
    val currentInputMethod = findEnabledInputMethod()

    // The secure setting holds the default method's id and can be null.
    val enabledInputMethod = Settings.Secure.getString(this.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD)

    // If this app has no enabled method, the left side is null, so the result is true only when
    // the setting is also null.
    return currentInputMethod?.id == enabledInputMethod
}

fun Activity.findEnabledInputMethod(): InputMethodInfo? {
    val ims = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    val enabledMethods = ims.enabledInputMethodList

    // Matches by package, so if this package provides several enabled methods the first one in the
    // list is returned.
    return enabledMethods.find { it.packageName == packageName }
}

fun Activity.openUrl(url: String) {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
    // startActivity throws ActivityNotFoundException when no app handles the URL, and it is not
    // caught here.
    startActivity(intent)
}

/**
 * Takes title before iconResId while showYesNoDialogNow takes them the other way round, so keep
 * the string arguments in order when editing either call.
 */
fun Activity.showYesNoDialog(title: String, @DrawableRes iconResId: Int?, message: String, positiveText: String, negativeText: String, onPositiveClick: (() -> Unit)?, onNegativeClick: (() -> Unit)?, isCancelable: Boolean) {
    runOnUiThread {
        showYesNoDialogNow(iconResId, title, message, isCancelable, positiveText, negativeText, onPositiveClick, onNegativeClick)
    }
}

private fun Activity.showYesNoDialogNow(
    iconResId: Int?,
    title: String,
    message: String,
    isCancelable: Boolean,
    positiveText: String,
    negativeText: String,
    onPositiveClick: (() -> Unit)?,
    onNegativeClick: (() -> Unit)?
) {
    // Builds and shows the dialog at once, so it must run on the UI thread.
    val dialogBuilder = AlertDialog.Builder(this)

    // show or hide icon
    if (iconResId != null) dialogBuilder.setIcon(iconResId)

    // title
    dialogBuilder.setTitle(title)

    // message
    dialogBuilder.setMessage(message)

    // When false, back presses and outside touches do not dismiss the dialog, leaving only the
    // buttons.
    dialogBuilder.setCancelable(isCancelable)

    // yes
    dialogBuilder.setPositiveButton(positiveText) { _, _ -> onPositiveClick?.invoke() }

    // no
    dialogBuilder.setNegativeButton(negativeText) { _, _ -> onNegativeClick?.invoke() }

    // show
    dialogBuilder.show()
}

/**
 * isCancelable has no default while the parameters around it do, so callers that skip
 * onButtonClick must pass isCancelable by name.
 */
fun Activity.showOneButtonDialog(
    title: String,
    message: String,
    buttonText: String,
    onButtonClick: (() -> Unit)? = null,
    isCancelable: Boolean,
    messageSpanned: Spanned? = null
) {
    runOnUiThread {
        showOneButtonDialogNow(title, isCancelable, messageSpanned, message, buttonText, onButtonClick)
    }
}

private fun Activity.showOneButtonDialogNow(
    title: String,
    isCancelable: Boolean,
    messageSpanned: Spanned?,
    message: String,
    buttonText: String,
    onButtonClick: (() -> Unit)?
) {
    val dialogBuilder = AlertDialog.Builder(this)

    // title
    dialogBuilder.setTitle(title)

    dialogBuilder.setCancelable(isCancelable)

    // message
    dialogBuilder.setMessage(messageSpanned ?: message)

    // yes
    dialogBuilder.setPositiveButton(buttonText) { _, _ -> onButtonClick?.invoke() }

    // show
    dialogBuilder.show()
}

fun Activity.hideKeyboard() {
    runOnUiThread { hideKeyboardNow() }
}

private fun Activity.hideKeyboardNow() {
    val inputMethod = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // fall back to a new view's token when nothing has focus
    inputMethod.hideSoftInputFromWindow((currentFocus ?: View(this)).windowToken, 0)
}

fun Activity.showKeyboard() {
    runOnUiThread { showKeyboardNow() }
}

private fun Activity.showKeyboardNow() {
    val inputMethod = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // With no focused view there is nothing to show the keyboard for, so it returns silently.
    val focusedView = currentFocus ?: return
    inputMethod.showSoftInput(focusedView, InputMethodManager.SHOW_IMPLICIT)
}

/**
 * Unlike the keyboard helpers, this calls the manager directly without posting to the UI thread.
 */
fun Activity.showInputMethodPicker2() {
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showInputMethodPicker()
}

/** The static form the callers use: `InputMethodUtils.isDefaultInputMethod(activity)`. */
object InputMethodUtils {
    /**
     * Only these five functions are forwarded; dialogs, showKeyboard and findEnabledInputMethod
     * are called as extensions.
     */
    fun isInputMethodEnabled(activity: Activity) = activity.isInputMethodEnabled()
    fun isDefaultInputMethod(activity: Activity) = activity.isDefaultInputMethod()
    fun openUrl(activity: Activity, url: String) = activity.openUrl(url)
    fun hideKeyboard(activity: Activity) = activity.hideKeyboard()
    fun showInputMethodPicker2(activity: Activity) = activity.showInputMethodPicker2()
}
