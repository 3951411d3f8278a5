/*
 * Builds the navigation action for the global grammar destination, packing optional input text and
 * a cursor position into a Bundle under fixed keys that the destination reads back.
 */
package app.injection

import android.os.Bundle
import androidx.navigation.NavDirections
import com.cynolor.grammatica.android.R

abstract class GrammaticaNavDirections private constructor() {
  private data class ActionGlobalNavigationGrammatica(
    val inputText: String?,
    val cursorPosition: Int,
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_navigation_grammatica

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // A null inputText is stored as a null entry under "inputText", so the key is present
        // either way.
        result.putString("inputText", this.inputText)
        result.putInt("cursorPosition", this.cursorPosition)
        return result
      }
  }

  companion object {
    fun actionGlobalNavigationGrammatica(inputText: String?, cursorPosition: Int): NavDirections =
        ActionGlobalNavigationGrammatica(inputText, cursorPosition)
  }
}
