/*
 * Routes each appended event to a freshly built processor chosen by series type, and CUSTOM series
 * get none. Calls are synchronized on the handler, and any exception is logged rather than thrown
 * back to append.
 */
package com.brivirel.bigfoot.model.series

import com.brivirel.bigfoot.model.events.BigFootEvent
import com.brivirel.bigfoot.util.BigFootLog

internal class SeriesSideEffectHandler(val series: Series) {

  @Synchronized
  fun process(event: BigFootEvent) {
    try {
      when (series.type) {
        SeriesType.OFFER      -> createOfferProcessor(event.type, series)?.process(event)
        SeriesType.ONBOARDING -> createOnboardingProcessor(event.type, series)?.process(event)
        else                  -> Unit
      }
    }
    catch (e: Exception) {
      BigFootLog.e("Event series side effect processing error", e)
    }
  }
}
