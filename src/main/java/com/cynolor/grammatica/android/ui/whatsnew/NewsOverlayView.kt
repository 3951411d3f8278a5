/*
 * Keyboard overlay frame that fills its content frame with a news card when it is attached to a
 * window. Only the AcceptOption prompt adds content: a Spanish-support card whose close and
 * learn-more buttons report to the listener. Other options, and a missing view model, leave the
 * frame empty.
 */
package com.cynolor.grammatica.android.ui.whatsnew

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.binding.NewsContainerBinding
import app.binding.ViewNowSupportsSpanishBinding
import app.keyboard.KeyboardViewModel
import prompt.PromptOption

@SuppressLint("ClickableViewAccessibility")
class NewsOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding: NewsContainerBinding = NewsContainerBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    var viewModel: KeyboardViewModel?
        get() = binding.model
        set(value) {
            binding.model = value
        }

    /**
     * Optional. Clicks are dropped while it is null.
     */
    var listener: NewsOverlayListener? = null

    private fun onPrimaryClick(view: View) {
        listener?.onSecondaryAction()
    }

    private fun onSecondaryClick(view: View) {
        listener?.onPrimaryAction()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // viewModel must be set before attach. A null model or repository gives null, which falls
        // to the empty else branch.
        val activePrompt = viewModel?.newsRepository?.findActiveOption()
        when (activePrompt) {
            PromptOption.AcceptOption -> {
                ViewNowSupportsSpanishBinding.inflate(
                    LayoutInflater.from(context),
                    binding.contentFrame,
                    true
                ).apply {
                    // The close button calls the listener's onSecondaryAction, and the learn-more
                    // button calls onPrimaryAction.
                    closeButton.setOnClickListener(::onPrimaryClick)
                    learnMoreButton.setOnClickListener(::onSecondaryClick)
                }
            }
            PromptOption.SkipOption -> {

            }
            PromptOption.AskOption -> {

            }
            PromptOption.LaterOption -> {

            }
            PromptOption.NeverOption -> {

            }
            else -> {

            }
        }
    }

    interface NewsOverlayListener {
        fun onPrimaryAction()
        fun onSecondaryAction()
    }
}
