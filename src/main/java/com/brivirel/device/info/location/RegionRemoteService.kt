package com.brivirel.device.info.location

import kl.f_2

interface RegionRemoteService {

    /**
     * This path is resolved against the base URL, whose trailing slash keeps it appended.
     */
    @f_2("region")
    suspend fun provide(): RegionResponse

}
