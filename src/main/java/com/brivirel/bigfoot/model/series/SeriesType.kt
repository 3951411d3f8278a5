/*
 * Kinds of series; CUSTOM series get no side-effect processing from the handler.
 */
package com.brivirel.bigfoot.model.series

/**
 * Series types.
 */
enum class SeriesType {
  CUSTOM,
  OFFER,
  ONBOARDING
}
