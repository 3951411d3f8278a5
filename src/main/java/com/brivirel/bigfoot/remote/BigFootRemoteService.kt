package com.brivirel.bigfoot.remote

import com.brivirel.bigfoot.remote.request.Payload
import il.d0_2
import kl.a_2
import kl.o_2

/**
 * Represents API contract with remote BigFoot service.
 */
internal interface BigFootRemoteService {
    /**
     * POST BigFoot data.
     *
     * @param request Data to report.
     */
    @o_2(".")
    suspend fun report(@a_2 request: Payload): d0_2<Void>
}
