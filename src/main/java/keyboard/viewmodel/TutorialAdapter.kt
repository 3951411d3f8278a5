/*
 * Supplies a fixed list of eight tutorial steps to a RecyclerView, each a string resource turned
 * into coloured styled text once, at construction. Each bind passes StepViewHolder the step text
 * and whether its position is the last index. The adapter keeps only the most recently inflated
 * binding and clears it when detached.
 */
package keyboard.viewmodel

import android.content.Context
import android.text.Spannable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.android.formatColoredText
import app.binding.TutorialStepBinding
import com.cynolor.grammatica.android.R

class TutorialAdapter(
    private val context: Context,
    private val listener: StepListener
) : RecyclerView.Adapter<StepViewHolder>(){

    /**
     * Holds only the latest inflation; each onCreateViewHolder overwrites it, while each holder
     * keeps its own reference.
     */
    private var binding: TutorialStepBinding? = null

    /**
     * Throws if read while binding is null, so it is read only right after the assignment in
     * onCreateViewHolder.
     */
    private val getBinding: TutorialStepBinding
        get() = binding!!

    private val steps = mutableListOf<Spannable>()
    init {
        listOf(
            R.string.welcome_to_typeright_wed_like_to_quickly_show_you_how_to_use_the_typeright_keyboard,
            R.string.the_typeright_button_in_the_toolbar_helps__you_correct_mistakes_check_alerts_and__perform_text_improvements,
            R.string.typerights_ai_models_make_correction_suggestions_you_are_always_in_control_and_decide_what_corrections_to_apply,
            R.string.the_apply_button_instantly_updates_your__text_with_the_proposed_correction,
            R.string.you_can_ignore_a_correction_by_simply_tapping_the_dismiss_button,
            R.string.the_dictionary_button_adds_words_to_your_personal_dictionary_typeright_learns_to_ignore_these_words,
            R.string.improve_your_writing_with_contextual_synonyms_and_get_a_glimpse_of_how_your_text_sounds_with_mood_detection,
            R.string.thats_it_youre_ready_to_get_started_with_typeright)
            .forEach {
                // The strings are resolved and styled once, so later configuration changes do not
                // reach an existing adapter.
                val text = context.getString(it)
                steps.add(
                    text.formatColoredText(
                        context,
                        true
                    )
                )
            }

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): StepViewHolder {
        binding = TutorialStepBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return StepViewHolder(
            getBinding,
            listener
        )
    }

    override fun onBindViewHolder(holder: StepViewHolder, position: Int) {
        bindItem(holder, position)
    }

    fun bindItem(
        holder: StepViewHolder,
        position: Int
    ) {
        holder.bind(
            steps[position],
            position == steps.lastIndex
        )
    }

    override fun getItemCount(): Int {
        return steps.size
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        binding = null
        super.onDetachedFromRecyclerView(recyclerView)
    }
}
