/*
 * A plain enum of three execution targets, without fields or methods.
 */
package app.prediction

/** Where the TensorFlow Lite interpreter runs the model. */
enum class DelegateType {
    CPU,
    GPU,
    NNAPI
}
