/*
 * Logs a user in by email or through a third-party service, stores the returned access and refresh
 * tokens and returns the access token. Both paths build a body with the installation token and
 * receipts, call the API, then save tokens before returning. HTTP failures are rethrown as the
 * API's own exception when one can be read from the error.
 */
package com.cynolor.subscriptionkit.user.api

import app.crypto.PasswordHasher
import app.dispatch.AppIdentifiers
import app.net.AuthenticationStore
import com.cynolor.foundationkit.extensions.getApiException
import com.cynolor.subscriptionkit.purchase.Receipt
import retrofit2.HttpException

class AuthenticationRepository(
    private val api: AuthenticationApi,
    private val authenticationStore: AuthenticationStore,
    private val appIdentifiers: AppIdentifiers,
) {

    suspend fun loginWithEmail(email: String, password: String, receipts: List<Receipt>): String {
        try {
            val body = AuthenticationApi.EmailLoginBody(email,
                PasswordHasher.hash(password),
                appIdentifiers.installToken,
                receipts)

            val tokenResponse = api.loginWithEmail(body)
            saveToken(tokenResponse)

            return tokenResponse.accessToken

        } catch (exception: HttpException) {
            // Falls back to the raw HttpException when no API exception can be extracted.
            throw exception.getApiException() ?: exception
        }
    }

    suspend fun loginWithThirdParty(
        service: AuthenticationApi.LoginService,
        providerToken: String,
        receipts: List<Receipt>,
    ): String {

        try {
            val body = AuthenticationApi.ThirdPartyLoginBody(service,
                providerToken,
                appIdentifiers.installToken,
                receipts)

            val tokenResponse = api.loginWithThirdPartyService(body)
            saveToken(tokenResponse)

            return tokenResponse.accessToken

        } catch (exception: HttpException) {
            throw exception.getApiException() ?: exception
        }
    }

    fun saveToken(response: AuthenticationApi.TokenResponse) {
        authenticationStore.saveTokens(response.accessToken, response.refreshToken)
    }
}
