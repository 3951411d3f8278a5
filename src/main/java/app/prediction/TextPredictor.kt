/*
 * Loads a TensorFlow Lite model and a BPE vocabulary from the app assets, then turns input text
 * into ranked text predictions. prepare must run first: it sets the config asset name and log tag,
 * maps the model, builds the interpreter and loads the vocabulary. It then warms up with an empty
 * prediction. Each prediction normalises and tokenises the text and fixes it to the model's input
 * length. It runs the interpreter on a background dispatcher and decodes the token and score
 * outputs into results sorted by score. The interpreter, tensor shapes and maxLength set in
 * allocateInterpreter are shared state that predict reads on every call.
 */
package app.prediction

import org.tensorflow.lite.gpu.GpuDelegate
import android.content.Context
import app.android.readAssetText
import com.cynolor.grammatica.android.predictions.tensorflow.ModelConfig
import com.cynolor.grammatica.android.predictions.tensorflow.PaddingDirection
import app.dispatch.CoroutineDispatchers
import app.network.JsonHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.serialization.decodeFromString
import logging.Logger
import org.tensorflow.lite.Interpreter
import textutils.normalizeText
import prediction.BpeTokenizer
import java.io.FileInputStream
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel
import java.util.Locale
import kotlin.math.exp

/**
 * Runs text predictions with a TensorFlow Lite model loaded from the app assets.
 */
