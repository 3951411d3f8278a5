/*
 * Only these two values exist, so a when over them is exhaustive.
 */
package com.brivirel.android.bigfoot.offer

/**
 * Kind of offer screen a [BigFootOfferContextHolder] reports: a regular offer, or the
 * reactivation offer shown with a cancel survey.
 */
enum class OfferScreenType {
    DEFAULT,
    CANCEL_SURVEY
}
