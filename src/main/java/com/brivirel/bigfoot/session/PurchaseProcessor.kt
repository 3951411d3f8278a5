/*
 * Keeps the "transactions" list in the session context for purchase events. Only a finished flow
 * is recorded, as an id, a lower-cased state and the event's formatted date. It is appended only
 * if no equal entry is already stored. Other flows and event types leave storage untouched.
 */
package com.brivirel.bigfoot.session

import com.brivirel.bigfoot.local.SessionStorage
import com.brivirel.bigfoot.model.events.BigFootEvent
import com.brivirel.bigfoot.model.events.PurchaseEvent
import com.brivirel.bigfoot.model.events.PurchaseFlow
import com.brivirel.bigfoot.util.BigFootLog
import com.brivirel.bigfoot.util.format
import com.brivirel.bigfoot.util.extractObjectList
import com.brivirel.bigfoot.util.lowerCased
import com.brivirel.bigfoot.util.raw
import org.json.JSONException
import java.util.Date

internal class PurchaseProcessor(
    private val sessionStorage: SessionStorage
) : SideEffectProcessor {

    @Throws(JSONException::class)
    override fun process(event: BigFootEvent) {
        if (event !is PurchaseEvent) {
            return
        }

        when (event.flow) {
            is PurchaseFlow.Finished -> appendTransaction(event.flow, event.date)
            else -> Unit
        }
    }

    @Throws(JSONException::class)
    private fun appendTransaction(finished: PurchaseFlow.Finished, date: Date) {
        // A missing context value yields an empty list, so the first finished purchase starts a
        // new list.
        val context = sessionStorage.getContext(KEY_TRANSACTIONS)
        val transactions = context?.extractObjectList()?.toMutableList() ?: mutableListOf()
        // The finish date is part of this map and of the comparison below, so the same id and
        // state with a different formatted date count as a new transaction.
        val transaction = mapOf(
            KEY_TRANSACTION_ID to finished.transactionId,
            KEY_TRANSACTION_STATE to finished.state.lowerCased(),
            KEY_TRANSACTION_FINISH_DATE to date.format()
        )
        // A transaction is already recorded when every key of the new one matches a stored entry
        val isInList = transactions.any { t ->
            transaction.keys.all { transaction[it] == t[it] }
        }
        if (isInList) {
            BigFootLog.d(msg = "Transaction already recorded")
        } else {
            transactions.add(transaction)
            // The whole list, old entries included, is written back in one setContext call.
            sessionStorage.setContext(mapOf(KEY_TRANSACTIONS to transactions.raw()))
        }
    }

    private companion object {
        private const val KEY_TRANSACTIONS = "transactions"
        private const val KEY_TRANSACTION_ID = "id"
        private const val KEY_TRANSACTION_STATE = "state"
        private const val KEY_TRANSACTION_FINISH_DATE = "finish_date"
    }
}
