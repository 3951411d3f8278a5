// Stand-in for TensorFlow Lite (org.tensorflow.lite; its native library cannot load on this JVM): only the
// members this project calls.
package org.tensorflow.lite;

/** An accelerator that an {@link Interpreter} may hand parts of a model to. */
public interface Delegate {

    /** The handle of the native delegate; 0 in this stand-in, which runs no native code. */
    long getNativeHandle();
}
