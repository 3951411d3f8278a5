/*
 * Sends each event to a storage-updating processor chosen by its type, and all processors share
 * one SessionStorage. The list form runs the batch inside ExecutionBus.execute and handles the
 * events in list order. The single form looks up the processor and calls it directly. Event types
 * with no map entry are skipped. Any exception a processor throws is logged and swallowed, so one
 * failing event does not stop the rest of a batch.
 */
package com.brivirel.bigfoot.session

import com.brivirel.bigfoot.local.SessionStorage
import com.brivirel.bigfoot.model.events.BigFootEvent
import com.brivirel.bigfoot.model.events.BigFootEventType
import com.brivirel.bigfoot.util.BigFootLog
import com.brivirel.bigfoot.util.ExecutionBus

internal class EventSideEffectHandler constructor(sessionStorage: SessionStorage) {

    private val executionBus = ExecutionBus()

    /**
     * SESSION and CHANGE_CONTEXT each get their own ContextProcessor instance, and both write
     * event data to context.
     */
    private val sideEffectProcessors: Map<BigFootEventType, SideEffectProcessor> = mapOf(
        BigFootEventType.SESSION to ContextProcessor(sessionStorage),
        BigFootEventType.CHANGE_PROPERTY to PropertyProcessor(sessionStorage),
        BigFootEventType.CHANGE_CONTEXT to ContextProcessor(sessionStorage),
        BigFootEventType.EXPERIMENT to ExperimentProcessor(sessionStorage),
        BigFootEventType.PURCHASE to PurchaseProcessor(sessionStorage),
        BigFootEventType.BILLING to BillingValidationProcessor(sessionStorage),
        BigFootEventType.ATTRIBUTION to AttributionProcessor(sessionStorage),
        BigFootEventType.GDPR_CONSENT to GdprConsentChangedProcessor(sessionStorage),
        BigFootEventType.PERMISSION to PermissionProcessor(sessionStorage),
        BigFootEventType.MARKETING to MarketingProcessor(sessionStorage),
        BigFootEventType.AUTH to AuthProcessor(sessionStorage),
    )

    suspend fun process(events: List<BigFootEvent>) = executionBus.execute {
        events.forEach { process(it) }
    }

    fun process(event: BigFootEvent) {
        try {
            sideEffectProcessors[event.type]?.process(event)
        } catch (e: Exception) {
            BigFootLog.e("Event side effect processing error", e)
        }
    }
}
