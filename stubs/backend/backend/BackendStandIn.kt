// Backend stand-in for the app's servers, for local runs and tests.
// One small HTTP server on the loopback address (127.0.0.1 only) that serves the app's own backend
// paths (accounts, subscriptions, paywall inventory, corrections, moods, translation, dictionary,
// tracking) and the bundled SDK's (transactions, region, BigFoot). It does the work on what it is
// sent and keeps its state in memory; it logs each request it serves (method, path, status).
package backend

import com.android.billingclient.api.Purchase
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import playstore.PlayStore

/**
 * The stand-in server. [port] 0 picks a free port ([boundPort] tells which). [sdkConfig] is the SDK's
 * config file (assets/platforms_config.json), read for the transaction manager's api key and secret.
 * [findPurchase] answers which purchase the billing stand-in issued under a token.
 */
class BackendStandIn @JvmOverloads constructor(
    val port: Int = DEFAULT_PORT,
    sdkConfig: File = File("src/main/assets/platforms_config.json"),
    findPurchase: (String) -> Purchase? = PlayStore::findPurchase,
) {
    val subscriptions = Subscriptions(findPurchase)
    val accounts = Accounts(subscriptions)
    val dictionary = Dictionary()
    val tracking = Tracking()
    val corrections = Corrections()
    val moods = Moods()
    val translation = Translation()
    val sdk = Sdk(sdkConfig, subscriptions)

    private val routes: List<Route> = accounts.routes() + subscriptions.routes(accounts) +
        corrections.routes() + moods.routes() + translation.routes() +
        dictionary.routes(accounts) + tracking.routes() + sdk.routes()

    init {
        accounts.onDeleted = dictionary::forget
    }

    /** Each request served, as "METHOD /path", in order. */
    val served: MutableList<String> = java.util.concurrent.CopyOnWriteArrayList()

    private var server: HttpServer? = null
    private var executor: ExecutorService? = null

    /** The port the server listens on once started. */
    val boundPort: Int get() = server?.address?.port ?: port

    /** Base URL to set as the app's debug host. */
    val url: String get() = "http://$HOST:$boundPort"

    @Synchronized
    fun start(): BackendStandIn {
        if (server != null) return this
        val pool = Executors.newCachedThreadPool { runnable ->
            Thread(runnable, "backend-stand-in").apply { isDaemon = true }
        }
        val httpServer = HttpServer.create(InetSocketAddress(InetAddress.getByName(HOST), port), 0)
        httpServer.createContext("/") { exchange -> serve(exchange) }
        httpServer.executor = pool
        httpServer.start()
        server = httpServer
        executor = pool
        println("backend: listening on $url")
        return this
    }

    @Synchronized
    fun stop() {
        server?.stop(0)
        executor?.shutdownNow()
        server = null
        executor = null
    }

    private fun serve(exchange: HttpExchange) {
        val method = exchange.requestMethod.uppercase()
        val path = exchange.requestURI.rawPath
        val response = try {
            val request = Request(
                method = method,
                path = exchange.requestURI.path,
                query = parseForm(exchange.requestURI.rawQuery),
                headers = exchange.requestHeaders.entries.associate { (name, values) ->
                    name.lowercase() to values.joinToString(",")
                },
                body = exchange.requestBody.readBytes(),
            )
            route(request)
        } catch (e: HttpError) {
            errorResponse(e.status, e.message ?: "")
        } catch (e: Exception) {
            errorResponse(500, e.toString())
        }
        println("backend: $method $path -> ${response.status}")
        served += "$method $path"
        response.headers.forEach { (name, value) -> exchange.responseHeaders.set(name, value) }
        if (response.body.isEmpty() || response.status == 304 || response.status == 204) {
            exchange.sendResponseHeaders(response.status, -1)
        } else {
            exchange.responseHeaders.set("Content-Type", response.contentType)
            exchange.sendResponseHeaders(response.status, response.body.size.toLong())
            exchange.responseBody.use { it.write(response.body) }
        }
        exchange.close()
    }

    private fun route(request: Request): Response {
        val byPath = routes.mapNotNull { route -> route.pattern.matchEntire(request.path)?.let { route to it } }
        if (byPath.isEmpty()) throw HttpError(404, "No such path: ${request.path}")
        val (route, match) = byPath.firstOrNull { it.first.method == request.method }
            ?: throw HttpError(405, "${request.method} is not served on ${request.path}")
        return route.handler(request, match.groupValues.drop(1))
    }

    companion object {
        const val DEFAULT_PORT = 48080
        const val HOST = "127.0.0.1"

        /** The start command's entry: `BackendStandIn [port]`; runs until the process ends. */
        @JvmStatic
        fun main(args: Array<String>) {
            val port = args.getOrNull(0)?.toInt() ?: DEFAULT_PORT
            BackendStandIn(port).start()
            Thread.currentThread().join()
        }
    }
}

