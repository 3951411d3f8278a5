// Stand-in for TensorFlow Lite (org.tensorflow.lite; its native library cannot load on this JVM): only the
// members this project calls.
package org.tensorflow.lite;

/** An input or output of a model. */
public interface Tensor {

    /** The dimensions, outermost first. */
    int[] shape();
}
