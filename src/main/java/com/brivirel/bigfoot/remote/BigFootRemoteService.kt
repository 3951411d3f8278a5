package com.brivirel.bigfoot.remote

import com.brivirel.bigfoot.remote.request.Payload
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Represents API contract with remote BigFoot service.
 */
internal interface BigFootRemoteService {
    /**
     * POST BigFoot data.
     *
     * @param request Data to report.
     */
    @POST(".")
    suspend fun report(@Body request: Payload): Response<Void>
}
