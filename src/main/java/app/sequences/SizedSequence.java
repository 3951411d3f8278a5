/*
 * A Sequence that also offers drop and take, each returning a Sequence.
 */
package app.sequences;

import kotlin.sequences.Sequence;
import org.jetbrains.annotations.NotNull;

public interface SizedSequence extends Sequence {
    @NotNull
    Sequence drop(int n);

    @NotNull
    Sequence take(int n);
}
