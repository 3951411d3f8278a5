/*
 * Lists the keyboard languages and lets the user select one or disable one. The activity-scoped
 * KeyboardLayoutsViewModel owns the list: its languages feed a LanguageSettingsAdapter, its
 * pendingEvent opens a language's layouts in the fragment container, and its loading and notices
 * reach BaseFragment through baseViewModel. Each list update is rebuilt into adapter items in
 * which only the last enabled language cannot be disabled.
 */
package app.calviria

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import app.base.BaseFragment
import app.base.BaseViewModel
import app.dispatch.CoroutineDispatchers
import app.binding.ListContentBinding as FragmentKeyboardLanguagesSettingsBinding
import com.cynolor.grammatica.android.R
import com.cynolor.grammatica.android.languagesupport.TyperightLanguageDataSource
import decoration.SpacingDecoration
import javax.inject.Inject

/**
 * Layout fragment_keyboard_languages_settings is inflated by BaseFragment into the binding used
 * below.
 */
class KeyboardLanguagesSettingsFragment : BaseFragment(R.layout.fragment_keyboard_languages_settings) {

    companion object {
        /**
         * Takes no arguments, so nothing is put in the fragment's arguments bundle.
         */
        fun newInstance(): KeyboardLanguagesSettingsFragment {
            return KeyboardLanguagesSettingsFragment()
        }
    }

    /**
     * Shown in the action bar by BaseFragment on each resume.
     */
    override val title: String
        get() = getString(R.string.keyboard_languages)

    /**
     * Lets BaseFragment show this view model's loading state and notices.
     */
    override val baseViewModel: BaseViewModel
        get() = viewModel

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var typerightLanguageDataSource: TyperightLanguageDataSource

    @Inject
    lateinit var dispatchers: CoroutineDispatchers

    /**
     * Scoped to the activity, so the ViewModel outlives this fragment when it is replaced.
     */
    private val viewModel: KeyboardLayoutsViewModel by viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = { viewModelFactory }
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // super inflates the layout and stores the binding, so binding() can only be used after
        // this call.
        super.onCreateView(inflater, container, savedInstanceState)

        with (binding<FragmentKeyboardLanguagesSettingsBinding>()) {
            lifecycleOwner = this@KeyboardLanguagesSettingsFragment
            // The same view model is given to the layout as its list model.
            setListModel(this@KeyboardLanguagesSettingsFragment.viewModel)
        }

        // Must run after super, since it observes with viewLifecycleOwner.
        observeViewModel()

        // A row tap selects the language; the row's disable action disables that row's language.
        val adapter = LanguageSettingsAdapter(
            typerightLanguageDataSource,
            { language -> viewModel.selectLanguage(language) },
            { item -> viewModel.disableLanguage(item.typerightLanguage) })
        // Every update of the list is rebuilt into items before it reaches the adapter.
        viewModel.languages.observe(viewLifecycleOwner, { list ->
            submitLanguages(adapter, list)
        })
        binding<FragmentKeyboardLanguagesSettingsBinding>().list.adapter = adapter
        // Adds spacing_1x between the rows.
        binding<FragmentKeyboardLanguagesSettingsBinding>().list.addItemDecoration(
            SpacingDecoration(
                resources.getDimensionPixelSize(R.dimen.spacing_1x)
            )
        )
        binding<FragmentKeyboardLanguagesSettingsBinding>().list.itemAnimator = DefaultItemAnimator().apply {
            // Turning off change animations stops the item animator from crossfading a changed row
            // while the row runs its own height animation.
            supportsChangeAnimations = false
        }
        // Posted so it runs after the list has been laid out, leaving the scroll container at its
        // top.
        binding<FragmentKeyboardLanguagesSettingsBinding>().list.post({
            binding<FragmentKeyboardLanguagesSettingsBinding>().scrollContainer.scrollTo(0, 0)
        })

        return binding<FragmentKeyboardLanguagesSettingsBinding>().root
    }

    private fun observeViewModel() {
        // Each event opens the layouts screen of the language it carries.
        viewModel.pendingEvent.observe(viewLifecycleOwner) { event ->
            openLanguageDetails(event)
        }
    }

    private fun openLanguageDetails(item: TyperightLanguage) {
        // The details screen takes the language's dialect key; back returns to this list.
        replaceFragment(R.id.fragment_container, KeyboardLayoutsFragment.newInstance(item.dialectKey))
    }


    private fun submitLanguages(adapter: LanguageSettingsAdapter, list: List<TyperightLanguage>) {
        // Only the sole enabled language is locked. With three languages and one enabled, that one
        // gets false and the others true. With two or more enabled, or none, every item gets true.
        val enabled = list.count { it.isEnabled }
        // Each item pairs the language with whether it may be disabled.
        val newList = list.map { language ->
            LanguageSettingsAdapter.KeyboardLanguageItem(language, !(enabled == 1 && language.isEnabled))
        }
        // submitList compares the new list with the shown one and updates only the rows that
        // changed.
        adapter.submitList(newList)
    }

}
