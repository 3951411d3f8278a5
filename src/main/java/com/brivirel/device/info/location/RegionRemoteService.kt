/*
 * Retrofit contract for the region endpoint, suspending until the response is parsed.
 */
package com.brivirel.device.info.location

import retrofit2.http.GET

interface RegionRemoteService {

    /**
     * The relative path is resolved against the base URL that Retrofit is built with.
     */
    @GET("region")
    suspend fun provide(): RegionResponse

}
