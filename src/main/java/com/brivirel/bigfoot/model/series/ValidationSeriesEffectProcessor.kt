/*
 * Stores the outcome of a billing validation event under "billing_validation" in the series
 * params, replacing any earlier outcome, and ignores other events.
 */
package com.brivirel.bigfoot.model.series

import com.brivirel.bigfoot.model.events.BigFootEvent
import com.brivirel.bigfoot.model.events.BillingValidationEvent
import com.brivirel.bigfoot.session.SideEffectProcessor
import com.brivirel.bigfoot.util.asJson
import com.brivirel.bigfoot.util.lowerCased
import com.brivirel.bigfoot.util.putSafe
import org.json.JSONObject

internal class ValidationSeriesEffectProcessor(
    private val series: Series
) : SideEffectProcessor {

  override fun process(event: BigFootEvent) {
    if (event is BillingValidationEvent) {
      process(event)
    }
  }

  private fun process(event: BillingValidationEvent) {
    // The whole object is stored as a string rather than as a nested JSONObject. Subscriptions and
    // inapps each become a list of per-item params strings before asJson, so readers must parse
    // the result at more than one level.
    series.params.put(KEY_BILLING_VALIDATION, JSONObject().apply {
      putSafe("status", event.validation.status.lowerCased())
      putSafe("subscriptions", event.validation.subscriptions.map { it.params().toString() }.asJson())
      putSafe("purchases", event.validation.inapps.map { it.params().toString() }.asJson())
    }.toString())
  }

  companion object {
    private const val KEY_BILLING_VALIDATION = "billing_validation"
  }

}
