// Stand-in for TensorFlow Lite (org.tensorflow.lite; its native library cannot load on this JVM): only the
// members this project calls.
// It reads the model's input and output shapes from the .tflite file, but does not run the model's
// graph: a run derives its outputs from the token ids it is given (see runForMultipleInputsOutputs).
package org.tensorflow.lite;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Interpreter implements AutoCloseable {

    /** Run options. Kept for the caller; this stand-in runs in Java whatever they say. */
    public static class Options {
        private final List<Delegate> delegates = new ArrayList<>();
        private boolean useNNAPI;

        public Options addDelegate(Delegate delegate) {
            delegates.add(delegate);
            return this;
        }

        public Options setUseNNAPI(boolean useNNAPI) {
            this.useNNAPI = useNNAPI;
            return this;
        }
    }

    private final int[][] inputShapes;
    private final int[][] outputShapes;
    private boolean closed;

    /** Reads the shapes of the first subgraph's inputs and outputs from a .tflite flatbuffer. */
    public Interpreter(ByteBuffer byteBuffer, Options options) {
        // Any ByteBuffer is accepted. It is read through a little-endian duplicate, so the
        // caller's position and byte order stay as they were. TensorFlow Lite's constructor wants
        // a MappedByteBuffer or a direct buffer in native order for its native code.
        ByteBuffer model = byteBuffer.duplicate().order(ByteOrder.LITTLE_ENDIAN);
        try {
            byte[] identifier = new byte[4];
            for (int i = 0; i < 4; i++) {
                identifier[i] = model.get(4 + i);
            }
            if (!"TFL3".equals(new String(identifier, StandardCharsets.US_ASCII))) {
                throw new IllegalArgumentException("The model is not a TensorFlow Lite flatbuffer");
            }
            int root = deref(model, 0);
            int subgraphs = vector(model, root, 2);
            if (subgraphs < 0 || model.getInt(subgraphs) == 0) {
                throw new IllegalArgumentException("The model has no subgraph");
            }
            int subgraph = deref(model, subgraphs + 4);
            int tensors = vector(model, subgraph, 0);
            inputShapes = shapes(model, tensors, vector(model, subgraph, 1));
            outputShapes = shapes(model, tensors, vector(model, subgraph, 2));
        } catch (IndexOutOfBoundsException e) {
            throw new IllegalArgumentException("The model flatbuffer is truncated or corrupt", e);
        }
    }

    // Flatbuffer reading: a table starts with a signed offset back to its vtable; the vtable holds
    // its own size, the table size and one 16-bit offset per field (0 = field absent).

    private static int deref(ByteBuffer b, int position) {
        return position + b.getInt(position);
    }

    private static int field(ByteBuffer b, int table, int index) {
        int vtable = table - b.getInt(table);
        int vtableSize = b.getShort(vtable) & 0xFFFF;
        int slot = 4 + 2 * index;
        return slot < vtableSize ? b.getShort(vtable + slot) & 0xFFFF : 0;
    }

    /** The position of a vector field (its length word), or -1 when absent. */
    private static int vector(ByteBuffer b, int table, int index) {
        int offset = field(b, table, index);
        return offset == 0 ? -1 : deref(b, table + offset);
    }

    /** Shape (Tensor field 0) of each tensor named by an index vector of the subgraph. */
    private static int[][] shapes(ByteBuffer b, int tensors, int indices) {
        if (indices < 0) {
            return new int[0][];
        }
        int[][] result = new int[b.getInt(indices)][];
        for (int i = 0; i < result.length; i++) {
            int tensorIndex = b.getInt(indices + 4 + 4 * i);
            int tensor = deref(b, tensors + 4 + 4 * tensorIndex);
            int shape = vector(b, tensor, 0);
            int[] dims = new int[shape < 0 ? 0 : b.getInt(shape)];
            for (int d = 0; d < dims.length; d++) {
                dims[d] = b.getInt(shape + 4 + 4 * d);
            }
            result[i] = dims;
        }
        return result;
    }

    /**
     * Does nothing beyond the closed check, while TensorFlow Lite's allocateTensors sizes and
     * allocates the model's native tensor buffers.
     */
    public void allocateTensors() {
        checkNotClosed();
    }

    public Tensor getInputTensor(int inputIndex) {
        checkNotClosed();
        return new ShapeTensor(shapeAt(inputShapes, inputIndex, "input"));
    }

    public Tensor getOutputTensor(int outputIndex) {
        checkNotClosed();
        return new ShapeTensor(shapeAt(outputShapes, outputIndex, "output"));
    }

    /**
     * Runs on the token ids in the inputs (0 is padding). Candidates are the distinct ids of the
     * input before its closing id (its last id other than 0, the tokenizer's end marker), most
     * frequent first (ties: the most recent first). Integer outputs get, per candidate
     * (the index one level above the innermost array), the candidate id followed by the id that
     * last followed the previous one in the input, until none did (then 0). Float outputs get
     * per candidate the log of its share of the input ids (-Infinity past the last candidate).
     */
    public void runForMultipleInputsOutputs(Object[] inputs, Map<Integer, Object> outputs) {
        checkNotClosed();
        // Only the number of inputs is checked here; unlike TensorFlow Lite, their shapes and
        // element types are never compared with the model's input tensors.
        if (inputs.length != inputShapes.length) {
            throw new IllegalArgumentException("The model takes " + inputShapes.length + " inputs, got " + inputs.length);
        }
        List<Integer> ids = new ArrayList<>();
        for (Object input : inputs) {
            collectIds(input, ids);
        }
        Prediction prediction = new Prediction(ids);
        for (Map.Entry<Integer, Object> output : outputs.entrySet()) {
            shapeAt(outputShapes, output.getKey(), "output");
            // Each output is filled by its Java array type, whatever type and shape the model
            // declares for it.
            fill(output.getValue(), 0, prediction);
        }
    }

    @Override
    public void close() {
        // Only sets the flag: no native memory is held here, so later calls fail in checkNotClosed
        // and nothing is freed.
        closed = true;
    }

    private void checkNotClosed() {
        if (closed) {
            throw new IllegalStateException("The interpreter has been closed");
        }
    }

    private static int[] shapeAt(int[][] shapes, int index, String kind) {
        if (index < 0 || index >= shapes.length) {
            throw new IllegalArgumentException("Invalid " + kind + " index " + index + ", the model has " + shapes.length);
        }
        return shapes[index];
    }

    private static void collectIds(Object value, List<Integer> ids) {
        if (value instanceof int[]) {
            for (int v : (int[]) value) ids.add(v);
        } else if (value instanceof long[]) {
            for (long v : (long[]) value) ids.add((int) v);
        } else if (value instanceof float[]) {
            for (float v : (float[]) value) ids.add(Math.round(v));
        } else if (value instanceof Object[]) {
            for (Object v : (Object[]) value) collectIds(v, ids);
        } else if (value instanceof Number) {
            ids.add(((Number) value).intValue());
        } else {
            throw new IllegalArgumentException("Unsupported input type " + (value == null ? null : value.getClass()));
        }
    }

    private static void fill(Object array, int candidate, Prediction prediction) {
        if (array instanceof int[]) {
            int[] a = (int[]) array;
            for (int i = 0; i < a.length; i++) a[i] = prediction.token(candidate, i);
        } else if (array instanceof long[]) {
            long[] a = (long[]) array;
            for (int i = 0; i < a.length; i++) a[i] = prediction.token(candidate, i);
        } else if (array instanceof float[]) {
            float[] a = (float[]) array;
            for (int i = 0; i < a.length; i++) a[i] = (float) prediction.logScore(i);
        } else if (array instanceof double[]) {
            double[] a = (double[]) array;
            for (int i = 0; i < a.length; i++) a[i] = prediction.logScore(i);
        } else if (array instanceof Object[]) {
            Object[] a = (Object[]) array;
            for (int i = 0; i < a.length; i++) fill(a[i], i, prediction);
        } else {
            throw new IllegalArgumentException("Unsupported output type " + (array == null ? null : array.getClass()));
        }
    }

    private static final class Prediction {
        private final List<Integer> candidates = new ArrayList<>();
        private final Map<Integer, Integer> counts = new HashMap<>();
        private final Map<Integer, Integer> lastPosition = new HashMap<>();
        private final Map<Integer, Integer> lastSuccessor = new HashMap<>();
        private int total;

        /**
         * For ids 5,7,5,9,3,0,0 the closing id is 3, so 5,7,5,9 are read: counts 5:2, 7:1, 9:1,
         * total 4; successors end as 5→9 and 7→5. The candidates are 5, then 9 before 7 (seen
         * later). token(0,·) gives 5,9,0; token(2,·) gives 7,5,9,0; logScore(0) is log(2/4).
         */
        Prediction(List<Integer> ids) {
            int previous = 0;
            int closing = ids.size() - 1;
            while (closing >= 0 && ids.get(closing) == 0) closing--;
            for (int position = 0; position < closing; position++) {
                int id = ids.get(position);
                if (id == 0) {
                    continue;
                }
                total++;
                counts.merge(id, 1, Integer::sum);
                lastPosition.put(id, position);
                if (previous != 0) {
                    lastSuccessor.put(previous, id);
                }
                previous = id;
            }
            candidates.addAll(counts.keySet());
            candidates.sort((a, b) -> {
                int byCount = Integer.compare(counts.get(b), counts.get(a));
                return byCount != 0 ? byCount : Integer.compare(lastPosition.get(b), lastPosition.get(a));
            });
        }

        int token(int candidate, int position) {
            if (candidate >= candidates.size()) {
                return 0;
            }
            int id = candidates.get(candidate);
            for (int i = 0; i < position; i++) {
                Integer next = lastSuccessor.get(id);
                if (next == null) {
                    return 0;
                }
                id = next;
            }
            return id;
        }

        double logScore(int candidate) {
            if (candidate >= candidates.size()) {
                return Double.NEGATIVE_INFINITY;
            }
            return Math.log((double) counts.get(candidates.get(candidate)) / total);
        }
    }

    private static final class ShapeTensor implements Tensor {
        private final int[] shape;

        ShapeTensor(int[] shape) {
            this.shape = shape;
        }

        @Override
        public int[] shape() {
            return Arrays.copyOf(shape, shape.length);
        }
    }
}
