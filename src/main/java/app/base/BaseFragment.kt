/*
 * The common base every screen fragment extends: it injects in onAttach, inflates and holds the
 * data binding for the view's lifetime, and mirrors the screen's BaseViewModel into a progress
 * dialog and message dialogs. Subclasses pass a layout id to the constructor and override title
 * and baseViewModel; the binding may only be read between onCreateView and onDestroyView. The
 * dialog and keyboard helpers all do nothing when the fragment is detached.
 */
package app.base

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ProgressBar
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.cynolor.grammatica.android.R
import dagger.android.HasAndroidInjector

/**
 * Base of the app's fragments.
 *
 * - Injection: the @Inject fields are set in onAttach by the nearest HasAndroidInjector (a parent
 *   fragment, the activity or, in this app, the application), as dagger-android's
 *   AndroidSupportInjection does; every subclass needs an injector bound there.
 * - Layout: with a [layoutId], the view is inflated with DataBindingUtil; the binding is
 *   [viewBinding], or typed with [binding]. Without one, the subclass builds its view itself.
 * - Screen: a non-null [title] is shown in the action bar on resume; the [baseViewModel]'s
 *   loading state is shown as a progress dialog and its notices as message dialogs.
 * - Helpers for navigation, the soft keyboard and dialogs.
 */
abstract class BaseFragment(@LayoutRes private val layoutId: Int = 0) : Fragment() {

    /**
     * Cleared in onDestroyView so the binding and its views are not held after the view is gone.
     */
    private var _viewBinding: ViewDataBinding? = null

    /** The binding inflated from the layout; only between onCreateView and onDestroyView. */
    val viewBinding: ViewDataBinding
        get() = checkNotNull(_viewBinding) { "${javaClass.simpleName} has no binding: no layout, or no view" }

    /** [viewBinding] as the binding class of the layout. */
    @Suppress("UNCHECKED_CAST")
    fun <T : ViewDataBinding> binding(): T = viewBinding as T

    /** The activity title while this fragment is shown; null leaves it as it is. */
    open val title: String?
        get() = null

    /** The view model whose loading state and notices this fragment shows. */
    open val baseViewModel: BaseViewModel?
        get() = null

