/*
 * Splits a key-to-text map into chunks, sends each chunk through one shared CachingTranslator, and
 * merges the returned target entries into one result. Only one job runs at a time, because the
 * stored callbacks and the growing result mark the balancer busy. Every chunk callback goes
 * through the synchronized processPartialResult, which counts it and ends the job when the count
 * reaches the chunk count. State is reset before the final callback fires.
 */
package com.cynolor.translationkit.translation

import com.cynolor.translationkit.dialects.Dialect

/**
 * This is a queue that takes a big translation request,
 * breaks it up into parts, distributes them and joins the parts afterwards.
 */
class MultipartTranslationBalancer(
    service: Translator.TranslationService,
    cache: Translator.TranslationCache?,
    store: Translator.Store?,
    private val numberOfBlocksPerRequest: Int
) : Translator {

    /**
     * Counts the chunk callbacks received in the current job, successes and failures alike.
     */
    private var processedTasks: Int = 0

    /**
     * Holds the result being assembled; non-null means a job is in progress.
     */
    private var translation: MultipartTranslationResult? = null

    private var finalResultOnSuccess: ((MultipartTranslationResult) -> (Unit))? = null
    private var finalResultOnFailure: ((Exception) -> (Unit))? = null

    val translator = CachingTranslator(service, store, cache)
    private var chunks: List<Map<String, String>> = emptyList()

    /**
     * The callback is read before the reset so it runs against an idle balancer and may start a
     * new job.
     */
    private fun endProcessingWithFailure(cause: Exception) {
        val failureCallback = finalResultOnFailure
        resetStateBeforeProcessingEnd()
        failureCallback?.invoke(cause)
    }

    private fun endProcessingWithSuccess(result: MultipartTranslationResult) {
        val successCallback = finalResultOnSuccess
        resetStateBeforeProcessingEnd()
        successCallback?.invoke(result)
    }

    @Synchronized
    private fun processPartialResult(result: MultipartTranslationResult?) {

        // Counted first so that a failed chunk, delivered as null, still moves the job toward
        // completion.
        processedTasks++

        val translation = this.translation ?: run {
            endProcessingWithFailure(Exception("No valid results."))
            return
        }

        result?.let {
            translation.mergeWithTranslated(it.target.data)
            this.translation = translation
        }

        // With three chunks, the third callback to arrive ends the job, whatever the order. If
        // every chunk failed, the target stays empty and the job is reported as a failure.
        if (processedTasks >= chunks.size) {
            // is this needed?
            if (translation.target.data.isNotEmpty()) {
                endProcessingWithSuccess(translation)
            } else {
                endProcessingWithFailure(Exception("No valid results."))
            }
        }
    }

    private fun resetStateBeforeProcessingEnd() {
        processedTasks = 0
        finalResultOnSuccess = null
        finalResultOnFailure = null
        translation = null
    }

    @Synchronized
    fun translate(
        multipartData: Map<String, String>,
        source: Dialect,
        target: Dialect,
        input: Translation.InputType,
        onSuccess: (MultipartTranslationResult) -> Unit,
        onFailure: (Exception) -> Unit
    ) {

        // Leftover job state means another request is still running, so the new one is rejected
        // without touching that state.
        if (finalResultOnSuccess != null || finalResultOnFailure != null || translation != null) {
            onFailure(Exception("Translator busy."))
            return
        }

        finalResultOnSuccess = onSuccess
        finalResultOnFailure = onFailure

        val sourceTranslation = MultipartTranslation(source, multipartData)
        val targetTranslation = MultipartTranslation(target, emptyMap())

        // This will be built from partial results and nulled in case of a final error
        translation = MultipartTranslationResult(sourceTranslation, targetTranslation, "")

        // Groups the keys into batches of numberOfBlocksPerRequest, and each batch becomes its own
        // map of key to source text.
        chunks = multipartData.keys.asSequence().batch(numberOfBlocksPerRequest)
            .map { keyBatch ->
                mutableMapOf<String, String>().apply {
                    keyBatch.forEach {
                        this[it] = multipartData[it] ?: ""
                    }
                }.toMap()
            }
            .toList()

        // If the balancer falls on its face, it just translates everything.
        if (chunks.isEmpty()) {
            // If batching yields nothing, the whole map is sent as one chunk so the job still gets
            // a callback and can finish.
            chunks = listOf(multipartData)
        }

        // Failures are passed on as null so they count toward completion like successes.
        chunks.forEach {
            translator.translate(it, source, target, input, { result ->
                processPartialResult(result)
            }, {
                processPartialResult(null)
            })
        }
    }

    override val cache: Translator.TranslationCache? get() = translator.cache
    override val service: Translator.TranslationService get() = translator.service
    override val store: Translator.Store? get() = translator.store

    fun cancelAll() {
        translator.service.cancel()
    }
}
