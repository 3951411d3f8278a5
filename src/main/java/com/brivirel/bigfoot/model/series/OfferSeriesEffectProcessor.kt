/*
 * Records offer and reactivation screen activity into the series params JSON, with
 * createOfferProcessor building one processor per event. Non-offer events are ignored. A Shown
 * flow first copies any non-empty marketing context. The event type then selects the
 * "offer_screen" or "reactivation_screen" slot, and any other type stops there. A Shown writes a
 * fresh object with the screen id and shown date, while a Closed adds a closed date onto the
 * slot's current object.
 */
package com.brivirel.bigfoot.model.series

import com.brivirel.bigfoot.model.events.BaseOfferEvent
import com.brivirel.bigfoot.model.events.BigFootEvent
import com.brivirel.bigfoot.model.events.BigFootEventType
import com.brivirel.bigfoot.model.events.OfferFlow
import com.brivirel.bigfoot.session.SideEffectProcessor
import com.brivirel.bigfoot.util.asJson
import com.brivirel.bigfoot.util.format
import com.brivirel.bigfoot.util.prepareMarketingContext
import org.json.JSONObject
import java.util.Date

internal class OfferSeriesEffectProcessor(
    private val series: Series
) : SideEffectProcessor {

  override fun process(event: BigFootEvent) {
    if (event is BaseOfferEvent) {
      process(event)
    }
  }

  private fun process(event: BaseOfferEvent) {
    when (val offerFlow = event.flow) {
      is OfferFlow.Shown -> offerFlow.marketingContext
        .prepareMarketingContext()
        .takeUnless { it.isEmpty() }
        ?.also { series.params.put(KEY_MARKETING_CONTEXT, it.asJson()) }
      else               -> Unit
    }
    val key = when (event.type) {
      BigFootEventType.OFFER_SCREEN        -> KEY_OFFER_SCREEN
      BigFootEventType.REACTIVATION_SCREEN -> KEY_REACTIVATION
      else                                 -> return
    }
    //Existing reactivation screen params are not overwritten by another shown event
    val currentValue = series.params.optJSONObject(key)
    // Closed events always pass this check. A Shown on the offer screen replaces the slot every
    // time, so only the latest shown offer screen is kept there.
    if (currentValue == null || event.shouldOverwrite()) {
      series.params.put(key, event.flow.params(event.date, currentValue))
    }
  }

  /**
   * @return `true` if this event can overwrite current series params, `false` otherwise
   */
  private fun BaseOfferEvent.shouldOverwrite() = !(type == BigFootEventType.REACTIVATION_SCREEN && flow is OfferFlow.Shown)

  private fun OfferFlow.params(date: Date, currentParams: JSONObject?): JSONObject? =
    when (this) {
      is OfferFlow.Shown  -> JSONObject().also {
        it.put(KEY_SCREEN_ID, screenId)
        it.put(KEY_SHOWN_DATE, date.format())
      }
      is OfferFlow.Closed -> (currentParams ?: JSONObject()).apply {
        // Closing a screen other than the recorded one leaves the slot unchanged. For example, if
        // the slot holds screen A, a Closed for screen B adds no closed date.
        if (get(KEY_SCREEN_ID) == screenId) {
          put(KEY_CLOSED_DATE, date.format())
        }
      }
    }

  private companion object {
    private const val KEY_SCREEN_ID = "screen_id"
    private const val KEY_SHOWN_DATE = "shown_date"
    private const val KEY_CLOSED_DATE = "closed_date"
    private const val KEY_MARKETING_CONTEXT = "marketing_context"
    private const val KEY_OFFER_SCREEN = "offer_screen"
    private const val KEY_REACTIVATION = "reactivation_screen"
  }
}
