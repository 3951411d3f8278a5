/*
 * Turns callback-style attribution events into two BehaviorSubjects, keeping first attributions
 * and partial reattributions in separate streams. Each subject replays its latest value to late
 * subscribers, so the most recent event emitted before anyone subscribes is not lost.
 */
package com.brivirel.android.ext

import com.brivirel.android.houston.SimpleAttribution
import com.brivirel.android.houston.SimpleAttributionCallback
import io.reactivex.subjects.BehaviorSubject

class HoustonSimpleAttributionForwarder : SimpleAttributionCallback {

    val attributionSubject: BehaviorSubject<SimpleAttribution> = BehaviorSubject.create<SimpleAttribution>()
    val reattributionSubject: BehaviorSubject<SimpleAttribution> = BehaviorSubject.create<SimpleAttribution>()

    override fun onAttributionReady(attribution: SimpleAttribution) {
        attributionSubject.onNext(attribution)
    }

    override fun onReattributionReady(attribution: SimpleAttribution) {
        reattributionSubject.onNext(attribution)
    }
}
