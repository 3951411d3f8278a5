/*
 * Binds one tutorial step by setting its styled text. On the last step only, it shows a finish
 * button that reports to the StepListener and hides the artwork placeholder.
 */
package keyboard.viewmodel

import android.text.Spannable
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.binding.TutorialStepBinding

class StepViewHolder(
    private val binding: TutorialStepBinding,
    private val listener: StepListener,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        stepText: Spannable,
        last: Boolean
    ) {
        binding.finishButton.apply {
            isVisible = last
            setOnClickListener {
                listener.onFinishClicked()
            }
        }

        binding.artworkPlaceholder.isVisible = !last
        binding.labelTutorialStep.text = stepText
    }

}
