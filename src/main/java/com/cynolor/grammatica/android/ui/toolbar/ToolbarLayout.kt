/*
 * Runs the keyboard toolbar as a FrameLayout whose data-bound root MotionLayout moves between a
 * predictions row, a horizontal snapping correction pager, a page of four feature cards and a
 * translation page. On attach to a window it observes KeyboardViewModel LiveData, which drives the
 * prediction cells, the correction list, the loading spinner and the status bar. showSection
 * starts each root transition and records it in transitionTarget. When the transition completes,
 * showSection writes toolbarMode and clears transitionTarget, and updateCorrectionsVisibility
 * reads both to decide whether the pager shows. Pressing a free prediction cell highlights it and
 * sets touchActive, which stops updatePredictions until the finger lifts.
 */
package com.cynolor.grammatica.android.ui.toolbar

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cynolor.grammatica.android.R
import app.correction.CorrectionItem
import app.correction.CorrectionPagerAdapter
import app.correction.CorrectionSelectionListener
import app.correction.CorrectionSnapHelper
import app.correction.CorrectionSnapUtils
import app.correction.SnapTrigger
import app.binding.HorizontalChipsBinding
import app.binding.ToolbarLayoutBinding
import feature.ChipListModel
import feature.FeatureType
import feature.isPaid
import app.injection2.InjectionException
import app.keyboard.KeyboardViewModel
import app.keyboard.UiState
import logging.Logger
import feature.FeatureTab as ToolbarTab
import app.translation.TranslationState
import app.android.findLifecycleOwner
import app.android.getAttrColor
import app.android.resolveThemeAttributeId

/**
 * The prediction cells and the translation input get touch listeners that never call performClick,
 * and this annotation silences the lint check for that.
 */
@SuppressLint("ClickableViewAccessibility")
class ToolbarLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), CorrectionSelectionListener {

    /**
     * The layout is inflated with attachToParent set to true, so its root becomes this
     * FrameLayout's only child. Outside code reaches the toolbar's views through this binding.
     */
    val binding = ToolbarLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Both text appearances are resolved from the theme once; setItemHighlighted swaps a cell's
     * displayText between them.
     */
    private val normalTextAppearance = context.resolveThemeAttributeId(R.attr.textAppearanceSubtitleRegularNeutral1)
    private val selectedTextAppearance = context.resolveThemeAttributeId(R.attr.textAppearanceSubtitleMediumPrimary)
    /**
     * The last owner and view model passed to observeLifecycle, compared by identity so a repeated
     * call does not register a second set of observers.
     */
    private var observedOwner: LifecycleOwner? = null
    private var observedViewModel: KeyboardViewModel? = null

    /**
     * The section that showSection has asked for and whose transition has not yet completed, or
     * null when no transition is pending. The setter recomputes the pager's visibility, because
     * updateCorrectionsVisibility depends on this value.
     */
    private var transitionTarget: FeatureType? = null
        set(value) {
            field = value
            updateCorrectionsVisibility()
        }

