/*
 * Turns SessionTracker's RxJava observables into coroutine Flows, mostly through a Flowable with
 * LATEST backpressure, so a slow collector gets only the newest waiting item. Overloads add filter
 * steps to a base flow. The activity overloads chain down to the single-predicate form.
 */
package com.brivirel.android.sessiontracker

import android.app.Activity
import io.reactivex.BackpressureStrategy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.rx2.asFlow

/**
 * Flow extensions for [SessionTracker], optionally filtered by [TrackerEvent] or [ActivityState] values.
 **/
fun SessionTracker.asFlow(): Flow<Int> = asObservable()
    .toFlowable(BackpressureStrategy.LATEST)
    .asFlow()

/**
 * Keeps events found in the array by a linear scan; with no events given, nothing is emitted.
 */
fun SessionTracker.asFlow(vararg events: Int) = asFlow().filter { events.contains(it) }

// Emits (state, activity) pairs whose activity is of type T
inline fun <reified T : Activity> SessionTracker.asActivityFlow(): Flow<Pair<Int, T>> =
    asActivityObservable()
        .toFlowable(BackpressureStrategy.LATEST)
        .asFlow()
        .filter { it.second is T }
        .map { it.first to it.second as T }

/**
 * The always-true activity predicate leaves filtering to the states alone; with no states given,
 * no pair passes.
 */
inline fun <reified T : Activity> SessionTracker.asActivityFlow(@ActivityState vararg states: Int): Flow<Pair<Int, T>> =
    asActivityFlow<T>({ it in states }, { true })

inline fun <reified T : Activity> SessionTracker.asActivityFlow(
    crossinline predicate: suspend (Pair<Int, T>) -> Boolean
): Flow<Pair<Int, T>> = asActivityFlow<T>()
    .filter(predicate)

/**
 * Both predicates are noinline because they are captured inside the lambda passed to the
 * crossinline overload.
 */
inline fun <reified T : Activity> SessionTracker.asActivityFlow(
    noinline statePredicate: suspend (@ActivityState Int) -> Boolean,
    noinline activityPredicate: suspend (T) -> Boolean
): Flow<Pair<Int, T>> = asActivityFlow<T> {
    // The && short-circuits, so activityPredicate runs only for pairs whose state passes.
    statePredicate(it.first) && activityPredicate(it.second)
}

fun SessionTracker.asFlow(predicate: suspend (@TrackerEvent Int) -> Boolean) = asFlow().filter(predicate)

/**
 * Every tracker event starts a new currentSession() subscription, and flatMapSingle merges all
 * their emissions.
 */
fun SessionTracker.asCurrentSessionFlow() = asObservable()
    .flatMapSingle { stats().currentSession() }
    .asFlow()

/**
 * The filter runs after each stats query, so every tracker event still triggers a currentSession()
 * call.
 */
fun SessionTracker.asCurrentSessionFlow(predicate: suspend (InternalSessionData) -> Boolean) =
    asCurrentSessionFlow().filter(predicate)
