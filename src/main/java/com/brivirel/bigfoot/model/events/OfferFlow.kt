/*
 * Steps of an offer screen: shown, with the screen id and marketing context, or closed, with the
 * screen id only.
 */
package com.brivirel.bigfoot.model.events

sealed class OfferFlow(val name: String) {

  data class Shown(
      val screenId: String,
      val marketingContext: Map<String, String>
  ) : OfferFlow("shown")

  data class Closed(val screenId: String) : OfferFlow("closed")
}
