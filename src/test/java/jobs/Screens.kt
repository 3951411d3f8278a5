/*
 * Drives screens the way a user does. Taps and typing act on visible views found by their text or
 * type. Dialogs are read and answered through Robolectric's latest dialog. Every action ends by
 * idling the main looper, so its results are on screen before the next step.
 */
package jobs

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.cynolor.grammatica.android.R
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** What a user's finger and eye do on the app's screens in job tests. */
object Screens {

    fun idle() = ShadowLooper.idleMainLooper()

    fun views(root: View): List<View> {
        val found = ArrayList<View>()
        fun walk(view: View) {
            // A view that is not VISIBLE is dropped together with its whole subtree. The list
            // holds views in depth-first order, each parent before its children.
            if (view.visibility != View.VISIBLE) return
            found += view
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(root)
        return found
    }

    /** The first view under [view] (itself included, shown or not) that [match] accepts. */
    fun find(view: View, match: (View) -> Boolean): View? {
        if (match(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), match)?.let { return it }
        return null
    }

    /** The fragment on screen in the activity's fragment container. */
    fun shown(activity: Activity): Fragment =
        (activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.fragment_container)!!

    /**
     * Searches only the activity's own window. Dialogs live in their own windows and are answered
     * with answer.
     */
    fun tap(activity: Activity, text: String) = tap(activity.window.decorView, text)

    /** Taps the visible view under [root] whose text is [text] (or starts with it). */
    fun tap(root: View, text: String) {
        // Ranks an exact text above a prefix and a clickable view above one that is not: exact and
        // clickable scores 0, exact only 1, prefix and clickable 2, prefix only 3. Ties keep tree
        // order, since sortedBy is stable.
        val texts = views(root).filter { (it as? TextView)?.text?.toString()?.startsWith(text) == true }
            .sortedBy { (if ((it as TextView).text.toString() == text) 0 else 2) + (if (it.isClickable) 0 else 1) }
        // first() throws when no visible text matches.
        val view = texts.first()
        view.performClick()
        idle()
    }

    /** Types into the screen's text fields in their order. */
    fun type(fragment: Fragment, vararg texts: String) {
        val fields = views(fragment.requireView()).filterIsInstance<EditText>()
        // More texts than fields throws, and fewer texts leave the later fields untouched.
        texts.forEachIndexed { i, text -> fields[i].setText(text) }
        idle()
    }

    /**
     * Null unless the latest dialog is still showing and is an androidx AlertDialog.
     */
    fun dialog(): AlertDialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } as? AlertDialog

    fun message(dialog: Dialog?): String? = dialog?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    fun title(dialog: Dialog?): String? =
        dialog?.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text?.toString()

    fun answer(dialog: AlertDialog, which: Int) {
        dialog.getButton(which).performClick()
        idle()
    }
}
