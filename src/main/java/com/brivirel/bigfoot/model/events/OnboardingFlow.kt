/*
 * Onboarding start and finish steps. Both carry an onboarding name and a screen id, plus a source
 * that defaults to null and may be left out.
 */
package com.brivirel.bigfoot.model.events

sealed class OnboardingFlow(val name: String) {

  data class Started(
      val onboardingName: String,
      val screenId: String,
      val source: String? = null
  ) : OnboardingFlow("started")

  data class Finished(
      val onboardingName: String,
      val screenId: String,
      val source: String? = null
  ) : OnboardingFlow("finished")
}
