/*
 * A sequence with no elements, shared through INSTANCE. Iterating it yields nothing, and drop and
 * take return that same instance for any n, including a negative one, without checks.
 */
package app.sequences;

import kotlin.sequences.Sequence;
import kotlin.collections.EmptyIterator;

import org.jetbrains.annotations.NotNull;

import java.util.Iterator;

public final class EmptySequence implements Sequence, SizedSequence {
    @Override
    @NotNull
    public Iterator iterator() {
        return EmptyIterator.INSTANCE;
    }

    @Override
    @NotNull
    public EmptySequence drop(int n) {
        return INSTANCE;
    }

    @Override
    @NotNull
    public EmptySequence take(int n) {
        return INSTANCE;
    }

    public static final EmptySequence INSTANCE = new EmptySequence();
}
