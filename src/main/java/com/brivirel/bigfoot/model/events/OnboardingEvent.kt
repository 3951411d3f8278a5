/*
 * Reports an onboarding start or finish, named "started" or "finished" after the flow. Both flows
 * store the same three fields: onboarding name, screen id and the optional source. Any extra
 * custom fields go through rawData and are stored together as one string under "custom".
 */
package com.brivirel.bigfoot.model.events

import com.brivirel.bigfoot.util.rawData

class OnboardingEvent(
    val flow: OnboardingFlow,
    val customFields: Map<String, String> = emptyMap()
) : BigFootEvent(flow.name) {

  override val type = BigFootEventType.ONBOARDING

  init {
    when (flow) {
      is OnboardingFlow.Started -> {
        put(KEY_ONBOARDING_NAME, flow.onboardingName)
        put(KEY_SCREEN_ID, flow.screenId)
        put(KEY_SOURCE, flow.source)
      }
      is OnboardingFlow.Finished -> {
        put(KEY_ONBOARDING_NAME, flow.onboardingName)
        put(KEY_SCREEN_ID, flow.screenId)
        put(KEY_SOURCE, flow.source)
      }
    }
    // When there are no custom fields, the "custom" key is left out entirely rather than being
    // stored with an empty value.
    if (customFields.isNotEmpty()) {
      putNullableString(KEY_CUSTOM, customFields.rawData())
    }
  }

  private fun put(key: String, value: String?) {
    putNullableString(key, value)
  }

  companion object {
    const val KEY_ONBOARDING_NAME = "onboarding_name"
    const val KEY_SOURCE = "source"
    const val KEY_SCREEN_ID = "screen_id"
    const val KEY_CUSTOM = "custom"
  }
}
