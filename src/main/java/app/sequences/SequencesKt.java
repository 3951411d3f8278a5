package app.sequences;

import app.functions.Function0;
import app.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Static forwarders that pass every argument unchanged to SequenceOperations or SequenceBuilders
 * and add no logic.
 */
public abstract class SequencesKt extends SequenceOperations {
    @NotNull
    public static ElementSequence plus(@NotNull ElementSequence sequence, @NotNull Iterable elements) {
        return SequenceOperations.plus(sequence, elements);
    }

    @NotNull
    public static ElementSequence plusElement(@NotNull ElementSequence sequence, Object element) {
        return SequenceOperations.plusElement(sequence, element);
    }

    @NotNull
    public static ElementSequence sortedWith(@NotNull ElementSequence sequence, @NotNull Comparator comparator) {
        return SequenceOperations.sortedWith(sequence, comparator);
    }

    @NotNull
    public static ElementSequence takeFirst(@NotNull ElementSequence sequence, int count) {
        return SequenceOperations.takeFirst(sequence, count);
    }

    @NotNull
    public static ElementSequence filterSeq(@NotNull ElementSequence sequence, @NotNull Function1 predicate) {
        return SequenceOperations.filterSeq(sequence, predicate);
    }

    @NotNull
    public static List toList(@NotNull ElementSequence sequence) {
        return SequenceOperations.toList(sequence);
    }

    @NotNull
    public static List toMutableList(@NotNull ElementSequence sequence) {
        return SequenceOperations.toMutableList(sequence);
    }

    /**
     * From here to generateSeededBy, calls forward to SequenceBuilders rather than
     * SequenceOperations.
     */
    @NotNull
    public static ElementSequence fromIterator(@NotNull Iterator iterator) {
        return SequenceBuilders.fromIterator(iterator);
    }

    @NotNull
    public static ElementSequence constrainOnce(@NotNull ElementSequence sequence) {
        return SequenceBuilders.constrainOnce(sequence);
    }

    @NotNull
    public static ElementSequence emptySequence() {
        return SequenceBuilders.emptySequence();
    }

    @NotNull
    public static ElementSequence distinctSeq(@NotNull ElementSequence sequence) {
        return SequenceBuilders.distinctSeq(sequence);
    }

    @NotNull
    public static ElementSequence ifEmpty(@Nullable ElementSequence defaultValue) {
        return SequenceBuilders.ifEmpty(defaultValue);
    }

    @NotNull
    public static ElementSequence generateSeeded(Object seed, @NotNull Function1 nextFunction) {
        return SequenceBuilders.generateSeeded(seed, nextFunction);
    }

    @NotNull
    public static ElementSequence generateUnseeded(@NotNull Function0 nextFunction) {
        return SequenceBuilders.generateUnseeded(nextFunction);
    }

    @NotNull
    public static ElementSequence generateSeededBy(@NotNull Function0 seedFunction, @NotNull Function1 nextFunction) {
        return SequenceBuilders.generateSeededBy(seedFunction, nextFunction);
    }

    /**
     * The result is an Iterable view produced by SequenceOperations.
     */
    @NotNull
    public static Iterable asIterable(@NotNull ElementSequence sequence) {
        return SequenceOperations.asIterable(sequence);
    }

    /**
     * The count is returned as an int.
     */
    public static int countSeq(@NotNull ElementSequence sequence) {
        return SequenceOperations.countSeq(sequence);
    }

    @NotNull
    public static ElementSequence flatten(@NotNull ElementSequence sequence) {
        return SequenceOperations.flatten(sequence);
    }

    @NotNull
    public static ElementSequence chunked(@NotNull ElementSequence sequence, int size) {
        return SequenceOperations.chunked(sequence, size);
    }

    @NotNull
    public static ElementSequence mapSeq(@NotNull ElementSequence sequence, @NotNull Function1 transform) {
        return SequenceOperations.mapSeq(sequence, transform);
    }

    @NotNull
    public static ElementSequence mapIndexed(@NotNull ElementSequence sequence, @NotNull Function1 transform) {
        return SequenceOperations.mapIndexed(sequence, transform);
    }

    /**
     * Accepts null, while the result is never null.
     */
    @NotNull
    public static ElementSequence orEmpty(@Nullable ElementSequence sequence) {
        return SequenceOperations.orEmpty(sequence);
    }

    /**
     * May return null.
     */
    @Nullable
    public static Object firstSeq(@NotNull ElementSequence sequence) {
        return SequenceOperations.firstSeq(sequence);
    }

    @NotNull
    public static ElementSequence findSeq(@NotNull ElementSequence sequence, @NotNull Function1 predicate) {
        return SequenceOperations.findSeq(sequence, predicate);
    }

    /**
     * All nine parameters, mask and marker included, are forwarded as given. Callers must supply
     * every one, since no defaults exist here.
     */
    @NotNull
    public static String joinToString(@NotNull ElementSequence sequence, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, Function1 transform, int mask, Object marker) {
        return SequenceOperations.joinToString(sequence, separator, prefix, postfix, limit, truncated, transform, mask, marker);
    }

    /**
     * May return null.
     */
    @Nullable
    public static Object lastSeq(@NotNull ElementSequence sequence) {
        return SequenceOperations.lastSeq(sequence);
    }

    @NotNull
    public static ElementSequence onEach(@NotNull ElementSequence sequence, @NotNull Function1 action) {
        return SequenceOperations.onEach(sequence, action);
    }

    @NotNull
    public static ElementSequence takeWhile(@NotNull ElementSequence sequence, @NotNull Function1 predicate) {
        return SequenceOperations.takeWhile(sequence, predicate);
    }
}