class TextPredictor(
    private val context: Context,
    private val dispatchers: CoroutineDispatchers,
    private val textEncoder: BpeTokenizer,
) {

    /**
     * Asset path of the JSON model config read by modelConfig. It must be set by prepare before
     * the first prediction.
     */
    private var name: String = ""

    /**
     * Label put into every log message this class writes, so several predictor instances can be
     * told apart.
     */
    private var tag: String = ""

    private val delegateType = DelegateType.CPU

    private val interpreterOptions = Interpreter.Options()

    private var gpuDelegate: GpuDelegate? = null

    private var modelBuffer: MappedByteBuffer? = null

    /**
     * Set only by allocateInterpreter, so closeInterpreter checks isInitialized before closing it.
     */
    private lateinit var tfLiteInterpreter: Interpreter

    /**
     * Input sequence length taken from the model's first input tensor. It stays 0 until a model is
     * loaded.
     */
    private var maxLength = 0

    private lateinit var outputTensorShapeText: IntArray

    private lateinit var outputTensorShapeScores: IntArray

    /**
     * Only logged. It becomes true once warmup has returned without throwing.
     */
    private var isPrepared = false

    /** Locale used to normalize the input text */
    private val locale = Locale.ENGLISH

    /**
     * Read and decoded once, on first access during the first prediction, so later changes to name
     * have no effect. It is null when readAssetText gives no text.
     */
    private val modelConfig by lazy {
        context.assets
            .readAssetText(name)
            ?.let { text -> JsonHolder.json.decodeFromString<ModelConfig>(text) }
    }

    /**
     * The most recent prediction job. predictAsync waits for it before creating the next one.
     */
    private var loadJob: Deferred<List<TensorFlowResult>>? = null

    /**
     * For example, ids 3 and 7 become "[3,7,]" in the log output.
     */
    private fun List<Int>.formatIds(): String {
        return buildString {
            append("[")
            // The list's ids, not the builder's own characters (the builder is the inner receiver).
            this@formatIds.forEach { number ->
                append("$number,")
            }
            append("]")
        }
    }

    private fun IntArray.decodeIds(): String {
        return textEncoder.decodeTokens(this)
    }

    /**
     * Tokenise the specified [text], with the tokens padded to [maxLength].
     */
    private fun encodePadded(text: String, maxLength: Int?): IntArray {
        val inputTokens = textEncoder.encodeText(text).toList()

        val paddedTokens = mutableListOf<Int>()
        // Example: with maxLength 8 and 5 tokens, padSize is 3. If the tokens outnumber maxLength,
        // the range 1..padSize is empty and no zeros are added.
        val padSize = (maxLength ?: inputTokens.size) - inputTokens.size

        // RIGHT puts the tokens before the zeros, giving [t1,t2,0,0]. LEFT, handled below, puts
        // them after, giving [0,0,t1,t2].
        when (modelConfig?.paddingDirection) {
            PaddingDirection.RIGHT -> paddedTokens.addAll(inputTokens)
            else -> Unit
        }

        (1..padSize).forEach { _ -> paddedTokens.add(0) }

        when (modelConfig?.paddingDirection) {
            PaddingDirection.LEFT -> paddedTokens.addAll(inputTokens)
            else -> Unit
        }

        return paddedTokens.toIntArray()
    }

    private fun closeInterpreter() {
        if (this::tfLiteInterpreter.isInitialized) {
            tfLiteInterpreter.close()
        }
    }

    /**
     * Builds an interpreter from modelBuffer and records the tensor shapes that predict needs.
     * Nothing happens while no model has been mapped.
     */
    private fun allocateInterpreter() {
        try {
            modelBuffer?.let { buffer ->
                when (delegateType) {
                    DelegateType.GPU -> {
                        if (gpuDelegate == null) {
                            val factory = GpuDelegateFactory
                            if (factory.isGpuDelegateAvailable()) {
                                interpreterOptions.addDelegate(factory.createGpuDelegate())
                            }
                        }
                    }

                    DelegateType.NNAPI -> {
                        interpreterOptions.setUseNNAPI(true)
                    }

                    else -> Unit
                }

                // Tensors are allocated before the shapes below are read from them.
                tfLiteInterpreter = Interpreter(buffer, interpreterOptions).apply {
                    allocateTensors()
                }

                // Inputs
                val inputTensorProperties = tfLiteInterpreter.getInputTensor(0).shape()
                // Output 0 holds candidate token ids and output 1 holds one raw score per
                // candidate. predict sizes its output arrays from these shapes.
                outputTensorShapeText = tfLiteInterpreter.getOutputTensor(0).shape()
                outputTensorShapeScores = tfLiteInterpreter.getOutputTensor(1).shape()

                // The input shape is read as [batch, sequence length].
                maxLength = inputTensorProperties[1]
            }
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }

    private fun loadGraph(fileName: String) {
        try {
            Logger.log("$PREDICTIONS_TAG $tag load graph")
            // The previous interpreter is released before a new model is mapped, so a reload does
            // not keep the old native interpreter open.
            closeInterpreter()
            modelBuffer = mapModelFile(context, fileName)
            allocateInterpreter()
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }

    private fun mapModelFile(context: Context, fileName: String): MappedByteBuffer {
        // openFd works only for assets stored uncompressed. The mapping covers just this asset's
        // byte range inside the APK.
        val assetFileDescriptor = context.assets.openFd(fileName)
        val inputStream = FileInputStream(assetFileDescriptor.fileDescriptor)
        val fileChannel = inputStream.channel
        val startOffset = assetFileDescriptor.startOffset
        val declaredLength = assetFileDescriptor.declaredLength
        return fileChannel.map(FileChannel.MapMode.READ_ONLY, startOffset, declaredLength)
    }

    private fun loadVocab(fileName: String) {
        Logger.log("$PREDICTIONS_TAG $tag load vocab")
        textEncoder.loadVocabulary(context, fileName)
    }

    private fun predict(text: String): List<TensorFlowResult> {
        val processedText = normalizeText(text, locale)

        Logger.log("$PREDICTIONS_TAG $tag ---------------------------------------")
        Logger.log("$PREDICTIONS_TAG $tag isPrepared '$isPrepared', input text '$processedText'")

        // Input token IDs
        val inputIds: IntArray = encodePadded(
            text = processedText,
            maxLength = maxLength,
        )

        // Keep only the trailing tokens that fit into the model input, left-padded with zeros
        val splitLength: Int = (inputIds.lastIndex - maxLength) + 1
        // Example: with maxLength 4 and 6 ids, lastIndex is 5 and splitLength is 2, so ids 2..5
        // are kept with no padding. With 3 ids, splitLength is -1, so the slice starts at 0 and
        // one zero is prepended.
        val startIndex = if (splitLength < 0) 0 else splitLength
        val trimmedIds = inputIds.sliceArray(startIndex..inputIds.lastIndex)
        val paddingSize = maxLength - trimmedIds.size
        val padding = IntArray(paddingSize) { 0 }
        val lengthFixedInputIds = padding + trimmedIds

        Logger.log("$PREDICTIONS_TAG $tag inputIds size ${lengthFixedInputIds.size}: ${lengthFixedInputIds.toList().formatIds()}")

        // Outputs
        val outputText = Array(outputTensorShapeText[0]) {
            // The text output is [batch][candidates][tokens], and only batch 0 is read below.
            Array(outputTensorShapeText[1]) {
                IntArray(outputTensorShapeText[2])
            }
        }

        // The score output is [batch][candidates], so each candidate's score sits at the same
        // index as its tokens.
        val outputRaw = Array(outputTensorShapeScores[0]) {
            FloatArray(outputTensorShapeScores[1])
        }

        // A batch of one input row.
        val inputs = arrayOf(lengthFixedInputIds)

        // Keys are output tensor indices, matching the shapes read in allocateInterpreter.
        val outputs = HashMap<Int, Any>().apply {
            put(0, outputText)
            put(1, outputRaw)
        }

        // Run model
        val startTime = System.currentTimeMillis()
        try {
            tfLiteInterpreter.runForMultipleInputsOutputs(inputs, outputs)
            val duration = System.currentTimeMillis() - startTime

            // Parse outputs
            val outputProcessedText = mutableListOf<String>()
            val outputProcessedRaw = mutableListOf<Float?>()
            var outputTextLog = ""
            var outputRawLog = ""

            ((outputs[0] as? Array<*>)?.get(0) as? Array<*>)
                ?.filterIsInstance<IntArray>()
                ?.forEach { tokens ->
                    outputTextLog += "${tokens.toList().formatIds()} = "
                    // Each candidate's ids are decoded back to text and surrounding whitespace is
                    // trimmed.
                    tokens.decodeIds().trim().let { decodedTokens ->
                        outputProcessedText.add(decodedTokens)
                        outputTextLog += "'$decodedTokens' | "
                    }
                }

            ((outputs[1] as? Array<*>)?.get(0) as? FloatArray)?.forEach { rawScore ->
                val associatedScore = exp(rawScore).toFloat()
                // The raw score is exponentiated to give a positive value. For example, a raw
                // score of -0.5 becomes about 0.61.
                outputProcessedRaw.add(associatedScore)
                outputRawLog += "$associatedScore (original: $rawScore) | "
            }

            // The text and score at the same index are joined. getOrNull leaves the score null
            // when there are fewer scores than texts.
            val outputPredictions = mutableListOf<TensorFlowResult>().apply {
                outputProcessedText.forEachIndexed { index, textScore ->
                    add(
                        TensorFlowResult(
                            text = textScore,
                            score = outputProcessedRaw.getOrNull(index)
                        )
                    )
                }
            }

            Logger.log("$PREDICTIONS_TAG $tag model duration: ${duration}ms")
            Logger.log("$PREDICTIONS_TAG $tag model output: $outputTextLog")
            Logger.log("$PREDICTIONS_TAG $tag model scores: $outputRawLog")

            // Sorting puts the highest scores first.
            if (outputPredictions.size > 1) {
                outputPredictions.sortWith(ScoreComparator())
            }

            return outputPredictions
        } catch (e: Exception) {
            Logger.log("$PREDICTIONS_TAG $tag model threw exception: ${e.message}")
            Logger.logError(e)

            // Ensure the interpreter is properly set up in case it errors out
            allocateInterpreter()
            // The interpreter has been rebuilt from the mapped buffer before the error reaches the
            // caller.
            throw e
        }
    }

    class ScoreComparator : Comparator<TensorFlowResult> {
        override fun compare(lhs: TensorFlowResult, rhs: TensorFlowResult): Int {
            // The arguments are swapped to give descending order. compareValues ranks null below
            // any number, so results without a score sort last.
            return compareValues(rhs.score, lhs.score)
        }
    }

    suspend fun predictAsync(
        text: String,
        scope: CoroutineScope
    ): List<TensorFlowResult> {
        // join waits for the job to finish without rethrowing its failure.
        loadJob?.also {
            Logger.log("$PREDICTIONS_TAG $tag coroutine exists, wait for it to exit")
            // join waits for the previous job without rethrowing its failure, so the new
            // prediction still starts.
            it.join()
        }

        // The job is created lazily, so predict does not start until await is called.
        loadJob = scope.async(
            context = dispatchers.background,
            start = CoroutineStart.LAZY
        ) {
            Logger.log("$PREDICTIONS_TAG $tag get predictions for '$text'")
            predict(text)
        }

        return loadJob!!.await()
    }

    /**
     * Ready the text predictor for use.
     */
    suspend fun prepare(
        scope: CoroutineScope,
        modelFile: String,
        vocabFile: String,
        name: String,
        tag: String
    ): List<TensorFlowResult> {
        // Any failure during loading or warmup is logged, and the caller gets an empty list while
        // isPrepared stays false.
        return try {
            // name and tag are assigned before any loading, because the first prediction reads the
            // config through name.
            this.name = name
            this.tag = tag
            Logger.log("$PREDICTIONS_TAG $tag starting predictions prepare")
            loadGraph(modelFile)
            loadVocab(vocabFile)
            // isPrepared is set only after the warmup prediction returns.
            return warmup(scope).also {
                isPrepared = true
            }
        } catch (e: Exception) {
            Logger.logError(e)
            listOf()
        }
    }

    private suspend fun warmup(scope: CoroutineScope): List<TensorFlowResult> {
        Logger.log("$PREDICTIONS_TAG $tag warmup")
        // The empty string still passes through tokenising, padding and one full interpreter run.
        return predictAsync("", scope)
    }

    companion object {
        private const val PREDICTIONS_TAG = "PREDICTIONS"
    }
}
