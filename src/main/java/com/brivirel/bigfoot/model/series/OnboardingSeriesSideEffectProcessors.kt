package com.brivirel.bigfoot.model.series

import com.brivirel.bigfoot.model.events.BigFootEventType
import com.brivirel.bigfoot.session.SideEffectProcessor

/**
 * Factory for side effect processors for [SeriesType.ONBOARDING]
 * @param type - type of event
 * @param series - given series
 */
internal fun createOnboardingProcessor(type: BigFootEventType, series: Series): SideEffectProcessor? =
  when (type) {
    // Only onboarding events get a processor, so everything else leaves onboarding params
    // unchanged.
    BigFootEventType.ONBOARDING -> OnboardingSeriesSideEffectProcessor(series)
    else                        -> null //ignore any other types if any
  }
