/*
 * Hosts the keyboard layout list for a single dialect. newInstance stores the dialect key in the
 * arguments, and onCreateView reads it back, sets the title to that dialect's localized language
 * name and attaches a KeyboardLayoutAdapter. The adapter is given the activity-scoped view model,
 * so saving a layout goes through the same view model instance as other screens in that activity.
 * The injected fields are read in onCreateView and the view model factory, so injection has to
 * happen before the view is created.
 */
package app.calviria

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.android.withArguments
import app.base.BaseFragment
import app.base.BaseViewModel
import app.binding.RecyclerBinding
import app.dialects.DialectResolver
import app.dispatch.CoroutineDispatchers
import com.cynolor.grammatica.android.R
import com.cynolor.grammatica.android.languagesupport.TyperightLanguageDataSource
import com.cynolor.translationkit.dialects.DialectKey
import javax.inject.Inject

class KeyboardLayoutsFragment : BaseFragment(R.layout.fragment_keyboard_layouts) {
    private val binding: RecyclerBinding get() = binding()

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var dispatchers: CoroutineDispatchers

    @Inject
    lateinit var typerightLanguageDataSource: TyperightLanguageDataSource

    @Inject
    lateinit var dialectDataSource: DialectResolver

    override var title: String = ""

    companion object {
        fun newInstance(dialectKey: DialectKey): KeyboardLayoutsFragment =
            KeyboardLayoutsFragment().withArguments {
                // The same key is read back in onCreateView; changing one without the other makes
                // every screen fall back to EN_US.
                putSerializable("dialect_key", dialectKey)
            }
    }

    /**
     * Scoped to the activity, so the instance outlives this fragment and is shared with others in
     * the activity that ask for it the same way.
     */
    private val viewModel by viewModels<KeyboardLayoutsViewModel>(
        ownerProducer = { requireActivity() },
        factoryProducer = { viewModelFactory }
    )

    override val baseViewModel: BaseViewModel get() = viewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding.setLifecycleOwner(this)

        // From API 33 the typed overload is used; older versions use the untyped call and a cast.
        val dialectKey = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable("dialect_key", DialectKey::class.java)
        } else {
            arguments?.getSerializable("dialect_key") as DialectKey?
        } ?: DialectKey.EN_US

        title = dialectDataSource.getDialectForKey(dialectKey).localizedLanguageName

        // The adapter is only attached when the fragment has a context.
        context?.let { ctx ->
            val adapter = KeyboardLayoutAdapter(ctx, dialectKey, typerightLanguageDataSource, viewModel)
            binding.recyclerView.adapter = adapter
        }

        return binding.root
    }
}
