/*
 * Keeps a single "purchase" JSON object in the series params to track one purchase attempt.
 * Started replaces the whole object with the product params and start date. Finished and Failed
 * take the current object, or a new one if there is none, and set its "transaction" entry, so they
 * need Started to have run first for the product to be kept. Every flow writes its result back
 * under the same key.
 */
package com.brivirel.bigfoot.model.series

import com.brivirel.bigfoot.model.events.BigFootEvent
import com.brivirel.bigfoot.model.events.PurchaseEvent
import com.brivirel.bigfoot.model.events.PurchaseFlow
import com.brivirel.bigfoot.session.SideEffectProcessor
import com.brivirel.bigfoot.util.format
import com.brivirel.bigfoot.util.lowerCased
import com.brivirel.bigfoot.util.putSafe
import org.json.JSONObject
import java.util.Date

/**
 * Collects all purchases related params inside series.
 */
internal class PurchaseSeriesEffectProcessor(
    private val series: Series
) : SideEffectProcessor {

  override fun process(event: BigFootEvent) {
    if (event is PurchaseEvent) {
      process(event)
    }
  }

  private fun process(event: PurchaseEvent) {
    val purchaseParams = when (val flow = event.flow) {
      is PurchaseFlow.Started  -> flow.params(event.date)
      is PurchaseFlow.Finished -> flow.params(event.date)
      is PurchaseFlow.Failed   -> flow.params(event.date)
    }
    // For Finished and Failed this puts back the same instance that was read from params, so the
    // put only changes something when no purchase object existed yet.
    series.params.put(KEY_PURCHASE, purchaseParams)
  }


  /**
   * Starting a purchase discards any earlier transaction entry, because a fresh object replaces
   * the old one.
   */
  private fun PurchaseFlow.Started.params(date: Date) = JSONObject().apply {
    put(KEY_PRODUCT, product.params())
    put(KEY_START_DATE, date.format())
  }

  private fun PurchaseFlow.Finished.params(date: Date): JSONObject {
    val purchaseParams = series.params.optJSONObject(KEY_PURCHASE) ?: JSONObject()
    val transactionParams = JSONObject().apply {
      put(KEY_ID, transactionId)
      put(KEY_STATE, state.lowerCased())
      put(KEY_FINISH_DATE, date.format())
    }
    purchaseParams.put(KEY_TRANSACTION, transactionParams)
    return purchaseParams
  }

  private fun PurchaseFlow.Failed.params(date: Date): JSONObject {
    val purchaseParams = series.params.optJSONObject(KEY_PURCHASE) ?: JSONObject()
    val transactionParams = JSONObject().apply {
      val failureParams = JSONObject().apply {
        putSafe(KEY_CODE, code.toString())
        putSafe(KEY_DESCRIPTION, description)
      }
      put(KEY_FAILURE, failureParams)
      // The failure state is the fixed word "failed" rather than a lowercased flow state as in
      // Finished, and no transaction id is written.
      put(KEY_STATE, KEY_FAILED)
      put(KEY_FINISH_DATE, date.format())
    }
    purchaseParams.put(KEY_TRANSACTION, transactionParams)
    return purchaseParams
  }

  private companion object {
    private const val KEY_PURCHASE = "purchase"
    private const val KEY_PRODUCT = "product"
    private const val KEY_START_DATE = "start_date"
    private const val KEY_TRANSACTION = "transaction"
    private const val KEY_DESCRIPTION = "description"
    private const val KEY_CODE = "code"
    private const val KEY_FAILURE = "failure"
    private const val KEY_FAILED = "failed"
    private const val KEY_STATE = "state"
    private const val KEY_FINISH_DATE = "finish_date"
    private const val KEY_ID = "id"
  }
}
