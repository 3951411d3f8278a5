/*
 * Clears a TextInputLayout's error only when one is set; InputLayoutHelper forwards to it.
 */
package app.android

import com.google.android.material.textfield.TextInputLayout

fun TextInputLayout.clearError() {
  if (this.error != null) {
    this.error = null
  }
}

object InputLayoutHelper {
  fun clearError(layout: TextInputLayout) = layout.clearError()
}
