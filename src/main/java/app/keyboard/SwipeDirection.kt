package app.keyboard

/** The direction of a horizontal swipe on the keyboard's space bar. */
sealed class SwipeDirection

/** A swipe to the right. */
object SwipeForward : SwipeDirection()

/** A swipe to the left. */
object SwipeBackward : SwipeDirection()
