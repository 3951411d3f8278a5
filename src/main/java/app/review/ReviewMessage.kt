/*
 * Pairs two string resource IDs; Alert names the same type.
 */
package app.review

import androidx.annotation.StringRes

/**
 * A message for a dialog: its title and text as string resources.
 */
data class ReviewMessage(@StringRes val title: Int, @StringRes val message: Int)

typealias Alert = ReviewMessage
