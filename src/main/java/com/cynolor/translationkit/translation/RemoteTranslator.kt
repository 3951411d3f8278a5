/*
 * Sends text and multipart translation requests over HTTP through ApiClient and returns parsed
 * results on a Handler. Each translate call derives an MD5 key from the dialects and inputs and
 * rejects an AUTO target. It then serializes the request to JSON with the text parser, posts it
 * with headers from buildHeaders, and parses the response bytes with the same parser. Results and
 * parse failures are delivered via callbackHandler, which is bound to the constructing thread's
 * looper or else the main looper.
 */
package com.cynolor.translationkit.translation

import android.os.Handler
import android.os.Looper
import app.dispatch.AppIdentifiers
import app.net.AuthenticationStore
import com.cynolor.foundationkit.http.ApiClient
import com.cynolor.translationkit.dialects.Dialect
import com.cynolor.translationkit.dialects.DialectKey
import okhttp3.OkHttpClient
import java.security.DigestException
import java.security.MessageDigest

/**
 * RemoteTranslator handles requests for http based translations
 */
class RemoteTranslator(hostUrl: String,
                       private val dialects: TextTranslationResultParser.DialectProvider,
                       private val textParser: TextTranslationResultParser,
                       httpClient: OkHttpClient,
                       authenticationStore: AuthenticationStore,
                       appIdentifiers: AppIdentifiers,
                       mainHandler: Handler)
    : ApiClient(httpClient, hostUrl, authenticationStore, appIdentifiers, mainHandler), Translator.TranslationService {

    /**
     * Builds the base client's handler from the calling thread's looper, falling back to the main
     * looper on threads without one.
     */
    constructor(hostUrl: String, dialects: TextTranslationResultParser.DialectProvider, textParser: TextTranslationResultParser, httpClient: OkHttpClient, authenticationStore: AuthenticationStore, appIdentifiers: AppIdentifiers)
            : this(hostUrl,
            dialects,
            textParser,
            httpClient,
            authenticationStore,
            appIdentifiers,
            Handler(Looper.myLooper() ?: Looper.getMainLooper()))

    companion object {
        // Indexed by a nibble value from 0 to 15 to give its lowercase hex character.
        private val HEX_DIGITS = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')

        // Components are sorted, so their order does not change the key. With dialect key values
        // en and de and components b and a, the hashed string is Translate-en-de-a-b followed by
        // the fixed suffix, returned as 32 lowercase hex characters.
        fun computeApiKey(source: Dialect, target: Dialect, components: Array<String>): String {
            val builder = StringBuilder("Translate-" + source.key.value + "-" + target.key.value)
            for (component in components.sorted()) {
                builder.append("-$component")
            }
            builder.append("-SALT_PLACEHOLDER")
            val digest = MessageDigest.getInstance("MD5")
            try {
                return String(toHex(digest.digest(builder.toString().toByteArray())))
            } catch (e: CloneNotSupportedException) {
                throw DigestException("couldn't make digest of partial content")
            }
        }

        fun toHex(bytes: ByteArray): CharArray {
            val length = bytes.size
            // Each byte yields two characters, so a 16-byte MD5 digest becomes 32.
            val out = CharArray(length shl 1)
            // two characters form the hex value.
            var i = 0
            var j = 0
            while (i < length) {
                // Masking before the unsigned shift keeps negative bytes in range: byte 0xAB (-85)
                // becomes int 0xFFFFFFAB, masked to 0xA0 and shifted to 0xA, giving 'a', and the
                // next line gives 'b'.
                out[j++] = HEX_DIGITS[0xF0 and bytes[i].toInt() ushr 4]
                out[j++] = HEX_DIGITS[0x0F and bytes[i].toInt()]
                i++
            }

            return out
        }
    }

    // handler on which the translation callbacks are delivered
    private val callbackHandler: Handler

    fun buildHeaders(config: TranslatorConfiguration): Map<String, String> {
        // For example, premium true yields header Premium 1, Secure is always 1, and API-Key
        // carries the computed hash.
        val premiumHeader = if (config.premium) "1" else "0"
        return mapOf(
                Pair("Input-Source", config.input.value.toString()),
                Pair("Premium", premiumHeader),
                Pair("Secure", "1"),
                Pair("API-Key", config.apiKey)
        )
    }

    fun getTextParserForRequests(): TextTranslationResultParser {
        return textParser
    }

    private fun requestMultipart(source: Dialect, target: Dialect, data: Map<String, String>, onSuccess: (String) -> Unit, onFailure: (Exception) -> Unit) {
        if (target.key == DialectKey.AUTO) {
            onFailure(Exception("Auto not allowed as target Language"))
            return
        }
        val request = MultipartTranslationRequest(data, source, target)
        textParser.toJson(request, onSuccess, onFailure)
    }

    fun requestText(source: Dialect, target: Dialect, text: String, onSuccess: (String) -> Unit, onFailure: (Exception) -> Unit) {

        if (target.key == DialectKey.AUTO) {
            onFailure(Exception("Auto not allowed as target Language"))
            return
        }

        val request = TextTranslationRequest(text, source, target)
        textParser.toJson(request, onSuccess, onFailure)
    }

    /**
     * Empty bodies become failures before parse sees them, and exceptions thrown synchronously
     * while starting the post are caught and passed to onFailure instead of escaping to the
     * caller.
     */
    fun postTranslation(payload: String, config: TranslatorConfiguration, parse: (ByteArray) -> (Unit), onFailure: (Exception) -> (Unit)) {

        val callback = { response: ByteArray ->
            if (response.isEmpty()) {
                onFailure(Exception("Server returned an empty translation result"))
            } else {
                parse(response)
            }
        }

        try {
            post(config.type.url, payload, buildHeaders(config), callback, onFailure)
        } catch (e: Exception) {
            onFailure(e)
        }
    }

    override fun translateMultipart(multipartData: Map<String, String>, source: Dialect, target: Dialect, input: Translation.InputType, onSuccess: (MultipartTranslationResult) -> Unit, onFailure: (Exception) -> Unit) {

        // Only the map keys feed the hash, sorted, so the key does not depend on map iteration
        // order.
        val apiKey = RemoteTranslator.computeApiKey(source, target, multipartData.keys.toTypedArray())
        val config = TranslatorConfiguration(TranslationPath.MULTIPART, apiKey, input, premium = true)

        // Runs the callback on callbackHandler's looper rather than on whatever thread parsing
        // finishes. The trailing Unit makes the lambda return Unit instead of post's Boolean.
        val postedSuccess = { translation: MultipartTranslationResult ->
            callbackHandler.post({ onSuccess(translation) })
            Unit
        }
        val postedFailure = { error: Exception -> callbackHandler.post({ onFailure(error) }); Unit }

        val parse = ({ response: ByteArray ->
            MultipartTranslationResult.deserialize(String(response),
                    getTextParserForRequests(), postedSuccess, postedFailure)
        })

        // The serializer calls back with the JSON body, which is then posted. Serialization and
        // parse failures reach the caller through the handler, while empty responses and request
        // errors go to onFailure directly.
        requestMultipart(source, target, multipartData, { json -> postTranslation(json, config, parse, onFailure) }, postedFailure)
    }

    override fun translateText(text: String, source: Dialect, target: Dialect, input: Translation.InputType, onSuccess: (TextTranslationResult) -> Unit, onFailure: (Exception) -> Unit) {

        val textArray = arrayOf(text)
        val apiKey = RemoteTranslator.computeApiKey(source, target, textArray)
        val config = TranslatorConfiguration(TranslationPath.TEXT, apiKey, input, premium = true)

        val postedSuccess = ({ translation: TextTranslationResult ->
            callbackHandler.post({ onSuccess(translation) }); Unit
        });
        val postedFailure = ({ error: Exception -> callbackHandler.post({ onFailure(error) }); Unit })

        val parse = ({ response: ByteArray ->
            getTextParserForRequests().fromJson(String(response), TextTranslationResult::class.java, postedSuccess, postedFailure)
        })

        requestText(source, target, text, { json -> postTranslation(json, config, parse, onFailure) }, postedFailure)

    }

    override fun cancel() {
        cancelAll()
    }

    override fun execute(request: TranslatorRequest, onCompletion: (Exception?) -> (Unit)) {
        // The explicit super qualifier picks the Translator.TranslationService default
        // implementation.
        super<Translator.TranslationService>.execute(request, onCompletion)
    }

    override fun translateDialects(source: Dialect, target: Dialect, onCompletion: (Exception?) -> Unit) {
        // Nothing is prepared per dialect pair, so completion is reported at once without error.
        onCompletion(null)
    }

    override fun executeWithCallbacks(request: TranslatorRequest, onSuccess: (TranslationResult) -> (Unit), onFailure: (Exception) -> (Unit)) {
        super<Translator.TranslationService>.executeWithCallbacks(request, onSuccess, onFailure)
    }

    init {
        // Runs on the constructing thread, so callbacks return to that thread's looper when it has
        // one.
        callbackHandler = Handler(Looper.myLooper() ?: Looper.getMainLooper())
    }
}
