/*
 * Declares a Retrofit interface for a dictionary service: a GET returning stored string items and
 * a POST sending items to sync. The nested kotlinx.serialization classes wrap each item list in a
 * data envelope.
 */
package com.cynolor.grammatica.android.dictionary.api

import kotlinx.serialization.Serializable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface DictionaryApi {

    @GET("/dictionary/v2/items")
    suspend fun fetchItems(): DictionaryApiResponseData

    /**
     * Declared with no return value, so the caller learns only whether the call completed or
     * threw.
     */
    @POST("/dictionary/v2/items/sync")
    suspend fun syncItems(@Body body: DictionaryApiRequestData)

    companion object

    @Serializable
    class DictionaryApiResponseData(
        val data: Data
    ) {
        @Serializable
        class Data(val items: List<Item>)

        @Serializable
        class Item(val value: String)
    }

    @Serializable
    class DictionaryApiRequestData(
        val data: Data
    ) {
        @Serializable
        class Data(val items: List<Item>)

        /**
         * Unlike the response item, each request item carries a delete flag alongside its value.
         */
        @Serializable
        class Item(
            val value: String,
            val delete: Boolean
        )
    }
}
