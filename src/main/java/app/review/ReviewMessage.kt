package app.review

import androidx.annotation.StringRes

/** A message for a dialog, as string resources: its title and its text. */
class ReviewMessage(@StringRes val title: Int, @StringRes val message: Int)