    /**
     * At most one progress dialog is open; showProgress replaces it and hideProgress dismisses it.
     */
    private var progressDialog: AlertDialog? = null

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the injected fields are set before any child
        // fragment or restored state can use them.
        injector().androidInjector().inject(this)
        super.onAttach(context)
    }

    /**
     * The search goes up the parent fragments first, then to the activity, then to the
     * application; the first HasAndroidInjector found wins.
     */
    private fun injector(): HasAndroidInjector {
        var parent = parentFragment
        while (parent != null) {
            if (parent is HasAndroidInjector) return parent
            parent = parent.parentFragment
        }
        val activity = requireActivity()
        return activity as? HasAndroidInjector
            ?: activity.application as? HasAndroidInjector
            ?: throw IllegalArgumentException("No injector found for ${javaClass.canonicalName}")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With no layout id, Fragment's own onCreateView runs, which returns null when no layout
        // was given to Fragment.
        if (layoutId == 0) return super.onCreateView(inflater, container, savedInstanceState)
        // attachToParent is false because the fragment manager adds the returned view to the
        // container itself.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutId, container, false)
        // The view's lifecycle owner makes bound LiveData stop updating once the view is
        // destroyed, even while the fragment lives on in the back stack.
        binding.lifecycleOwner = viewLifecycleOwner
        _viewBinding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a view model no observers are registered.
        val viewModel = baseViewModel ?: return
        // Only true shows the dialog; false and null both hide it.
        viewModel.loading.observe(viewLifecycleOwner) { loading ->
            if (loading == true) showProgress(viewModel.loadingMessageRes) else hideProgress()
        }
        // A null notice is the cleared state. Clearing it on dismiss stops LiveData from showing
        // the same dialog again when a new view observes it.
        viewModel.notice.observe(viewLifecycleOwner) { notice ->
            if (notice != null) {
                showDialog(
                    title = notice.title,
                    message = notice.message,
                    positiveText = getString(R.string.ok),
                    onDismiss = { viewModel.clearErrors() },
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the title comes back when the user returns to this fragment
        // from the back stack.
        updateToolbar()
    }

    override fun onDestroyView() {
        // The dialog is dismissed while the view still exists, so it does not outlive the view.
        hideProgress()
        super.onDestroyView()
        _viewBinding = null
    }

    /** With a [title], shows the action bar with it; without one, leaves the bar as it is. */
    fun updateToolbar() {
        // A fragment without a title leaves both the bar and the title unchanged.
        val title = title ?: return
        val activity = activity ?: return
        (activity as? AppCompatActivity)?.supportActionBar?.show()
        activity.title = title
    }

    fun hideToolbar() {
        (activity as? AppCompatActivity)?.supportActionBar?.hide()
    }

    /** Shows [fragment] in [containerId] in place of this one; back returns here. */
    fun replaceFragment(@IdRes containerId: Int, fragment: Fragment) {
        // Uses the manager this fragment belongs to, so containerId must be a container in that
        // manager's host.
        parentFragmentManager.beginTransaction()
            .replace(containerId, fragment)
            .addToBackStack(null)
            .commit()
    }

    /** Closes the screen: finishes the host activity. */
    fun close() {
        activity?.finish()
    }

    fun showKeyboard() {
        // Falls back to the fragment's root view when nothing has focus; with neither, nothing
        // happens.
        val focused = activity?.currentFocus ?: view ?: return
        inputMethodManager()?.showSoftInput(focused, InputMethodManager.SHOW_IMPLICIT)
    }

    fun hideKeyboard() {
        // The window token of the focused view, or of the root view, identifies the window whose
        // keyboard is hidden.
        val token = (activity?.currentFocus ?: view)?.windowToken ?: return
        inputMethodManager()?.hideSoftInputFromWindow(token, 0)
    }

    /**
     * Shows a message dialog: [positiveText] runs [positiveAction]; a [negativeText] adds a
     * second button that runs [negativeAction]. Either button closes it.
     */
    fun showDialog(
        title: String?,
        message: CharSequence,
        positiveText: String,
        positiveAction: (() -> Unit)? = null,
        negativeText: String? = null,
        negativeAction: (() -> Unit)? = null,
        cancelable: Boolean = true,
        @DrawableRes iconResource: Int = 0,
        onDismiss: (() -> Unit)? = null,
    ) {
        // Detached fragments show no dialog.
        val context = context ?: return
        val builder = AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(cancelable)
            .setPositiveButton(positiveText) { _, _ -> positiveAction?.invoke() }
        // Without negativeText the dialog has a single button.
        if (negativeText != null) {
            builder.setNegativeButton(negativeText) { _, _ -> negativeAction?.invoke() }
        }
        // An iconResource of 0 means no icon.
        if (iconResource != 0) builder.setIcon(iconResource)
        if (onDismiss != null) builder.setOnDismissListener { onDismiss() }
        builder.show()
    }

    /** A round drawable of [bitmap] (for avatars). */
    fun roundBitmap(bitmap: Bitmap): Drawable =
        RoundedBitmapDrawableFactory.create(resources, bitmap).apply { isCircular = true }

    /**
     * The old dialog is dismissed first so repeated loading states never stack dialogs.
     */
    private fun showProgress(messageRes: Int) {
        val context = context ?: return
        progressDialog?.dismiss()
        val builder = AlertDialog.Builder(context)
            .setView(ProgressBar(context).apply { isIndeterminate = true })
            .setCancelable(false)
        // A message of 0 leaves the dialog without a title.
        if (messageRes != 0) builder.setTitle(messageRes)
        progressDialog = builder.show()
    }

    private fun hideProgress() {
        progressDialog?.dismiss()
        progressDialog = null
    }

    /**
     * Null while detached, so the keyboard helpers then do nothing.
     */
    private fun inputMethodManager(): InputMethodManager? =
        context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
}
