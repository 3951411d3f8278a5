// Backend stand-in for the app's servers, for local runs and tests: the personal dictionary
// (GET /dictionary/v2/items; POST /dictionary/v2/items/sync). It keeps each signed-in user's
// words; the list carries an ETag, and a request whose If-None-Match names the current one gets 304.
package backend

class Dictionary {

    private val words = HashMap<Long, LinkedHashSet<String>>()
    private val versions = HashMap<Long, Int>()

    @Synchronized
    fun words(userId: Long): List<String> = words[userId]?.toList() ?: emptyList()

    @Synchronized
    fun forget(userId: Long) {
        words.remove(userId)
        versions.remove(userId)
    }

    fun routes(accounts: Accounts): List<Route> = listOf(
        Route("GET", "/dictionary/v2/items") { request, _ -> fetch(userOf(accounts, request), request.header("If-None-Match")) },
        Route("POST", "/dictionary/v2/items/sync") { request, _ ->
            val items = request.json().obj("data")?.array("items") ?: throw HttpError(400, "\"data.items\" is required")
            sync(userOf(accounts, request), items.map { it.asJsonObject })
            okResponse()
        },
    )

    private fun userOf(accounts: Accounts, request: Request): Long =
        accounts.optionalUser(request) ?: throw HttpError(401, "Authentication required")

    @Synchronized
    private fun fetch(userId: Long, ifNoneMatch: String?): Response {
        val etag = "\"$userId-${versions[userId] ?: 0}\""
        val headers = mapOf("ETag" to etag, "Cache-Control" to "no-cache")
        if (ifNoneMatch != null && ifNoneMatch.split(',').any { it.trim() == etag }) return Response(304, headers = headers)
        val items = words(userId).map { jsonObject("value" to it) }
        return jsonResponse(jsonObject("data" to jsonObject("items" to jsonArray(items))), headers = headers)
    }

    /** Adds the items sent, and removes those sent with "delete": true. */
    @Synchronized
    private fun sync(userId: Long, items: List<com.google.gson.JsonObject>) {
        val list = words.getOrPut(userId) { LinkedHashSet() }
        var changed = false
        for (item in items) {
            val value = item.requireString("value")
            changed = if (item.get("delete")?.asBoolean == true) list.remove(value) or changed else list.add(value) or changed
        }
        if (changed) versions[userId] = (versions[userId] ?: 0) + 1
    }
}
