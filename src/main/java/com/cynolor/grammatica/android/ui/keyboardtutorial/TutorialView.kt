/*
 * Runs a paged keyboard tutorial: a ViewPager2 with a page indicator, plus views outside the pager
 * that appear, fade and slide per page as the user swipes. Each scroll callback records the page,
 * forwards position and offset to Listener, and recomputes visibility, alpha and translationY from
 * stepAnimations, whose index matches the pager position. The action button opens an in-view
 * confirmation panel by hiding the other children of the root. Confirming skip and the adapter's
 * finish click are both reported through Listener. Attaching the view to a window needs a
 * LifecycleOwner.
 */
package com.cynolor.grammatica.android.ui.keyboardtutorial

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.children
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.widget.ViewPager2
import app.binding.TutorialContainerBinding
import app.correction.CorrectionEdit
import app.correction.CorrectionType2 as CorrectionOperation
import app.correction.CorrectionType
import app.correction.ErrorCategory
import app.correction.TextRange
import app.injection2.InjectionException
import app.android.findLifecycleOwner
import app.keyboard.KeyboardViewModel
import com.cynolor.grammatica.android.R
import app.correction.CorrectionItem
import logging.Logger
import keyboard.viewmodel.TutorialAdapter
import keyboard.viewmodel.StepListener

