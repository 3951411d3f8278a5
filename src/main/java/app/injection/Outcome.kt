package app.injection

/**
 * Represents the outcome of an operation.
 *
 * - [Success] wraps a value.
 * - [Failure] wraps an [Exception].
 * - [Idle] carries neither a value nor an exception.
 */
sealed class Outcome {
    class Success(val value: Any?) : Outcome()
    /**
     * The error may be null, so a failure need not carry a cause.
     */
    class Failure(val error: Exception?) : Outcome()
    class Idle : Outcome()
}
