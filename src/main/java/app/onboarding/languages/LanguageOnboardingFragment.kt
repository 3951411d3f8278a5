/*
 * Hosts the language onboarding step: it builds the list from the view model's supported languages
 * and moves on once the choice is saved. Row clicks flow through the adapter into the view model.
 * Each change to selectedLanguages recomputes canContinue. Each navigation event, fired after
 * saving, replaces this screen with the keyboard overview. The observers are tied to
 * viewLifecycleOwner, so they stop when the view is destroyed, even if the fragment lives on.
 */
package app.onboarding.languages

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.base.BaseFragment
import app.base.BaseViewModel
import app.binding.LanguageListBindingImpl
import app.binding.ListScreenBinding
import app.calviria.TyperightLanguage
import app.review.InsetDividerDecoration
import com.cynolor.grammatica.android.R
import com.cynolor.grammatica.android.ui.keyboardoverview.KeyboardOverviewFragment
import javax.inject.Inject

class LanguageOnboardingFragment: BaseFragment(R.layout.fragment_keyboard_languages_onboarding) {

    companion object {

        fun newInstance(): LanguageOnboardingFragment {
            return LanguageOnboardingFragment()
        }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override val title: String? get() = null
    /**
     * The lazy delegate reads the injected factory on first access, so injection must happen
     * before onViewCreated touches viewModel.
     */
    private val viewModel: LanguageOnboardingViewModel by viewModels { viewModelFactory }
    override val baseViewModel: BaseViewModel get() = viewModel

    private fun observeViewModel() {
        viewModel.selectedLanguages.observe(viewLifecycleOwner) { enabledLanguages -> applyEnabledLanguages(enabledLanguages) }
        viewModel.navigationEvents.observe(viewLifecycleOwner) { onLanguagesSaved(it) }
    }

    private fun applyEnabledLanguages(enabledLanguages: Set<TyperightLanguage>) {
        viewModel.updateCanContinue(enabledLanguages)
    }

    private fun onLanguagesSaved(result: Unit) {
        navigateToKeyboardOverview()
    }

    fun navigateToKeyboardOverview() {
        // Swaps the keyboard overview into fragment_container in place of this screen.
        replaceFragment(R.id.fragment_container, KeyboardOverviewFragment.newInstance(true))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()

        // The layout's continue button and its enabled state are bound to the view model.
        binding<LanguageListBindingImpl>().setViewModel(viewModel)

        val languages = viewModel.supportedLanguages
        val adapter = LanguageAdapter(viewModel, languages)
        binding<ListScreenBinding>().itemList.adapter = adapter
        context?.let {
            // The decorator needs a context to load the divider drawable, so it is only added
            // while the fragment is attached.
            val itemDecorator = InsetDividerDecoration(it, R.drawable.divider_with_left_inset)
            binding<ListScreenBinding>().itemList.addItemDecoration(itemDecorator)
        }
    }
}
