/*
 * Writes onboarding progress into the series params when an OnboardingEvent arrives, and ignores
 * other events. A Started flow stores the onboarding name, screen id and source, and a Finished
 * flow stores the event date as the end date. A series that sees both flows therefore holds all
 * four keys, and a repeated flow of one kind overwrites the earlier values.
 */
package com.brivirel.bigfoot.model.series

import com.brivirel.bigfoot.model.events.BigFootEvent
import com.brivirel.bigfoot.model.events.OnboardingEvent
import com.brivirel.bigfoot.model.events.OnboardingFlow
import com.brivirel.bigfoot.session.SideEffectProcessor
import com.brivirel.bigfoot.util.format

internal class OnboardingSeriesSideEffectProcessor(
    private val series: Series
) : SideEffectProcessor {

  override fun process(event: BigFootEvent) {
    if (event is OnboardingEvent) {
      process(event)
    }
  }

  private fun process(event: OnboardingEvent) {
    when (val flow = event.flow) {
      is OnboardingFlow.Started  -> {
        series.params.put(KEY_ONBOARDING_NAME, flow.onboardingName)
        series.params.put(KEY_SCREEN_ID, flow.screenId)
        series.params.put(KEY_SOURCE, flow.source)
      }
      is OnboardingFlow.Finished -> {
        series.params.put(KEY_END_DATE, event.date.format())
      }
    }
  }

  private companion object {
    private const val KEY_ONBOARDING_NAME = "onboarding_name"
    private const val KEY_SCREEN_ID = "screen_id"
    private const val KEY_END_DATE = "end_date"
    private const val KEY_SOURCE = "source"
  }

}