    /**
     * Loaded once and reused by the isLoading observer to spin the arrow icon.
     */
    private val rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate_clockwise)
    /**
     * selectedCorrectionIndex reads the snapped page through this helper. It is public so other
     * code can share it.
     */
    val snapHelper = CorrectionSnapHelper()
    /**
     * Stays null until a view model is present, either at construction or on the first
     * misspellings list.
     */
    private var correctionAdapter: CorrectionPagerAdapter? = null
    /**
     * A single listener instance is shared by the title and chip scroll views of all three
     * prediction cells.
     */
    private val touchListener = OnTouchListener { view, motionEvent -> handleItemTouch(view, motionEvent) }
    /**
     * Set on ACTION_DOWN and cleared on ACTION_UP or ACTION_CANCEL for an unpaid cell. While it is
     * true, updatePredictions returns early so the pressed cell's content does not change under
     * the finger.
     */
    private var touchActive = false

    /**
     * The setter only writes to the binding. It neither creates the correction adapter nor
     * registers observers; those happen on the next misspellings update and in onAttachedToWindow.
     */
    var viewModel: KeyboardViewModel?
        get() = binding.viewModel
        set(value) {
            binding.viewModel = value
        }

    /**
     * Moves the root back to the features page and tells the view model to close translation.
     */
    private fun onFeaturesTabClicked() = showSection(FeatureType.FEATURES).also {
        viewModel?.closeTranslation()
    }
    /**
     * Created once at construction from the translation text input with a fresh EditorInfo and
     * exposed so other code can write into that field.
     */
    val translationInputConnection: InputConnection = binding.featureTranslation.textInput.onCreateInputConnection(EditorInfo())


    /**
     * Always returns true, so every touch on the translation input is consumed and the input's own
     * touch handling never runs.
     */
    private fun consumeTouch(view: View, motionEvent: MotionEvent): Boolean = true

    /**
     * Called when a tab button is clicked.
     * Transitions the corresponding tab to the opened state.
     */
    private fun onSynonymsTabClicked() = binding.features.rightCard.run {
        // openTab opens this card and closes the other three before the view model records the
        // selected tab.
        openTab(motionRoot)
        viewModel?.selectFeature(ToolbarTab.SYNONYMS)
    }

    private fun onTranslationTabClicked() {
        // With a network, openTab closes every card, including the top one, and the root moves to
        // the translation page instead. Without a network, only the top card opens in place.
        if (viewModel?.hasNetwork() == true) {
            binding.features.topCard.run {
                openTab(motionRoot)
                viewModel?.selectFeature(ToolbarTab.TRANSLATION)
                // The focus request runs only after the root transition completes, through
                // showSection's onTransitionEnd.
                showSection(FeatureType.TRANSLATIONFEATURE) {
                    // focus the translation input once the transition has completed
                    binding.featureTranslation.textInput.requestFocus()
                }
                viewModel?.openLanguagePicker()
            }
        } else {
            // This is the offline path: openTab opens the top card, the translation page is not
            // shown and the language picker is not opened.
            binding.features.topCard.run {
                openTab(motionRoot)
                viewModel?.selectFeature(ToolbarTab.TRANSLATION)
            }
        }
    }

    /**
     * This follows the same pattern as the synonyms tab, using the left card and the MOOD tab.
     */
    private fun onMoodTabClicked() = binding.features.leftCard.run {
        openTab(motionRoot)
        viewModel?.selectFeature(ToolbarTab.MOOD)
    }

    /**
     * This follows the same pattern, using the bottom card and the WORDING tab.
     */
    private fun onWordingTabClicked() = binding.features.bottomCard.run {
        openTab(motionRoot)
        viewModel?.selectFeature(ToolbarTab.WORDING)
    }

    private fun onRefreshClicked() {
        viewModel?.refreshAnalysis()
    }

    init {
        // findLifecycleOwner can return null during construction. In that case the binding gets no
        // lifecycle owner here.
        findLifecycleOwner()?.let { binding.lifecycleOwner = it }

        // handleItemTouch maps each of these six views back to its prediction cell root.
        binding.predictionTop.chipScroll.setOnTouchListener(touchListener)
        binding.predictionTop.titleText.setOnTouchListener(touchListener)
        binding.predictionMiddle.chipScroll.setOnTouchListener(touchListener)
        binding.predictionMiddle.titleText.setOnTouchListener(touchListener)
        binding.predictionBottom.chipScroll.setOnTouchListener(touchListener)
        binding.predictionBottom.titleText.setOnTouchListener(touchListener)

        // Toggles the root: from the corrections state it goes to predictions, and from any other
        // state it goes to corrections.
        val onGrammaticaButtonClicked = {

            val newSection = if (binding.rootLayout.currentState == R.id.corrections) FeatureType.PREDICTIONS else FeatureType.CORRECTIONS

            showSection(newSection)
        }
        binding.mainButtonIconDefault.setOnClickListener { onGrammaticaButtonClicked() }
        binding.grammaticaButtonIconExpand.setOnClickListener { onGrammaticaButtonClicked() }

        // From features, it closes the cards and goes to predictions only when the adapter exists
        // and holds 0 items; a null adapter compares unequal to 0 and leads to corrections. From
        // the translation page it closes translation and returns to features. From any other state
        // it goes to features.
        val onFeaturesButtonClicked = {
            val section = when (binding.rootLayout.currentState) {
                R.id.features -> {
                    closeAllTabs()
                    if (correctionAdapter?.itemCount == 0) FeatureType.PREDICTIONS else FeatureType.CORRECTIONS
                }

                // apply runs closeTranslation as a side effect and still yields FEATURES as the
                // section.
                R.id.translationFeature -> FeatureType.FEATURES.apply { viewModel?.closeTranslation() }

                else -> FeatureType.FEATURES

            }
            showSection(section)
        }
        binding.featuresButtonIconCollapsed.setOnClickListener { onFeaturesButtonClicked() }
        binding.featuresButtonIconExpanded.setOnClickListener { onFeaturesButtonClicked() }

        // The footer image on the translation page leads back to the features page.
        binding.featureTranslation.footerInclude.imageView.setOnClickListener {
            onFeaturesTabClicked()
        }
        binding.featureTranslation.textInput.setOnTouchListener { view, motionEvent -> consumeTouch(view, motionEvent) }
        binding.featureTranslation.textInputSecond.isSelected = true
        binding.featureTranslation.textInputThird.isSelected = true

        binding.features.rightCard.root.setOnClickListener { onSynonymsTabClicked() }
        binding.features.topCard.root.setOnClickListener { onTranslationTabClicked() }
        binding.features.leftCard.root.setOnClickListener { onMoodTabClicked() }
        binding.features.bottomCard.root.setOnClickListener { onWordingTabClicked() }
        binding.mainButton.root.setOnClickListener { onRefreshClicked() }

        binding.correctionPagingRecycler.let { recyclerView ->

            recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            // Attaches the snap helper and registers this view as the CorrectionSelectionListener,
            // so snap selection changes arrive in onSelectionChanged.
            CorrectionSnapUtils.attach(
                    recyclerView,
                    snapHelper,
                    SnapTrigger.Mode.NOTIFY_ON_SCROLL_STATE_IDLE,
                    this
            )
            // Only width changes resize the items. For example, a width going from 1080 to 720
            // calls updateItemWidth with 720, while height-only changes are ignored. Nothing
            // happens if the adapter is still null.
            recyclerView.addOnLayoutChangeListener { _, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
                val width = right - left
                val oldWidth = oldRight - oldLeft
                if (width != oldWidth) {
                    correctionAdapter?.updateItemWidth(recyclerView, width)
                }
            }

            // If no view model is bound yet, the adapter stays null and the recycler gets no
            // adapter here. setCorrectionItems creates it later.
            viewModel?.let { vm ->
                if (correctionAdapter == null) {
                    correctionAdapter = CorrectionPagerAdapter(vm)
                    Logger.log("RECYCLER setting up correctionPagerAdapter")
                }
            } ?: run {
                Logger.log("RECYCLER viewModel null !!")
            }

            recyclerView.adapter = correctionAdapter

            // With change animations off, a changed item is redrawn in place instead of
            // cross-fading.
            recyclerView.itemAnimator = DefaultItemAnimator().apply {
                supportsChangeAnimations = false
            }
        }
    }

    /**
     * Every snap selection change recomputes the badge, because the badge's colour and count
     * depend on which correction is snapped.
     */
    override fun onSelectionChanged(position: Int, checked: Boolean) {
        updateWarningBadge()
    }

    /**
     * A way to close all tabs by transitioning each tab to its closed state
     * @see [MotionLayout.transitionToState].
     */
    private fun closeAllTabs() {
        // The grammar features flag is cleared first, then all four cards move to the closed
        // state.
        viewModel?.grammarFeaturesVisible?.value = false
        binding.features.rightCard.motionRoot.transitionToState(R.id.closed)
        binding.features.bottomCard.motionRoot.transitionToState(R.id.closed)
        binding.features.leftCard.motionRoot.transitionToState(R.id.closed)
        binding.features.topCard.motionRoot.transitionToState(R.id.closed)
    }

    /**
     * Reads the snapped correction, with a position of -1 falling back to item 0, and returns its
     * edit's isPunctuation flag. The result is false when there is no adapter, item or edit.
     * updateWarningBadge uses it to pick the tint and the count.
     */
    fun isSelectedCorrectionChecked() = (correctionAdapter?.getItem(if (selectedCorrectionIndex == -1) 0 else selectedCorrectionIndex))?.edit?.isPunctuation
            ?: false

    fun observeLifecycle(lifecycleOwner: LifecycleOwner) {
        // Observers are registered only if a view model is set when this runs, and once for each
        // owner and view model.
        if (lifecycleOwner === observedOwner && viewModel === observedViewModel) return
        observedOwner = lifecycleOwner
        observedViewModel = viewModel
        viewModel?.let { vm ->
            vm.predictionSuggestions.observe(lifecycleOwner) {
                updatePredictions()
            }

            vm.toolbarDataProvider.toolbarItems.observe(lifecycleOwner) {

                updatePredictions()
            }

            vm.toolbarDataProvider.misspellings.observe(lifecycleOwner) { items ->
                setCorrectionItems(items)
            }

            // Each UI state refreshes the pager visibility and the status bar. A refresh while in
            // corrections mode schedules the 50 ms check that may return the root to features.
            vm.uiStateLive.observe(lifecycleOwner) { state ->

                updateCorrectionsVisibility()
                updateStatus(state)

                if (state == UiState.RefreshingState && vm.toolbarMode.value == FeatureType.CORRECTIONS) {
                    scheduleStateCheck()
                }
            }

            vm.isLoading.observe(lifecycleOwner) {


                // The arrow is visible and spinning only while loading.
                // updateCorrectionsVisibility also hides the pager while loading.
                val rotator = binding.featureTabs.arrowIcon

                if (it) {
                    rotator.visibility = VISIBLE
                    rotator.startAnimation(rotateAnimation)
                } else {
                    rotator.visibility = INVISIBLE
                    rotator.clearAnimation()
                }
                updateCorrectionsVisibility()

            }

            vm.translationState.observe(lifecycleOwner) {
                // Focus moves to the translation input only when the state becomes TYPING. The
                // other states leave focus alone.
                if (it == TranslationState.TYPING) {
                    binding.featureTranslation.textInput.run { requestFocus() }
                }
            }

            // Every inputText change pulls focus back to the translation input.
            vm.inputText.observe(lifecycleOwner) {
                binding.featureTranslation.textInput.requestFocus()
            }
        }
    }

    /**
     * A highlighted cell gets the rounded background and the selected appearance and asks
     * setPredictionVisibility to hide its neighbouring dividers. Unhighlighting reverses all
     * three. The cell must contain a displayText view, or the !! throws.
     */
    private fun setItemHighlighted(highlighted: Boolean, view: View) {
        view.findViewById<TextView>(R.id.displayText)!!.let { textView ->
            if (highlighted) {
                view.background = ContextCompat.getDrawable(context, R.drawable.background_rectangle_4dp_rounded)
                textView.setTextAppearance(selectedTextAppearance)
                setPredictionVisibility(view, View.INVISIBLE)
            } else {
                view.background = null
                textView.setTextAppearance(normalTextAppearance)
                setPredictionVisibility(view, View.VISIBLE)
            }
        }
    }

    /**
     * Creates and attaches the adapter on the first list if a view model exists. When neither an
     * adapter nor a view model exists, the list is dropped because the safe call does nothing.
     */
    private fun setCorrectionItems(items: List<CorrectionItem>) {
        val vm = viewModel
        if (vm != null) {
            if (correctionAdapter == null) {
                correctionAdapter = CorrectionPagerAdapter(vm)
                binding.correctionPagingRecycler.adapter = correctionAdapter
                Logger.log("RECYCLER setting up correctionPagerAdapter")
            }
        } else {
            Logger.log("RECYCLER viewModel null !!")
        }
        correctionAdapter?.submitList(items)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The view must sit under a findable lifecycle owner when it is attached, or
        // InjectionException is thrown. Reattaching with the same owner and view model adds no
        // observers.
        val lifecycleOwner = findLifecycleOwner() ?: throw InjectionException()
        observeLifecycle(lifecycleOwner)
    }


    /**
     * A way to open only the tab passed with as a parameter. This is
     * done by transitioning the correct MotionLayout from closed to
     * the opened state.
     *
     * @see [MotionLayout.transitionToState].
     */
    fun openTab(motionLayout: MotionLayout) {
        // A card already at its end state is left as it is, and the grammar flag below is not
        // touched.
        if (motionLayout.currentState == motionLayout.endState) {
            return
        }
        binding.features.run {
            when (motionLayout) {
                rightCard.motionRoot -> {
                    rightCard.motionRoot.transitionToState(R.id.opened)
                    bottomCard.motionRoot.transitionToState(R.id.closed)
                    leftCard.motionRoot.transitionToState(R.id.closed)
                    topCard.motionRoot.transitionToState(R.id.closed)
                }
                topCard.motionRoot -> {
                    // The top card opens only when offline. Online, all four cards close, because
                    // the translation page is shown by the caller instead.
                    if (viewModel?.hasNetwork() == true) {
                        rightCard.motionRoot.transitionToState(R.id.closed)
                        bottomCard.motionRoot.transitionToState(R.id.closed)
                        leftCard.motionRoot.transitionToState(R.id.closed)
                        topCard.motionRoot.transitionToState(R.id.closed)
                    } else {
                        rightCard.motionRoot.transitionToState(R.id.closed)
                        bottomCard.motionRoot.transitionToState(R.id.closed)
                        leftCard.motionRoot.transitionToState(R.id.closed)
                        topCard.motionRoot.transitionToState(R.id.opened)
                    }
                }
                bottomCard.motionRoot -> {
                    bottomCard.motionRoot.transitionToState(R.id.opened)
                    rightCard.motionRoot.transitionToState(R.id.closed)
                    leftCard.motionRoot.transitionToState(R.id.closed)
                    topCard.motionRoot.transitionToState(R.id.closed)
                }
                leftCard.motionRoot -> {
                    leftCard.motionRoot.transitionToState(R.id.opened)
                    rightCard.motionRoot.transitionToState(R.id.closed)
                    bottomCard.motionRoot.transitionToState(R.id.closed)
                    topCard.motionRoot.transitionToState(R.id.closed)
                }
            }
        }
        // For the top card, the flag becomes true only without a network. For any other card, the
        // flag is written only when it is not already true.
        if (motionLayout == binding.features.topCard.motionRoot) viewModel?.grammarFeaturesVisible?.value =
                viewModel?.hasNetwork() != true
        else viewModel?.grammarFeaturesVisible?.let { if (!it.value) viewModel?.grammarFeaturesVisible?.value = true }
    }

    private fun handleItemTouch(view: View, event: MotionEvent): Boolean {
        // Maps the touched view to its cell root: a displayText goes up two parents, a scroll_view
        // goes up one, and any other view is used as the cell itself.
        val cell: View? = when (view.id) {
            R.id.displayText -> view.parent.parent as View
            R.id.scroll_view -> view.parent as View
            else -> view
        }
        // A cell whose chips are paid skips highlighting entirely and leaves touchActive
        // unchanged.
        cell?.let { rootView ->
            DataBindingUtil
                    .getBinding<HorizontalChipsBinding>(rootView)
                    ?.chips
                    ?.takeIf { it.isPaid() }
                    ?.let { return super.onTouchEvent(event) }
        }


        // ACTION_MASK strips the pointer index, so secondary pointer actions do not match DOWN or
        // UP.
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                setItemHighlighted(true, cell!!)
                touchActive = true
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                setItemHighlighted(false, cell!!)
                touchActive = false

            }
        }

        // Returns this layout's own onTouchEvent result. Under View.OnTouchListener, the touched
        // view's own handling runs only when this result is false.
        return super.onTouchEvent(event)
    }

    /**
     * Computed again on every read. isSelectedCorrectionChecked treats -1 as meaning that no page
     * is snapped.
     */
    private val selectedCorrectionIndex: Int
        get() = CorrectionSnapUtils.snapPosition(snapHelper, binding.correctionPagingRecycler)

    /**
     * Fills the three prediction cells, or the emoji row in place of the last one,
     * from the current toolbar items. Skipped while a cell is being touched.
     */
    private fun updatePredictions() {
        if (this.touchActive) {
            return
        }

        // The list is copied so that each cell can remove the chip it used. A missing value gives
        // an empty list.
        val newChips: MutableList<ChipListModel> = viewModel?.toolbarDataProvider?.toolbarItems?.value?.toMutableList() ?: mutableListOf()

        // Visibilities are gathered here and applied at the end. Bottom starts as INVISIBLE, so
        // with two chips and no suggestions the top and middle cells fill and the bottom cell
        // stays hidden.
        val topVisibility: Int
        val middleVisibility: Int
        var bottomVisibility = View.INVISIBLE

        // Top
        if (newChips.isNotEmpty()) {
            binding.predictionTop.root.visibility = View.VISIBLE
            val item = newChips.first()

            binding.predictionTop.setChips(item)
            binding.predictionTop.executePendingBindings()
            val cell = binding.predictionTop.root
            val canClick = item.isPaid()

            when {
                // A paid chip is shown with the highlighted look, and handleItemTouch never
                // toggles that look for it.
                canClick -> setItemHighlighted(true, cell)
                else -> setItemHighlighted(false, cell)
            }
            // Removing the first chip lets the next cell read the following chip through first().
            newChips.removeAt(0)
            topVisibility = View.VISIBLE
        } else {
            topVisibility = View.INVISIBLE
            setPredictionVisibility(binding.predictionTop.root, View.INVISIBLE)

        }

        // Middle
        if (newChips.isNotEmpty()) {
            val item = newChips.first()
            binding.predictionMiddle.setChips(item)
            binding.predictionMiddle.executePendingBindings()

            val cell = binding.predictionMiddle.root
            val canClick = item.isPaid()

            when {
                canClick -> setItemHighlighted(true, cell)
                else -> setItemHighlighted(false, cell)
            }
            newChips.removeAt(0)
            middleVisibility = View.VISIBLE

        } else {
            middleVisibility = View.INVISIBLE
            setPredictionVisibility(binding.predictionMiddle.root, View.INVISIBLE)
        }

        // Right
        val suggestions = viewModel?.predictionSuggestions?.value

        // Any non-empty suggestion list puts the emoji row in place of the bottom cell. For
        // example, with three chips and suggestions, the third chip is left unused.
        if (!suggestions.isNullOrEmpty()) {
            binding.emojis.root.visibility = View.VISIBLE
            binding.predictionBottom.root.visibility = View.GONE
            binding.emojis.setItems(viewModel?.predictionSuggestions?.value)
            // GONE is kept so that the final assignment below does not make the bottom cell
            // visible again.
            bottomVisibility = View.GONE
        } else {
            binding.emojis.root.visibility = View.GONE

            if (newChips.isEmpty()) {
                setPredictionVisibility(binding.predictionBottom.root, View.INVISIBLE)

            } else {
                binding.predictionBottom.root.visibility = View.VISIBLE
                val item = newChips.first()
                binding.predictionBottom.setChips(item)
                binding.predictionBottom.executePendingBindings()

                val cell = binding.predictionBottom.root

                val canClick = item.isPaid()

                when {
                    canClick -> setItemHighlighted(true, cell)
                    else -> setItemHighlighted(false, cell)
                }
                bottomVisibility = View.VISIBLE
            }
        }
        // These writes override any visibility set earlier in this method.
        binding.predictionTop.run { root.visibility = topVisibility }
        binding.predictionMiddle.run { root.visibility = middleVisibility }
        binding.predictionBottom.run { root.visibility = bottomVisibility }
    }

    /**
     * Moves the root straight to predictions with transitionToState rather than showSection, so
     * transitionTarget is not set here. It also clears the feature, translation and language
     * picker state in the view model.
     */
    fun resetState() {
        closeAllTabs()
        binding.rootLayout.transitionToState(R.id.predictions)
        viewModel?.selectedFeature?.value = null
        viewModel?.translationState?.value = TranslationState.CLOSED
        viewModel?.languagePickerVisible?.value = false


    }


    /**
     * Changes only the two dividers, never the cell itself: dividerView1 for the top and middle
     * cells, and dividerView2 for the middle and bottom cells. A divider takes the requested value
     * only when the neighbouring cell has unpaid chips; otherwise it is set to INVISIBLE. For
     * example, when the top cell is unhighlighted and the middle cell's chips are paid, divider 1
     * stays hidden. Any other view is ignored.
     */
    fun setPredictionVisibility(view: View, visibility: Int) {
        when (view) {
            binding.predictionTop.root -> {
                if (binding.predictionMiddle.chips != null && !binding.predictionMiddle.chips!!.isPaid()) {
                    binding.dividerView1.visibility = visibility
                } else {
                    binding.dividerView1.visibility = View.INVISIBLE
                }
            }
            binding.predictionMiddle.root -> {
                if (binding.predictionTop.chips != null && !binding.predictionTop.chips!!.isPaid()) {
                    binding.dividerView1.visibility = visibility
                } else {
                    binding.dividerView1.visibility = View.INVISIBLE
                }
                if (binding.predictionBottom.chips != null && !binding.predictionBottom.chips!!.isPaid()) {
                    binding.dividerView2.visibility = visibility
                } else {
                    binding.dividerView2.visibility = View.INVISIBLE
                }
            }
            binding.predictionBottom.root -> {
                if (binding.predictionMiddle.chips != null && !binding.predictionMiddle.chips!!.isPaid()) {
                    binding.dividerView2.visibility = visibility
                } else {
                    binding.dividerView2.visibility = View.INVISIBLE
                }
            }
        }
    }

    private fun scheduleStateCheck() {
        // Each call posts a new 50 ms delayed check on the main looper. Nothing here cancels a
        // check that is already posted.
        Handler(Looper.getMainLooper()).postDelayed({
            restoreFeaturesIfIdle()
        }, 50)
    }

    /**
     * When the root is in any state other than corrections, or a transition is pending, nothing
     * happens.
     */
    private fun restoreFeaturesIfIdle() {
        if (binding.rootLayout.currentState == R.id.corrections && transitionTarget == null) {
            // No transition is pending, so go back to the features page.
            showSection(FeatureType.FEATURES)
        }
    }

    fun showSection(section: FeatureType, onTransitionEnd: () -> Unit = {  }) {
        val motionLayout = binding.rootLayout
        // The state is captured before the transition starts, so the completion callback can tell
        // that the move was from predictions to corrections.
        val prevState = motionLayout.currentState
        val onTransitionCompleted = {
            viewModel?.toolbarMode?.value = section
            if (prevState == R.id.predictions && section == FeatureType.CORRECTIONS) {
                // After a move from predictions to corrections during a refresh, the same delayed
                // check runs as in the uiState observer.
                if (viewModel?.uiStateLive?.value == UiState.RefreshingState) {
                    scheduleStateCheck()
                }
            }

            onTransitionEnd()
        }
        // MotionLayout keeps a single transition listener here, so each call replaces the
        // completion callback of the previous section.
        motionLayout.setTransitionListener(object : MotionLayout.TransitionListener {
            override fun onTransitionChange(
                    motionLayout: MotionLayout?,
                    p1: Int,
                    p2: Int,
                    p3: Float
            ) { }

            override fun onTransitionStarted(
                    motionLayout: MotionLayout?,
                    p1: Int,
                    p2: Int
            ) { }

            override fun onTransitionTrigger(
                    motionLayout: MotionLayout?,
                    triggerId: Int,
                    positive: Boolean,
                    progress: Float
            ) { }

            override fun onTransitionCompleted(
                    motionLayout: MotionLayout?,
                    currentId: Int) {
                onTransitionCompleted()
                // toolbarMode is written first and transitionTarget is cleared second, so the
                // setter recomputes visibility with the new mode. For example, after moving to
                // CORRECTIONS with no pending target, the pager becomes VISIBLE.
                transitionTarget = null
            }
        })
        // Set before the transition starts, so the pager's visibility already reflects the pending
        // target during the animation.
        transitionTarget = section
        // FeatureType values other than these four start no transition.
        when (section) {
            FeatureType.PREDICTIONS -> motionLayout.transitionToState(R.id.predictions)
            FeatureType.CORRECTIONS -> motionLayout.transitionToState(R.id.corrections)
            FeatureType.FEATURES -> motionLayout.transitionToState(R.id.features)
            FeatureType.TRANSLATIONFEATURE -> motionLayout.transitionToState(R.id.translationFeature)
            else -> {}
        }
    }

    /**
     * Acts only in a SelectionState. A punctuation correction gives the warning tint and the start
     * value; any other correction gives the negative tint and the end value. For example, with
     * start 2 and end 5 on a non-punctuation correction, the badge shows 5. It never hides the
     * views; updateStatus does that first.
     */
    private fun updateWarningBadge() {
        val selectionState = (viewModel?.uiStateLive?.value as? UiState.SelectionState)
        val warningTint = selectionState?.let{ if(isSelectedCorrectionChecked())  R.attr.appColorWarning  else  R.attr.appColorNegative }
        val warningCount = selectionState?.let{ if(isSelectedCorrectionChecked())  it.start  else it.end }
        warningTint?.let {
            binding.featureTabs.closeButtonIcon.visibility = View.VISIBLE
            binding.featureTabs.closeButtonIcon.drawable.setTint(context.getAttrColor(it))
        }
        warningCount?.let{
            binding.featureTabs.titleText.run {
                visibility = View.VISIBLE
                text = it.toString()
            }
        }
    }

    fun updateCorrectionsVisibility(){
        // Loading always hides the pager. In CORRECTIONS mode it is visible unless the pending
        // target is FEATURES. In PREDICTIONS mode it is visible only while a transition is
        // pending. Any other mode, including null, hides it.
        val menuVisibility = if(viewModel?.isLoading?.value == true) View.INVISIBLE else when (viewModel?.toolbarMode?.value) {
            FeatureType.CORRECTIONS -> if (transitionTarget != FeatureType.FEATURES) {
                View.VISIBLE

            } else {
                View.INVISIBLE
            }
            else -> if (viewModel?.toolbarMode?.value == FeatureType.PREDICTIONS && transitionTarget != null) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
        }

        binding.correctionPagingRecycler.visibility = menuVisibility
    }

    fun updateStatus(state: UiState) {
        // hide all the status indicators, then show the ones for this state
        binding.featureTabs.iconStart.visibility = View.GONE
        binding.featureTabs.iconEnd.visibility = View.GONE
        binding.featureTabs.titleText.visibility = View.GONE
        binding.featureTabs.closeButtonIcon.visibility = View.GONE

        // The action button stays hidden unless the state supplies an action below.
        binding.buttonBackgroundLarge.actionButton.visibility = View.GONE

        // The badge runs after the resets so that a SelectionState can show its icon and count
        // again.
        updateWarningBadge()

        // Each attribute is looked up per state, and a null value means that part of the bar stays
        // hidden or empty.
        with(state) {
            val textColor = when (this) {
                is UiState.ErrorState -> R.attr.appColorBlack
                is UiState.RefreshingState -> R.attr.appColorPositive
                is UiState.SuccessState -> R.attr.appColorInverse
                is UiState.HiddenState -> R.attr.appColorBlack
                else -> null
            }

            val statusLeftImage = when (this) {
                is UiState.ErrorState -> R.drawable.ic_priority_high
                is UiState.RefreshingState -> R.drawable.ic_done
                is UiState.SuccessState -> R.drawable.ic_priority_high
                is UiState.HiddenState -> R.drawable.ic_wifi
                else -> null
            }

            // This tint applies to the iconEnd image chosen above, not to the text.
            val statusLeftImageColor = when (this) {
                is UiState.ErrorState -> R.attr.appColorNegative
                is UiState.RefreshingState -> R.attr.appColorInverse
                is UiState.SuccessState -> R.attr.appColorPrimary
                is UiState.HiddenState -> R.attr.appColorNegative
                else -> null
            }

            val message = when (this) {
                is UiState.ErrorState -> R.string.there_was_a_problem_completing_the_scan_of_your_text
                is UiState.EmptyState -> R.string.analyzing_text
                is UiState.RefreshingState -> R.string.well_done
                is UiState.LoadingState -> R.string.please_begin_typing_to_enjoy_the_features_of_typeright
                is UiState.SuccessState -> R.string.we_have_found_unscanned_text
                is UiState.HiddenState -> R.string.please_go_back_online_to_keep_typeright_working
                else -> null
            }

            val toastText = when (this) {
                is UiState.ErrorState -> R.string.try_again
                is UiState.SuccessState -> R.string.scan_entire_text
                else -> null
            }

            // Only the error and success states get an action: the error state retries the
            // analysis, and the success state forces a scan of the whole text.
            val toastFunction = when (this) {
                is UiState.ErrorState -> {
                    {
                        viewModel?.refreshAnalysis()
                    }
                }
                is UiState.SuccessState -> {
                    {
                        viewModel?.forceAnalyzeText()
                    }
                }
                else -> null
            }


            //colors
            textColor?.let {
                binding.featureTabs.iconStart.visibility = View.VISIBLE
                // Tints the drawable that iconStart already holds, using the colour resolved from
                // the theme attribute.
                binding.featureTabs.iconStart.drawable.setTint(context.getAttrColor(it))
            }

            statusLeftImage?.let {
                binding.featureTabs.iconEnd.visibility = View.VISIBLE
                // iconEnd gets a drawable loaded again from resources on each update, tinted only
                // when the state supplies a colour.
                val drawable = ContextCompat.getDrawable(context, it)
                statusLeftImageColor?.let { color -> drawable?.setTint(context.getAttrColor(color)) }
                binding.featureTabs.iconEnd.setImageDrawable(drawable)
            }
            //strings
            message?.let { binding.buttonBackgroundLarge.titleText.text = resources.getString(it) }
                    ?: run { binding.buttonBackgroundLarge.titleText.text = "" }

            //functions
            toastFunction?.let { action ->
                binding.buttonBackgroundLarge.actionButton.run {
                    visibility = View.VISIBLE
                    toastText?.let { text = resources.getString(it) }
                    // The click listener is replaced on each update, so the button always runs the
                    // current state's action.
                    setOnClickListener { action() }
                }
            }
        }
    }
}
