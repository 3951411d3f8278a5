/*
 * Offer event for the reactivation screen, typed REACTIVATION_SCREEN; everything else comes from
 * BaseOfferEvent.
 */
package com.brivirel.bigfoot.model.events

internal class ReactivationScreenEvent(flow: OfferFlow) : BaseOfferEvent(flow) {

    override val type: BigFootEventType = BigFootEventType.REACTIVATION_SCREEN
}
