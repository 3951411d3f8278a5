/*
 * Hosts four feature tabs (synonyms, translation, mood, wording) inside one FrameLayout and drives
 * them from a KeyboardViewModel's live data. When attached to a window it finds a LifecycleOwner
 * and subscribes to the view model's synonym sentences, selected feature and mood feedback
 * streams, at most once per owner and view-model pair. Sentences go into a horizontally snapping
 * list, and the snapped page decides which synonym set the preview list shows. The close button
 * sends the chosen synonym back to the view model. A tab change fades the chosen tab in and the
 * others out, and each mood state toggles its own message, prompt or result views.
 */
package com.cynolor.grammatica.android.ui.grammarfeatures

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import com.cynolor.grammatica.android.R
import com.cynolor.translationkit.dialects.DialectKey
import app.binding.FeatureTabContainerBinding
import app.binding.DialogActionsBinding as MessageActionsBinding
import feature.FeatureTab
import app.injection2.InjectionException
import app.keyboard.KeyboardViewModel
import logging.Logger
import mood.MoodAdapter
import mood.moodIcon
import mood.MoodsState
import app.sentences.SentenceResult
import com.cynolor.grammatica.android.ui.grammarfeatures.SnapScrollListener.SnapScrollMode.NOTIFY_ON_SCROLL_STATE_IDLE
import com.cynolor.grammatica.android.ui.grammarfeatures.SynonymTabListener
import com.cynolor.grammatica.android.ui.grammarfeatures.attach
import com.cynolor.grammatica.android.ui.grammarfeatures.findSnappedPosition
import synonyms.SentenceAdapter
import synonyms.SentenceAdapter.SentenceSelectionListener
import synonyms.SynonymAdapter
import app.tracking.PaywallSource
import app.android.findLifecycleOwner
import kotlin.math.roundToInt

