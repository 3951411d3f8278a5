/*
 * Static setters that layout binding expressions call to write visibility, a click listener, the
 * enabled state or the activated state onto any View; each only assigns that one property.
 */
package adapters

import android.view.View

/**
 * The app's binding adapters, called statically from the binding classes.
 */
object BindingAdapters {

    /** Shows the view, or removes it from the layout (GONE). */
    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    @JvmStatic
    fun setOnClick(view: View, listener: View.OnClickListener?) {
        // A null listener removes the view's click listener.
        view.setOnClickListener(listener)
    }

    @JvmStatic
    fun setEnabledState(view: View, enabled: Boolean) {
        // A disabled view performs no click and shows its disabled state.
        view.isEnabled = enabled
    }

    /** Sets the activated state, which the view's state-list drawables and colours show. */
    @JvmStatic
    fun setActive(view: View, active: Boolean) {
        view.isActivated = active
    }
}
