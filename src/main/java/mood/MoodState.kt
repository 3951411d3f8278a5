/*
 * Mood-analysis states as singletons, except Result and Error, which carry a MoodsResult or a
 * nullable exception.
 */
package mood

sealed class MoodsState {
  object Locked : MoodsState()
  object NoResult : MoodsState()
  object EmptyText : MoodsState()
  object Loading : MoodsState()
  class Result(val data: MoodsResult) : MoodsState()
  class Error(val exception: Exception?) : MoodsState()
  object Inactive : MoodsState()
}
