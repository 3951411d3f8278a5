package app.sequences;

import org.jetbrains.annotations.NotNull;

/**
 * Adds drop and take by element count. Both return a sequence, not a list.
 */
public interface SizedSequence extends ElementSequence {
    @NotNull
    ElementSequence drop(int n);

    @NotNull
    ElementSequence take(int n);
}
