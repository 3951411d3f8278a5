/*
 * Groups events into a series whose mutable JSON params are filled by side-effect processors each
 * time append attaches an event and runs the handler on it.
 */
package com.brivirel.bigfoot.model.series

import com.brivirel.bigfoot.model.events.BigFootEvent
import org.json.JSONObject
import java.util.UUID

/**
 * Represents series - one or more correlated app life cycles.
 */
data class Series(
  val id: String,
  val type: SeriesType
) {

  /**
   * Declared outside the constructor, so equals, hashCode and copy ignore it, and a copy starts
   * with empty params.
   */
  val params = JSONObject()

  private val sideEffectHandler = SeriesSideEffectHandler(this)

  fun append(event: BigFootEvent) {
    event.series.add(this)
    sideEffectHandler.process(event)
  }

  companion object {

    fun offer(id: String = UUID.randomUUID().toString(), source: String): Series {
      return Series(id, SeriesType.OFFER)
        .apply { params.put(KEY_SOURCE, source) }
    }

    fun onboarding(id: String = UUID.randomUUID().toString()) =
      Series(id, SeriesType.ONBOARDING)

    private const val KEY_SOURCE = "source"

  }

}
