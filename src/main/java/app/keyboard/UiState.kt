/*
 * Lists the closed set of screen states. Only SelectionState carries bounds and only ErrorState an
 * optional exception; every other state is a singleton object.
 */
package app.keyboard

/**
 * Sealed class representing different UI states
 */
sealed class UiState {

    object HiddenState : UiState()
    object IdleState: UiState()
    object SuccessState : UiState()

    class SelectionState(
        val start: Int,
        val end: Int
    ) : UiState()

    class ErrorState(val exception: Exception?) : UiState()

    object EmptyState : UiState()

    object LoadingState : UiState()

    object RefreshingState : UiState()
}
