/*
 * Java callers can pass a lambda, since it has one abstract method.
 */
package keyboard.viewmodel

/** Told when the last tutorial step's finish button is tapped. */
interface StepListener {
    fun onFinishClicked()
}