/** One request as the handlers read it; header names are lower case. */
class Request(
    val method: String,
    val path: String,
    val query: Map<String, String>,
    val headers: Map<String, String>,
    val body: ByteArray,
) {
    val text: String get() = String(body, Charsets.UTF_8)

    fun header(name: String): String? = headers[name.lowercase()]?.takeIf { it.isNotEmpty() }

    /** The body as a JSON object, or 400. */
    fun json(): JsonObject = try {
        JsonParser.parseString(text).asJsonObject
    } catch (e: Exception) {
        throw HttpError(400, "The body must be a JSON object")
    }

    /** The body as form fields (application/x-www-form-urlencoded). */
    fun form(): Map<String, String> = parseForm(text)
}

class Response(
    val status: Int,
    val body: ByteArray = ByteArray(0),
    val contentType: String = "application/json; charset=utf-8",
    val headers: Map<String, String> = emptyMap(),
)

class HttpError(val status: Int, message: String) : Exception(message)

class Route(val method: String, pattern: String, val handler: (Request, List<String>) -> Response) {
    val pattern = Regex(pattern)
}

fun jsonResponse(json: JsonElement, status: Int = 200, headers: Map<String, String> = emptyMap()) =
    Response(status, json.toString().toByteArray(Charsets.UTF_8), headers = headers)

/** An empty JSON object: the answer of calls whose body the app does not read. */
fun okResponse() = jsonResponse(JsonObject())

/**
 * Error body in both shapes the app reads: Retrofit calls read {"message","code"}, the ApiClient
 * based ones {"error":{"message","code"}}.
 */
fun errorResponse(status: Int, message: String): Response {
    val error = JsonObject().apply {
        addProperty("message", message)
        addProperty("code", status)
    }
    return jsonResponse(error.deepCopy().apply { add("error", error) }, status)
}

private fun parseForm(text: String?): Map<String, String> {
    if (text.isNullOrEmpty()) return emptyMap()
    return text.split('&').filter { it.isNotEmpty() }.associate { pair ->
        val name = pair.substringBefore('=')
        val value = pair.substringAfter('=', "")
        URLDecoder.decode(name, Charsets.UTF_8) to URLDecoder.decode(value, Charsets.UTF_8)
    }
}

// JSON helpers shared by the handlers.

fun JsonObject.string(name: String): String? =
    get(name)?.takeIf { it.isJsonPrimitive }?.asString

fun JsonObject.requireString(name: String): String =
    string(name)?.takeIf { it.isNotBlank() } ?: throw HttpError(400, "\"$name\" is required")

fun JsonObject.obj(name: String): JsonObject? = get(name)?.takeIf { it.isJsonObject }?.asJsonObject

fun JsonObject.array(name: String) = get(name)?.takeIf { it.isJsonArray }?.asJsonArray

fun jsonObject(vararg pairs: Pair<String, Any?>): JsonObject = JsonObject().apply {
    for ((name, value) in pairs) {
        when (value) {
            null -> Unit
            is JsonElement -> add(name, value)
            is String -> addProperty(name, value)
            is Number -> addProperty(name, value)
            is Boolean -> addProperty(name, value)
            else -> addProperty(name, value.toString())
        }
    }
}

fun jsonArray(items: Iterable<Any?>) = com.google.gson.JsonArray().apply {
    items.forEach { item ->
        when (item) {
            null -> Unit
            is JsonElement -> add(item)
            is String -> add(item)
            is Number -> add(item)
            is Boolean -> add(item)
            else -> add(item.toString())
        }
    }
}
