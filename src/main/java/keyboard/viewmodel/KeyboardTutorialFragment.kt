/*
 * Hosts the keyboard tutorial pager and one action button whose label and behaviour depend on
 * whether the last step is showing. Finishing and skipping both go through saveCompletion, which
 * clears the tutorial-requested setting and then either swaps in CallToActionFragment or closes
 * the screen. Listeners are bound in onViewCreated after the base class has set up the view,
 * because they reach the views through binding.
 */
package keyboard.viewmodel

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.binding.KeyboardTutorialBinding
import app.base.BaseFragment
import app.base.BaseViewModel
import com.cynolor.grammatica.android.R
import com.cynolor.grammatica.android.ui.keyboardtutorial.TutorialView
import javax.inject.Inject
import logging.Logger
import settings.UserSettings

class KeyboardTutorialFragment : BaseFragment(R.layout.fragment_keyboard_tutorial) {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var userSettings: UserSettings

    override val baseViewModel: BaseViewModel get() = viewModel
    private val viewModel: TutorialViewModel by viewModels { viewModelFactory }

    override val title: String? get() {
        return null
    }


    companion object {
        /**
         * Returns a fragment with no arguments; nothing is configured here.
         */
        fun newInstance(): KeyboardTutorialFragment {
            val fragment = KeyboardTutorialFragment()
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindListeners()
        prepareLayout()
    }

    /**
     * Left empty; onViewCreated calls it after bindListeners.
     */
    private fun prepareLayout() {}

    /**
     * Marks the built-in keyboard tutorial as no longer requested; when completed fully, shows the
     * call to action (the onboarding video) in the container, else closes the screen.
     */
    private fun saveCompletion(completedFully: Boolean) {
        // The setting is cleared before either branch, so skipping and finishing both stop the
        // tutorial from being requested again.
        userSettings.setKeyboardBuiltInTutorialRequested(false)

        if (completedFully) replaceFragment(R.id.fragment_container, CallToActionFragment()) else close()
    }

    private fun bindListeners() {
        binding<KeyboardTutorialBinding>().tutorialView.listener = object : TutorialView.Listener {

            override fun onPageScrolled(position: Int, positionOffset: Float) {
                Logger.log("TYPERIGHT listener $position last: ${binding<KeyboardTutorialBinding>().tutorialView.isLastStep()}")
                // Refreshes the label on every scroll callback, so it reads as finish on the last
                // step and as skip on every other step.
                binding<KeyboardTutorialBinding>().actionButton.text = if(binding<KeyboardTutorialBinding>().tutorialView.isLastStep()) getString(R.string.finish_tutorial) else getString(R.string.skip_tutorial)
            }

            // The pager's own skip and finish events take the same two paths as the action button.
            override fun onSkipConfirmed() {
                saveCompletion(false)
            }

            override fun onFinished() {
                saveCompletion(true)
            }

        }

        binding<KeyboardTutorialBinding>().actionButton.setOnClickListener {
            // On the last step the button finishes at once. On other steps it opens a confirmation
            // dialog, and only the negative choice skips, because no positive action is passed.
            if(binding<KeyboardTutorialBinding>().tutorialView.isLastStep()) {
                saveCompletion(true)
            } else {

                val title = getString(R.string.skip_tutorial)
                val subtitle = getString(R.string.you_can_view_it_later_in_the_keyboard_tab_anytime)
                val positive = getString(R.string._continue)
                val negative = getString(R.string.skip)

                showDialog(
                    title = title,
                    message = subtitle,
                    positiveText = positive,
                    negativeText = negative,
                    negativeAction = {
                            saveCompletion(false)
                    }
                )
            }
        }
    }

}
