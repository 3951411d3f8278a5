package com.brivirel.bigfoot.model.series

import com.brivirel.bigfoot.model.events.BigFootEventType
import com.brivirel.bigfoot.session.SideEffectProcessor

/**
 * Factory for side effect processors for [SeriesType.OFFER]
 * @param type - type of event
 * @param series - given series
 */
internal fun createOfferProcessor(type: BigFootEventType, series: Series): SideEffectProcessor? =
  when (type) {
    // Both screen types share one processor, which picks the params key from the event type.
    BigFootEventType.OFFER_SCREEN,
    BigFootEventType.REACTIVATION_SCREEN -> OfferSeriesEffectProcessor(series)
    BigFootEventType.PURCHASE            -> PurchaseSeriesEffectProcessor(series)
    // Other types get null, so those events leave the offer params unchanged.
    BigFootEventType.BILLING             -> ValidationSeriesEffectProcessor(series)
    else                                 -> null //ignore any other types if any
  }
