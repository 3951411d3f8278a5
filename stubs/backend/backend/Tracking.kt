// Backend stand-in for the app's servers, for local runs and tests: analytics (POST /v3/tracking)
// and milestones (POST /tracking/v1/milestones). It keeps what it receives.
package backend

import com.google.gson.JsonObject

class Tracking {

    /** One tracked event as received, with the installation that sent it. */
    data class TrackedEvent(val installationId: String?, val timestamp: Long, val event: JsonObject,
                            val localization: String?, val installDate: Long?)

    /** One milestone as received, with the request's identifying headers. */
    data class Milestone(val vendorId: String?, val installationId: String?, val advertiserId: String?,
                         val name: String, val reachedAt: String, val payload: JsonObject, val data: JsonObject)

    private val events = ArrayList<TrackedEvent>()
    private val milestones = ArrayList<Milestone>()

    @Synchronized
    fun events(): List<TrackedEvent> = events.toList()

    @Synchronized
    fun milestones(): List<Milestone> = milestones.toList()

    fun routes(): List<Route> = listOf(
        Route("POST", "/v3/tracking") { request, _ ->
            val body = request.json()
            val received = body.array("events") ?: throw HttpError(400, "\"events\" is required")
            val tracked = received.map { element ->
                val entry = element.asJsonObject
                TrackedEvent(
                    request.header("X-Installation-ID"),
                    entry.get("timestamp")?.asLong ?: throw HttpError(400, "\"timestamp\" is required"),
                    entry.obj("event") ?: throw HttpError(400, "\"event\" is required"),
                    body.string("localization"),
                    body.get("install_date_timestamp")?.asLong,
                )
            }
            synchronized(this) { events += tracked }
            okResponse()
        },
        Route("POST", "/tracking/v1/milestones") { request, _ ->
            val data = request.json().obj("data") ?: throw HttpError(400, "\"data\" is required")
            val received = (data.array("milestones") ?: throw HttpError(400, "\"data.milestones\" is required")).map { element ->
                val milestone = element.asJsonObject
                Milestone(
                    request.header("X-Vendor-Id"), request.header("X-Installation-ID"), request.header("X-Advertiser-Id"),
                    milestone.requireString("name"), milestone.requireString("reached_at"),
                    milestone.obj("payload") ?: JsonObject(), data,
                )
            }
            synchronized(this) { milestones += received }
            okResponse()
        },
    )
}
