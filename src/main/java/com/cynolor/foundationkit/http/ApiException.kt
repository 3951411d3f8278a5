package com.cynolor.foundationkit.http

/**
 * Exception thrown when API returns an error.
 *
 * @property code Internal error code
 * @property httpStatusCode HTTP status code (e.g., 401, 404)
 * @property errorMessage Error message from server
 */
class ApiException(
    val code: Int,
    val httpStatusCode: Int,
    val errorMessage: String
) : Exception(errorMessage)
