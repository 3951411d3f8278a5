/*
 * Passes the shown or closed flow to BaseOfferEvent and marks the event with the offer-screen
 * type.
 */
package com.brivirel.bigfoot.model.events

class OfferScreenEvent(
    flow: OfferFlow
) : BaseOfferEvent(flow) {

  override val type = BigFootEventType.OFFER_SCREEN
}
