/*
 * Keeps the session's "experiments" property as a list of distinct experiments. The stored list is
 * read and the event data is compared against it. Only a new entry, stamped with the event's
 * formatted date, is appended and written back.
 */
package com.brivirel.bigfoot.session

import com.brivirel.bigfoot.local.SessionStorage
import com.brivirel.bigfoot.model.events.BigFootEvent
import com.brivirel.bigfoot.util.BigFootLog
import com.brivirel.bigfoot.util.extractObjectList
import com.brivirel.bigfoot.util.format
import com.brivirel.bigfoot.util.raw
import com.brivirel.bigfoot.util.toMap

internal class ExperimentProcessor(
    private val sessionStorage: SessionStorage
) : SideEffectProcessor {

    private companion object {
        const val KEY_EXPERIMENTS = "experiments"
        const val KEY_DATE = "date"
    }

    override fun process(event: BigFootEvent) {
        val context = sessionStorage.getProperty(KEY_EXPERIMENTS)
        val experiments = context?.extractObjectList()?.toMutableList() ?: mutableListOf()
        val experiment = event.data.toMap().toMutableMap()
        // An experiment is already recorded when every key of the new one matches a stored entry
        val isInList = experiments.any { exp ->
            experiment.keys.all { experiment[it] == exp[it] }
        }
        if (isInList) {
            BigFootLog.d(msg = "Experiment already recorded")
        } else {
            // The date is added only after the duplicate check, so stored dates never block a
            // match, and repeated data on a later day is still skipped.
            experiment[KEY_DATE] = event.date.format()
            experiments.add(experiment)
            sessionStorage.setProperty(mapOf(KEY_EXPERIMENTS to experiments.raw()))
        }
    }
}
