/*
 * Groups sequence helpers as static methods, each passing its arguments in order to
 * SequenceOperations or SequenceBuilders and returning that result unchanged. As an abstract class
 * it cannot be instantiated directly; it only republishes those helpers under one name. No method
 * adds checks, copies or caching, so how empty, null or out-of-range arguments are handled is up
 * to the target method.
 */
package app.sequences;

import kotlin.sequences.Sequence;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public abstract class SequencesKt extends SequenceOperations {
    @NotNull
    public static Sequence plus(@NotNull Sequence sequence, @NotNull Iterable elements) {
        return SequenceOperations.plus(sequence, elements);
    }

    @NotNull
    public static Sequence plusElement(@NotNull Sequence sequence, Object element) {
        return SequenceOperations.plusElement(sequence, element);
    }

    @NotNull
    public static Sequence sortedWith(@NotNull Sequence sequence, @NotNull Comparator comparator) {
        return SequenceOperations.sortedWith(sequence, comparator);
    }

    /**
     * The count goes on unchecked, so a negative value is left for SequenceOperations.takeFirst to
     * handle or reject.
     */
    @NotNull
    public static Sequence takeFirst(@NotNull Sequence sequence, int count) {
        return SequenceOperations.takeFirst(sequence, count);
    }

    @NotNull
    public static Sequence filterSeq(@NotNull Sequence sequence, @NotNull Function1 predicate) {
        return SequenceOperations.filterSeq(sequence, predicate);
    }

    /**
     * Both this and toMutableList are declared to return List; whether the result can be changed
     * depends on the target method.
     */
    @NotNull
    public static List toList(@NotNull Sequence sequence) {
        return SequenceOperations.toList(sequence);
    }

    @NotNull
    public static List toMutableList(@NotNull Sequence sequence) {
        return SequenceOperations.toMutableList(sequence);
    }

    /**
     * From here through generateSeededBy the calls go to SequenceBuilders rather than
     * SequenceOperations.
     */
    @NotNull
    public static Sequence fromIterator(@NotNull Iterator iterator) {
        return SequenceBuilders.fromIterator(iterator);
    }

    @NotNull
    public static Sequence constrainOnce(@NotNull Sequence sequence) {
        return SequenceBuilders.constrainOnce(sequence);
    }

    @NotNull
    public static Sequence emptySequence() {
        return SequenceBuilders.emptySequence();
    }

    @NotNull
    public static Sequence distinctSeq(@NotNull Sequence sequence) {
        return SequenceBuilders.distinctSeq(sequence);
    }

    /**
     * Takes only a nullable default sequence and no source sequence, and passes it on as given.
     */
    @NotNull
    public static Sequence ifEmpty(@Nullable Sequence defaultValue) {
        return SequenceBuilders.ifEmpty(defaultValue);
    }

    /**
     * The three generate helpers differ only in how the seed is supplied: as a value, not at all,
     * or through a Function0.
     */
    @NotNull
    public static Sequence generateSeeded(Object seed, @NotNull Function1 nextFunction) {
        return SequenceBuilders.generateSeeded(seed, nextFunction);
    }

    @NotNull
    public static Sequence generateUnseeded(@NotNull Function0 nextFunction) {
        return SequenceBuilders.generateUnseeded(nextFunction);
    }

    @NotNull
    public static Sequence generateSeededBy(@NotNull Function0 seedFunction, @NotNull Function1 nextFunction) {
        return SequenceBuilders.generateSeededBy(seedFunction, nextFunction);
    }

    /**
     * The remaining helpers go back to SequenceOperations.
     */
    @NotNull
    public static Iterable asIterable(@NotNull Sequence sequence) {
        return SequenceOperations.asIterable(sequence);
    }

    public static int countSeq(@NotNull Sequence sequence) {
        return SequenceOperations.countSeq(sequence);
    }

    @NotNull
    public static Sequence flatten(@NotNull Sequence sequence) {
        return SequenceOperations.flatten(sequence);
    }

    /**
     * The size is passed on unchecked, so zero or negative sizes are handled, or rejected, by
     * SequenceOperations.chunked.
     */
    @NotNull
    public static Sequence chunked(@NotNull Sequence sequence, int size) {
        return SequenceOperations.chunked(sequence, size);
    }

    @NotNull
    public static Sequence mapSeq(@NotNull Sequence sequence, @NotNull Function1 transform) {
        return SequenceOperations.mapSeq(sequence, transform);
    }

    /**
     * Takes a one-argument Function1, not a two-argument index-and-value function, and passes it
     * on as given.
     */
    @NotNull
    public static Sequence mapIndexed(@NotNull Sequence sequence, @NotNull Function1 transform) {
        return SequenceOperations.mapIndexed(sequence, transform);
    }

    /**
     * Together with ifEmpty, this is one of only two helpers here that accept a nullable sequence.
     */
    @NotNull
    public static Sequence orEmpty(@Nullable Sequence sequence) {
        return SequenceOperations.orEmpty(sequence);
    }

    /**
     * Declared nullable, so callers must allow for a null result.
     */
    @Nullable
    public static Object firstSeq(@NotNull Sequence sequence) {
        return SequenceOperations.firstSeq(sequence);
    }

    /**
     * Declared to return a Sequence rather than a single element, matching
     * SequenceOperations.findSeq.
     */
    @NotNull
    public static Sequence findSeq(@NotNull Sequence sequence, @NotNull Function1 predicate) {
        return SequenceOperations.findSeq(sequence, predicate);
    }

    /**
     * All nine arguments, including mask and marker, are forwarded in order; Java has no default
     * arguments, so every caller must supply each one.
     */
    @NotNull
    public static String joinToString(@NotNull Sequence sequence, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, Function1 transform, int mask, Object marker) {
        return SequenceOperations.joinToString(sequence, separator, prefix, postfix, limit, truncated, transform, mask, marker);
    }

    /**
     * Declared nullable like firstSeq, so callers must allow for a null result.
     */
    @Nullable
    public static Object lastSeq(@NotNull Sequence sequence) {
        return SequenceOperations.lastSeq(sequence);
    }

    @NotNull
    public static Sequence onEach(@NotNull Sequence sequence, @NotNull Function1 action) {
        return SequenceOperations.onEach(sequence, action);
    }

    @NotNull
    public static Sequence takeWhile(@NotNull Sequence sequence, @NotNull Function1 predicate) {
        return SequenceOperations.takeWhile(sequence, predicate);
    }
}
