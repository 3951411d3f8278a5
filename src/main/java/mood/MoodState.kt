package mood

sealed class MoodState {
  object Idle : MoodState()
  object Empty : MoodState()
  object Started : MoodState()
  object Cancelled : MoodState()
  class Success(val data: MoodsResult) : MoodState()
  /**
   * The exception is nullable, so a failure may carry no cause.
   */
  class Failure(val exception: Exception?) : MoodState()
  object Stopped : MoodState()
}
