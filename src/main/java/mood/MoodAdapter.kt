/*
 * Holds a list of emotion–score pairs and shows each through MoodViewHolder; setMoods replaces the
 * whole list and redraws every row.
 */
package mood

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

class MoodAdapter : RecyclerView.Adapter<MoodViewHolder>() {
  private var moods = emptyList<Pair<Emotion, Float>>()
  override fun onBindViewHolder(holder: MoodViewHolder, position: Int) {
    // Only the row at position 0 is bound as first.
    holder.bind(moods[position], position == 0)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = MoodViewHolder(parent)

  override fun getItemCount() = moods.size

  fun setMoods(moods: List<Pair<Emotion, Float>>) {
    this.moods = moods

    notifyDataSetChanged()
  }
}
