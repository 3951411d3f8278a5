package com.brivirel.bigfoot

import com.brivirel.bigfoot.model.events.BigFootEvent
import com.brivirel.bigfoot.model.events.OnboardingEvent
import com.brivirel.bigfoot.model.events.OnboardingFlow
import com.brivirel.bigfoot.model.events.withSource
import com.brivirel.bigfoot.model.series.Series

/**
 * The public methods require a series, so every onboarding event is appended before it is logged.
 */
object BigFootOnboardingSeries {

    /**
     * The finishing screen is recorded as lastScreenId, and onboardingName becomes the flowId.
     */
    fun onboardingFinished(
        onboardingName: String,
        screenId: String,
        series: Series,
        customFields: Map<String, String> = emptyMap(),
        lastStepId: String? = null,
        source: String? = null
    ) {
        event(
            series,
            OnboardingEvent(
                flowContent = OnboardingFlow.Finished(
                    flowId = onboardingName,
                    lastScreenId = screenId,
                    lastStepId = lastStepId
                ),
                customFields = customFields
            ),
            source
        )
    }

    /**
     * The starting screen is recorded as firstScreenId. Pair it with onboardingFinished under the
     * same onboardingName.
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
                flowContent = OnboardingFlow.Started(
                    flowId = onboardingName,
                    firstScreenId = screenId,
                    firstStepId = firstStepId
                ),
                customFields = customFields
            ),
            source
        )
    }

    /**
     * The series is appended first and the event is logged after, with the source attached.
     */
    private fun event(series: Series?, bigFootEvent: BigFootEvent, source: String? = null) {
        series?.append(bigFootEvent)
        BigFoot.logEvent(bigFootEvent.withSource(source))
    }
}