@SuppressLint("ClickableViewAccessibility")
class FeaturesContentLayout @JvmOverloads constructor(
    context: Context, 
    attrs: AttributeSet? = null, 
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), SentenceSelectionListener, SynonymTabListener {

    /**
     * Inflating with attachToParent true adds the layout's views to this FrameLayout during
     * construction, so every later field and init step can reach them through binding.
     */
    val binding = FeatureTabContainerBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Page of the sentence list that is currently selected; showSynonymAt and
     * onSynonymsButtonClick read it to look up the sentence, and it starts at 0 to match the first
     * page.
     */
    private var selectedIndex = 0
    private val synonymsAdapter = SynonymAdapter()
    /**
     * The adapter receives this layout, which implements SentenceSelectionListener.
     */
    private val sentencesAdapter = SentenceAdapter(this)
    private val moodAdapter = MoodAdapter()
    /**
     * Snaps the sentence list one page at a time, and is queried again after layout to learn which
     * page is snapped.
     */
    private val scrollHelper = PagerSnapHelper()
    /**
     * Together with observedViewModel, remembers the last pair that was subscribed, so
     * observeOwner can skip a repeated subscription.
     */
    private var observedOwner: LifecycleOwner? = null
    private var observedViewModel: KeyboardViewModel? = null

    /**
     * Delegates to the binding's variable, so layout expressions and this class share one
     * instance; setting it does not subscribe, since observation starts only in
     * onAttachedToWindow.
     */
    var viewModel: KeyboardViewModel?
        get() = binding.viewModel
        set(value) { binding.viewModel = value }

    init {
        binding.synonymsTab.sentencesList.run {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = sentencesAdapter
        }
        // Connects the snap helper to the sentence list and passes this layout as the listener,
        // using the NOTIFY_ON_SCROLL_STATE_IDLE mode.
        binding.synonymsTab.sentencesList.attach(scrollHelper, NOTIFY_ON_SCROLL_STATE_IDLE, this)
        // The indicator follows the same list, and selectPosition also sets its position
        // explicitly.
        binding.synonymsTab.pagerIndicator.attachToRecyclerView(binding.synonymsTab.sentencesList)

        binding.synonymsTab.previewList.run {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = synonymsAdapter
        }

        binding.moodTab.moodsList.run {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = moodAdapter
        }

        binding.synonymsTab.closeButton.setOnClickListener { onSynonymsButtonClick(it) }
    }

    /**
     * Records the page, asks the sentence adapter which synonym index is selected on that page,
     * and shows it. For example, position 2 with an adapter index of 1 makes the preview show
     * synonymSets[1] of sentence 2.
     */
    override fun selectPosition(position: Int, animate: Boolean) {
        selectedIndex = position
        showSynonymAt(sentencesAdapter.getSelectedIndexAt(position))
        binding.synonymsTab.pagerIndicator.setCurrentPosition(position)
    }

    /**
     * getOrNull turns a missing sentence, null synonymSets or an out-of-range index into null,
     * which clears the preview adapter.
     */
    override fun showSynonymAt(index: Int) {
        val sentence = sentencesAdapter.getSentenceAt(selectedIndex)
        val sentenceWithSynonyms = sentence?.synonymSets?.getOrNull(index)
        synonymsAdapter.sentence = sentenceWithSynonyms
    }

    /**
     * Returns early when there is no preview set or no sentence at selectedIndex. Otherwise it
     * passes the sentence's offset in the full text and the word's offset in its text block, so
     * the view model can locate the word, and takes the replacement at the preview adapter's
     * selectedIndex.
     */
    private fun onSynonymsButtonClick(v: View) {
        val synonym = synonymsAdapter.sentence ?: return
        val sentenceResult = sentencesAdapter.getSentenceAt(selectedIndex) ?: return

        viewModel?.onSynonymSelected(
            sentenceResult.startIndexInFullText,
            synonym.word,
            synonym.synonyms[synonymsAdapter.selectedIndex],
            synonym.startIndexInTextBlock
        )
    }

    private fun onSentencesChanged(
        observedViewModel: KeyboardViewModel,
        sentences: List<SentenceResult>
    ) {
        // When offline, the method stops before setSentences, so the list keeps its previous data
        // while the status message is shown.
        if (viewModel?.hasNetwork() == false) {
            binding.synonymsTab.paywallView.root.isVisible = false
            binding.synonymsTab.statusMessage.isVisible = true
            binding.synonymsTab.closeButton.isVisible = false
            return
        }

        Logger.log("FEATURES observe sentencesWithSynonyms")
        sentences.forEach { sentence ->
            Logger.log("FEATURES sentenceWithSynonyms '${sentence.text}', synonyms: ${sentence.synonymSets?.size}")
        }
        // An empty result shows the paywall only for EN_US and the status message for every other
        // dialect; the close button stays hidden either way.
        if (sentences.isEmpty()) {
            val language = observedViewModel.activeLanguageLive.value
            if (language?.dialectKey == DialectKey.EN_US) {
                binding.synonymsTab.paywallView.root.isVisible = true
                binding.synonymsTab.statusMessage.isVisible = false
            } else {
                binding.synonymsTab.paywallView.root.isVisible = false
                binding.synonymsTab.statusMessage.isVisible = true
            }
            binding.synonymsTab.closeButton.isVisible = false
        } else {
            binding.synonymsTab.paywallView.root.isVisible = false
            binding.synonymsTab.statusMessage.isVisible = false
            binding.synonymsTab.closeButton.isVisible = true
        }

        // Registered before the adapter gets the new data, so the next layout pass re-syncs
        // selectedIndex with the page the snap helper reports. The listener removes itself first
        // so it runs once per call. An index of -1 means no page is snapped.
        binding.synonymsTab.sentencesList.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                binding.synonymsTab.sentencesList.removeOnLayoutChangeListener(this)
                val index = scrollHelper.findSnappedPosition(binding.synonymsTab.sentencesList)
                if (index > -1 && selectedIndex != index) {
                    selectPosition(index, animate = false)
                    binding.synonymsTab.previewList.invalidate()
                }
            }
        })
        sentencesAdapter.setSentences(sentences)
    }

    /**
     * A null tab hides every tab. MOOD also asks the view model to analyze moods after its tab is
     * shown.
     */
    private fun onTabChanged(tab: FeatureTab?) {
        if (tab == null) {
            hideAllTabs()
        } else {
            showTab(tab)

            if (tab == FeatureTab.MOOD) {
                viewModel?.analyzeMoods()
            }
        }
    }

    private fun onTranslationTabClick(v: View) {
        viewModel?.showUpgrade(PaywallSource.TRANSLATION)
    }

    /**
     * Every call first hides all five mood views, and then each state branch shows only its own. A
     * null or unmatched state leaves them all hidden.
     */
    private fun onMoodChanged(state: MoodsState?) {
        val titleGroup: Group = binding.moodTab.titleGroup
        val moodsGroup: Group = binding.moodTab.moodContentGroup
        moodsGroup.isVisible = false
        titleGroup.isVisible = false
        binding.moodTab.messageBinding.root.isVisible = false
        binding.moodTab.cancelledView.isVisible = false
        binding.moodTab.promptBinding.root.isVisible = false

        if (state is MoodsState.Error) {
            titleGroup.isVisible = true
            showMessage(
                title = R.string.error,
                message = R.string.oops_something_went_wrong_the_server_is_currently_unreachable_dont_worry_we_are_on_the_case,
                null
            )
        } else if (state is MoodsState.NoResult) {
            titleGroup.isVisible = true
            showMessage(
                title = R.string.no_mood_found,
                message = R.string.unfortunately_the_results_where_inconclusive_please_try_again_next_time,
                null
            )
        } else if (state is MoodsState.Loading) {
            // Loading shows the title together with cancelledView, and no message.
            titleGroup.isVisible = true
            binding.moodTab.cancelledView.isVisible = true
        } else if (state is MoodsState.Locked) {
            // Locked shows only the upgrade prompt, without the title group, and its button opens
            // the MOOD paywall.
            binding.moodTab.promptBinding.root.isVisible = true
            binding.moodTab.promptBinding.title.text = context.getString(R.string.text_mood)
            binding.moodTab.promptBinding.message.text =
                context.getString(R.string.typeright_can_help_you_determine_how_your_text_sounds_to_your_reader_available_with_typeright_plus)
            binding.moodTab.promptBinding.button.setOnClickListener { onMoodButtonClick(it) }
        } else if (state is MoodsState.Result) {
            titleGroup.isVisible = true
            moodsGroup.isVisible = true
            // Moods are pairs of a mood and a fraction, and the whole list feeds the adapter.
            val chunk = state.data.moods

            moodAdapter.setMoods(chunk)

            // first() needs a non-empty list. The first pair picks the icon, and its fraction,
            // rounded as a percentage, sets both the text and the progress bar; for example, 0.734
            // gives 73.
            val mood = chunk.first()
            val percentage = (mood.second * 100).roundToInt()

            binding.moodTab.moodIcon.setImageDrawable(
                ContextCompat.getDrawable(context, mood.first.moodIcon())
            )
            binding.moodTab.moodPercentage.text = percentage.toString()
            binding.moodTab.moodProgress.progress = percentage
        } else if (state is MoodsState.EmptyText) {
            titleGroup.isVisible = true
            showMessage(
                title = R.string.no_text_found_period,
                message = R.string.let_your_creativity_flow_so_typeright_can_check_how_your_text_sounds,
                null
            )
        } else if (state is MoodsState.Inactive) {
            titleGroup.isVisible = true
            showMessage(
                title = R.string.you_appear_to_be_offline,
                message = R.string.please_go_back_online_to_keep_typeright_working,
                null
            )
        }
    }

    private fun onMoodButtonClick(v: View) {
        viewModel?.showUpgrade(PaywallSource.MOOD)
    }

    /**
     * Identity checks let repeated window attaches with the same owner and view model skip
     * re-subscribing. A new owner or a different view model subscribes again.
     */
    private fun observeOwner(owner: LifecycleOwner) {
        if (owner === observedOwner && viewModel === observedViewModel) return
        observedOwner = owner
        observedViewModel = viewModel
        observeLiveData(owner)
    }

    /**
     * The view argument is not used; this only invokes the action.
     */
    private fun runClickAction(action: () -> Unit, v: View) = action()

    /**
     * The TRANSLATION branch yields null while the network is available, and the elvis return then
     * leaves every tab's visibility unchanged.
     */
    fun showTab(tab: FeatureTab) {
        fun showAnimated(v: View) {
            // Starts the fade at 200 ms from alpha 0. setListener(null) clears any listener left
            // by an earlier hide, whose onAnimationEnd would otherwise hide this view again when
            // the fade-in finishes.
            v.alpha = 0f
            v.isVisible = true
            v.animate().alpha(1f).setDuration(200).setListener(null)
        }

        val tabView =  when(tab) {
            FeatureTab.SYNONYMS -> binding.synonymsTab.root
            FeatureTab.TRANSLATION -> {
                if (viewModel?.hasNetwork() == true) {
                    null // Tab not shown, other tabs stay as they are
                } else {
                    binding.translationTab.root
                }
            }
            FeatureTab.MOOD -> binding.moodTab.root
            FeatureTab.WORDING -> {
                binding.wordingTab.root
            }
        } ?: return
        showAnimated(tabView)

        // Hide others
        fun hide(view: View) {
            // Only visible views are faded out, and each one is set invisible only when its 200 ms
            // fade ends.
            if (view.isVisible) {
                view.animate()
                    .alpha(0f)
                    .setDuration(200)
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            view.isVisible = false
                        }
                    })
            }
        }

        // Each branch hides exactly the three tabs other than the one just shown.
        when(tab) {
            FeatureTab.SYNONYMS -> {
                hide(binding.wordingTab.root)
                hide(binding.moodTab.root)
                hide(binding.translationTab.root)
            }
            FeatureTab.TRANSLATION -> {
                hide(binding.synonymsTab.root)
                hide(binding.moodTab.root)
                hide(binding.wordingTab.root)
            }
            FeatureTab.MOOD -> {
                hide(binding.wordingTab.root)
                hide(binding.synonymsTab.root)
                hide(binding.translationTab.root)
            }
            FeatureTab.WORDING -> {
                hide(binding.synonymsTab.root)
                hide(binding.moodTab.root)
                hide(binding.translationTab.root)
            }
        }
    }

    /**
     * Hides the tabs immediately, with no animation.
     */
    fun hideAllTabs() {
        binding.synonymsTab.root.isVisible = false
        binding.wordingTab.root.isVisible = false
        binding.moodTab.root.isVisible = false
        binding.translationTab.root.isVisible = false
    }

    /**
     * Does nothing when viewModel is null. Inside apply, this is the view model, which
     * onSentencesChanged receives as observedViewModel.
     */
    fun observeLiveData(owner: LifecycleOwner) {
        Logger.log("FEATURES observeLiveData")

        viewModel?.apply {
            toolbarDataProvider.synonyms.observe(owner, { onSentencesChanged(this, it) })
            selectedFeature.observe(owner, { onTabChanged(it) })

            // The translation prompt is filled in once per subscription rather than per state, and
            // its button opens the TRANSLATION paywall.
            binding.translationTab.promptBinding.root.isVisible = true
            binding.translationTab.promptBinding.title.text = context.getString(R.string.translation)
            binding.translationTab.promptBinding.message.text =
                context.getString(R.string.looking_for_a_specific_word_with_typerights_translation_feature_youll_write_like_a_native_in_no_time_available_in_typeright_plus)
            binding.translationTab.promptBinding.button.setOnClickListener {
                onTranslationTabClick(
                    it
                )
            }

            feedbackStateLive.observe(owner, { onMoodChanged(it) })
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Throws InjectionException when no LifecycleOwner can be found, so the layout must sit
        // under one. viewModel should be set before attachment, because observeLiveData reads it.
        val owner = findLifecycleOwner() ?: throw InjectionException()
        observeOwner(owner)
    }

    /**
     * Writes into the mood tab's message views; a null action hides the button, and otherwise the
     * button runs the action when clicked.
     */
    fun showMessage(
        @StringRes title: Int,
        @StringRes message: Int,
        action: (() -> Unit)?
    ) {
        val dialogActions: MessageActionsBinding = binding.moodTab.messageBinding

        dialogActions.root.isVisible = true
        if (action != null) {
            dialogActions.button.isVisible = true
            dialogActions.button.setOnClickListener { v: View ->
                runClickAction(
                    action,
                    v
                )
            }
        } else {
            dialogActions.button.isVisible = false
        }
        dialogActions.title.text = context.getString(title)
        dialogActions.message.text = context.getString(message)
    }
}
