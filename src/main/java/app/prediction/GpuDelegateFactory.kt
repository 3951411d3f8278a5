/*
 * Checks for and builds the TensorFlow Lite GPU delegate by reflection, so the class is needed
 * only at run time.
 */
package app.prediction

import org.tensorflow.lite.Delegate

internal object GpuDelegateFactory {

    fun isGpuDelegateAvailable(): Boolean {
        return try {
            // Reflectively load GpuDelegate only on runtimes that have it.
            Class.forName("org.tensorflow.lite.experimental.GpuDelegate")
            true
        } catch (_: Exception) {
            false
        }
    }

    fun createGpuDelegate(): Delegate {
        return try {
            val cls = Class.forName("org.tensorflow.lite.experimental.GpuDelegate")
            val delegate = cls.asSubclass(Delegate::class.java).getDeclaredConstructor().newInstance()
            delegate
        } catch (e: Exception) {
            // Any reflection failure, including a class that isn't a Delegate, surfaces as
            // IllegalStateException.
            throw IllegalStateException(e)
        }
    }
}
