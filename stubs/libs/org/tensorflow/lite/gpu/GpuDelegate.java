// Stand-in for TensorFlow Lite (org.tensorflow.lite; its native library cannot load on this JVM): only the
// members this project calls.
package org.tensorflow.lite.gpu;

import java.io.Closeable;

import org.tensorflow.lite.Delegate;

/** The GPU delegate. This stand-in has no GPU code: an interpreter given it still runs in Java. */
public class GpuDelegate implements Delegate, Closeable {

    @Override
    public long getNativeHandle() {
        return 0;
    }

    /**
     * Frees nothing here, unlike the GPU delegate's close, which releases its native resources.
     */
    @Override
    public void close() {
    }
}
