package com.brivirel.android.ext

import com.brivirel.android.houston.SimpleAttribution
import com.brivirel.android.houston.SimpleAttributionCallback
import yf.a_2

/**
 * Passes each callback on to attributionSubject or reattributionSubject, which DefaultInitFlow
 * reads to drive its flow.
 */
class HoustonSimpleAttributionForwarder : SimpleAttributionCallback {

    val attributionSubject: a_2<SimpleAttribution> = a_2.U<SimpleAttribution>()
    val reattributionSubject: a_2<SimpleAttribution> = a_2.U<SimpleAttribution>()

    override fun onAttributionReady(attribution: SimpleAttribution) {
        attributionSubject.c(attribution)
    }

    override fun onReattributionReady(attribution: SimpleAttribution) {
        reattributionSubject.c(attribution)
    }
}