@SuppressLint("ClickableViewAccessibility")
class TutorialView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
    ) : FrameLayout(context, attrs, defStyleAttr), StepListener {

    /**
     * Inflated and attached as a child during construction. It is declared before the init block
     * and the showSkipButton setter, which both touch its views, so this declaration order must be
     * kept.
     */
    val binding = TutorialContainerBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Left page of the latest scroll callback; during a swipe from page 2 to page 3 it stays 2
     * until the pager settles on 3.
     */
    private var currentPage = 0
    /**
     * Receives page scroll, skip confirmation and finish events; while null, these events are
     * dropped.
     */
    var listener: Listener? = null

    /**
     * Set only from the styled attribute in init. Setting false clears any running animation on
     * the action button and removes it from layout; setting true changes no visibility by itself.
     */
    var showSkipButton: Boolean = true
        private set(value) {
            field = value
            if (!value) {
                binding.actionButton.clearAnimation()
                binding.actionButton.visibility = View.GONE
            }
            invalidate()
            requestLayout()
        }

    // Views shown on each tutorial page and how they animate while paging
    private val stepAnimations: List<List<StepViewAnimation>> by lazy {
        // Eight entries, indices 0 to 7, matching pager positions. The last entry is empty, so
        // isLastStep is true on page 7, and the skip button fades while paging from 6 to 7.
        listOf(
            // 0
            listOf(
                StepViewAnimation(
                    view = binding.contentLayout.root,
                    animateSlideIn = false,
                    animateFadeIn = false,
                    animateFadeOut = false,
                    animateSlideOut = false
                )
            ),
            // 1
            listOf(
                StepViewAnimation(
                    view = binding.contentLayout.root,
                    animateSlideIn = false,
                    animateFadeIn = false,
                    animateFadeOut = true,
                    animateSlideOut = true
                ),
                StepViewAnimation(
                    view = binding.titleText,
                    animateSlideIn = false,
                    animateFadeIn = true,
                    animateFadeOut = true,
                    animateSlideOut = false
                )
            ),
            // 2
            listOf(
                StepViewAnimation(
                    view = binding.header.root,
                    animateSlideIn = true,
                    animateFadeIn = true,
                    animateFadeOut = true,
                    animateSlideOut = true
                )
            ),
            // 3
            listOf(
                StepViewAnimation(
                    view = binding.prevArrow,
                    animateSlideIn = true,
                    animateFadeIn = true,
                    animateFadeOut = true,
                    animateSlideOut = true
                )
            ),
            // 4
            listOf(
                StepViewAnimation(
                    view = binding.logo,
                    animateSlideIn = true,
                    animateFadeIn = true,
                    animateFadeOut = true,
                    animateSlideOut = true
                )
            ),
            // 5
            listOf(
                StepViewAnimation(
                    view = binding.nextArrow,
                    animateSlideIn = true,
                    animateFadeIn = true,
                    animateFadeOut = true,
                    animateSlideOut = true
                )
            ),
            // 6
            listOf(
                StepViewAnimation(
                    view = binding.footer.root,
                    animateSlideIn = true,
                    animateFadeIn = true,
                    animateFadeOut = true,
                    animateSlideOut = true
                )
            ),
            // 7
            emptyList()
        )
    }

    init {
        // Reads attribute index 0 of the TutorialView styleable; the array is recycled in finally
        // so it is released even if reading fails.
        val array = context.theme.obtainStyledAttributes(attrs, R.styleable.TutorialView, 0, 0)
        try {
            // Goes through the setter, so a false value hides the action button straight away.
            showSkipButton = array.getBoolean(0, true)
        } finally {
            array.recycle()
        }

        with (binding) {
            // The header shows a fixed sample spelling correction, "Mstke" replaced by "Mistake",
            // with ranges covering each whole word (0 to 5 and 0 to 7).
            header.setCardState(
                CorrectionItem(
                    0,
                    0,
                    CorrectionEdit(
                        correctionType = CorrectionType(CorrectionOperation.REPLACEMENT, ErrorCategory.SPELLING),
                        original = TextRange("Mstke", 0, 5),
                        corrected = TextRange("Mistake", 0, 7),
                        originalToDisplay = TextRange("Mstke", 0, 5),
                        correctedToDisplay = TextRange("Mistake", 0, 7)
                    ),
                    "Mstke",
                    0
                )
            )

            // Passing this view as StepListener makes the adapter's finish click arrive in
            // onFinishClicked.
            val tutorialAdapter = TutorialAdapter(context, listener = this@TutorialView)
            with(binding.pager) {
                adapter = tutorialAdapter
                pagerIndicator.attachToPager(this)
                registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                        super.onPageScrolled(position, positionOffset, positionOffsetPixels)

                        // ViewPager2 gives position as the left page of the visible pair and an
                        // offset from 0 to 1 toward position + 1; at offset 0 the pager rests on
                        // position.
                        currentPage = position
                        listener?.onPageScrolled(position, positionOffset)
                        updateStepAnimations(position, positionOffset)
                    }
                })
            }
            actionButton.setOnClickListener {
                showSkipPanel()
            }
        }
    }

    /**
     * Hides every direct child of the root, then shows the confirmation panel. The panel is shown
     * after the loop, so that if it is one of those children the loop does not leave it hidden.
     */
    private fun showSkipPanel() {
        (binding.root as ViewGroup).children.forEach { child ->
            child.visibility = View.INVISIBLE
        }
        binding.dialogContent.root.visibility = View.VISIBLE

        // Listeners are reassigned each time the panel opens. Cancel restores the tutorial, and
        // confirm forwards to the listener.
        binding.dialogContent.secondaryButton.setOnClickListener {
            hideSkipPanel()
        }
        binding.dialogContent.primaryButton.setOnClickListener {
            onSkipConfirmed()
        }
    }

    private fun updateStepAnimations(position: Int, positionOffset: Float) {
        // Settled on a page: every step view is hidden, then only those of position are shown; a
        // position with no entry shows none.
        if (positionOffset == 0f) {
            stepAnimations.forEach { it.forEach { it.view.visibility = View.GONE } }
            stepAnimations.getOrNull(position)?.forEach { it.view.visibility = View.VISIBLE }
        }
        else {
            // animStepIn is the page being left and animStepOut the page being entered. getOrNull
            // turns position + 1 beyond index 7 into null.
            val animStepIn: List<StepViewAnimation>? = stepAnimations.getOrNull(position)
            val animStepOut: List<StepViewAnimation>? = stepAnimations.getOrNull(position + 1)
            animStepIn?.forEach { it.view.visibility = View.VISIBLE }
            animStepOut?.forEach { it.view.visibility = View.VISIBLE }

            // The outgoing page fades over the first half and the incoming page over the second.
            // Offset 0.25 gives 0.5 and 0, offset 0.75 gives 0 and 0.5, and at exactly 0.5 both
            // are 0.
            val fadeOutStepProgress = if (positionOffset > 0.5) 0f else 1 - positionOffset * 2
            val fadeInStepProgress = if (positionOffset < 0.5) 0f else positionOffset * 2 - 1
            animStepIn?.forEach { step ->
                if (step.animateFadeOut)
                    step.view.alpha = fadeOutStepProgress
            }
            animStepOut?.forEach { step ->
                if (step.animateFadeIn)
                    step.view.alpha = fadeInStepProgress
            }
            // Applies only while paging from page 6 toward the empty last page. The action button
            // fades with the outgoing page and leaves layout once fully transparent, from offset
            // 0.5 on.
            if (position == stepAnimations.lastIndex - 1 && showSkipButton) {
                binding.actionButton.alpha = fadeOutStepProgress

                if (fadeOutStepProgress == 0f) {
                    binding.actionButton.visibility = View.GONE
                } else {
                    binding.actionButton.visibility = View.VISIBLE
                }
            }

            val slideDistance = context.resources.getDimension(R.dimen.spacing_2x)
            // Outgoing views move down linearly to the full distance by mid-swipe, so 0.25 gives
            // half of it. Incoming views start at the full distance and reach 0 at offset 1, so
            // 0.75 gives half.
            val slideOutStepProgress = if (positionOffset > 0.5) slideDistance else positionOffset * 2 * slideDistance
            val slideInStepProgress = if (positionOffset < 0.5) slideDistance else slideDistance * (1 - positionOffset) * 2
            animStepIn?.forEach { step ->
                if (step.animateSlideOut)
                    step.view.translationY = slideOutStepProgress
            }
            animStepOut?.forEach { step ->
                if (step.animateSlideIn)
                    step.view.translationY = slideInStepProgress
            }
        }
    }

    /**
     * Reverses showSkipPanel by making every root child visible and hiding the panel. It then
     * reapplies the settled state for currentPage, so views belonging to other pages are hidden
     * again.
     */
    private fun hideSkipPanel() {

        (binding.root as ViewGroup).children.forEach { child ->
            child.visibility = View.VISIBLE
        }
        binding.dialogContent.root.visibility = View.GONE
        updateStepAnimations(currentPage, 0f)
    }

    private fun onSkipConfirmed() {
        listener?.onSkipConfirmed()
    }

    /**
     * StepListener callback, forwarded as onFinished.
     */
    override fun onFinishClicked() {
        listener?.onFinished()
    }

    /**
     * True only on page 7, the empty final entry of stepAnimations.
     */
    fun isLastStep() = currentPage == stepAnimations.lastIndex

    /**
     * Implemented by the host to react to paging, skip confirmation and finishing.
     */
    interface Listener {

        /**
         * Called on every scroll callback, before the step views are updated.
         */
        fun onPageScrolled(position: Int, positionOffset: Float)

        fun onSkipConfirmed()

        fun onFinished()
    }

    fun startObserving(lifecycleOwner: LifecycleOwner) {
        observeLiveData(lifecycleOwner)
    }

    private fun observeLiveData(lifecycleOwner: LifecycleOwner) {
        Logger.log("FEATURES observeLiveData")
        viewModel?.run { }
    }

    /**
     * Looks up a LifecycleOwner from the view hierarchy; if none is found, attaching throws
     * InjectionException.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        startObserving(findLifecycleOwner() ?: throw InjectionException())
    }

    /**
     * animateFadeOut and animateSlideOut are read when this view's page is being left, and
     * animateFadeIn and animateSlideIn when its page is being entered.
     */
    data class StepViewAnimation(
        val view: View,
        val animateSlideIn: Boolean,
        val animateFadeIn: Boolean,
        val animateFadeOut: Boolean,
        val animateSlideOut: Boolean
    )

    /**
     * Stored in the binding's tutorialState variable, and the getter reads it back from there.
     */
    var viewModel: KeyboardViewModel?
        get() = binding.tutorialState
        set(value) {
            binding.tutorialState = value
        }

    companion object
}
