/*
 * Reports the start and finish of an onboarding flow. Both public functions build an
 * OnboardingEvent from the onboarding name, screen id and custom fields, then hand it to the
 * private event helper. The helper appends the event to the series and logs it with the source
 * tag. The public functions require a series, while the helper itself accepts null.
 */
package com.brivirel.bigfoot

import com.brivirel.bigfoot.model.events.BigFootEvent
import com.brivirel.bigfoot.model.events.OnboardingEvent
import com.brivirel.bigfoot.model.events.OnboardingFlow
import com.brivirel.bigfoot.model.events.withSource
import com.brivirel.bigfoot.model.series.Series

object BigFootOnboardingSeries {

    /**
     * The finishing screen and onboardingName are recorded; lastStepId is not sent.
     */
    fun onboardingFinished(
        onboardingName: String,
        screenId: String,
        series: Series,
        customFields: Map<String, String> = emptyMap(),
        lastStepId: String? = null,
        source: String? = null
    ) {
        // Custom fields are attached to the OnboardingEvent itself and not to the flow state.
        event(
            series,
            OnboardingEvent(
                flow = OnboardingFlow.Finished(
                    onboardingName = onboardingName,
                    screenId = screenId
                ),
                customFields = customFields
            ),
            source
        )
    }

    /**
     * The starting screen and onboardingName are recorded; firstStepId is not sent. Pair it with
     * onboardingFinished under the same onboardingName.
     */
    fun onboardingStarted(
        onboardingName: String,
        screenId: String,
        series: Series,
        customFields: Map<String, String> = emptyMap(),
        firstStepId: String? = null,
        source: String? = null
    ) {
        event(
            series,
            OnboardingEvent(
                flow = OnboardingFlow.Started(
                    onboardingName = onboardingName,
                    screenId = screenId
                ),
                customFields = customFields
            ),
            source
        )
    }

    /**
     * The series gets the event before the source tag is applied, and only BigFoot.logEvent
     * receives the tagged version.
     */
    private fun event(series: Series?, bigFootEvent: BigFootEvent, source: String? = null) {
        series?.append(bigFootEvent)
        BigFoot.logEvent(bigFootEvent.withSource(source))
    }
}
