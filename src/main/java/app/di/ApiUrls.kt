/*
 * Keeps the fixed base URLs of several servers and turns them into Retrofit instances, OkHttp
 * clients and service proxies for injection. Every URL handed out passes through host, which swaps
 * in DebugHostStore.host when one is set, so a single debug host redirects all servers at once.
 * The create...Retrofit methods each bind one server through buildRetrofit. The provide...Api
 * methods turn whichever Retrofit is passed in into a service, except AccountSetupApi, which
 * builds its own. createOkHttpClient derives a client that adds identity and bearer headers, the
 * given authenticator and a logging interceptor.
 */
package app.di

import app.di2.NetworkModule
import app.dispatch.AppIdentifiers
import okhttp3.Response
import okhttp3.OkHttpClient
import okhttp3.Authenticator
import okhttp3.Interceptor
import app.net.AuthenticationStore
import app.net.DebugHostStore
import app.net.RetryCallAdapterFactory
import retrofit2.Converter
import retrofit2.Retrofit
import com.cynolor.appkit.tracking.backendtrackingapi.TrackingApi
import com.cynolor.appkit.tracking.milestonesapi.MilestonesApi
import com.cynolor.foundationkit.http.ApiClient
import com.cynolor.grammatica.android.corrections.api.CorrectionsApi
import com.cynolor.grammatica.android.dictionary.api.DictionaryApi
import com.cynolor.grammatica.android.mood.api.MoodsApi
import com.cynolor.subscriptionkit.purchase.api.SubscriptionsApi
import com.cynolor.subscriptionkit.user.api.AccountApi
import com.cynolor.subscriptionkit.user.api.AccountSetupApi
import com.cynolor.subscriptionkit.user.api.AuthenticationApi

/**
 * Base URLs and API providers. Each server gets its own client from buildRetrofit; the injected
 * Retrofit decides which server an API talks to.
 */
abstract class ApiUrls
{

    companion object
    {
        // These are origins without a path, so Retrofit's baseUrl accepts them without a trailing
        // slash; they are only ever read through host.
        private const val HUB_URL = "https://hub.app.example"
        private const val ACCOUNTS_URL = "https://accounts.app.example"
        private const val API_URL = "https://api.app.example"
        private const val DICTIONARY_URL = "https://dictionary.app.example"

        // This URL is only handed out as a string by provideSslApiUrl; no Retrofit is built for it
        // here.
        private const val SSL_API_URL = "https://ssl-api.legacy.example"


        // --- API Interfaces

        fun provideAuthenticationApi(retrofit: Retrofit): AuthenticationApi
        {
            // The server used depends on which Retrofit the caller injects.
            return retrofit.create(AuthenticationApi::class.java)
        }

        fun provideSubscriptionsApi(retrofit: Retrofit): SubscriptionsApi
        {
            return retrofit.create(SubscriptionsApi::class.java)
        }

        fun provideMoodsApi(retrofit: Retrofit): MoodsApi
        {
            return retrofit.create(MoodsApi::class.java)
        }

        fun provideCorrectionsApi(retrofit: Retrofit): CorrectionsApi
        {
            return retrofit.create(CorrectionsApi::class.java)
        }

        fun provideDictionaryApi(retrofit: Retrofit): DictionaryApi
        {
            return retrofit.create(DictionaryApi::class.java)
        }

        fun provideAccountApi(retrofit: Retrofit): AccountApi
        {
            return retrofit.create(AccountApi::class.java)
        }

        // A new Retrofit is built on every call, so two calls give two separate Retrofit instances
        // over the same client.
        fun provideAccountSetupApi(baseOkHttpClient: OkHttpClient, retryCallAdapterFactory: RetryCallAdapterFactory, jsonConverterFactory: Converter.Factory): AccountSetupApi
        {
            // This API ignores any injected Retrofit and always targets ACCOUNTS_URL, using
            // whatever client is passed in.
            return buildRetrofit(ACCOUNTS_URL, baseOkHttpClient, retryCallAdapterFactory, jsonConverterFactory).create(AccountSetupApi::class.java)
        }

        fun provideTrackingApi(retrofit: Retrofit): TrackingApi
        {
            return retrofit.create(TrackingApi::class.java)
        }

        fun provideMilestonesApi(retrofit: Retrofit): MilestonesApi
        {
            return retrofit.create(MilestonesApi::class.java)
        }


        // --- Retrofit instances for each server
        private fun buildRetrofit(baseUrl: String, okHttpClient: OkHttpClient, retryCallAdapterFactory: RetryCallAdapterFactory, jsonConverterFactory: Converter.Factory): Retrofit
        {
            // host is applied here at build time, so a debug host set later does not change an
            // already built Retrofit. baseUrl throws IllegalArgumentException if the resulting
            // string is not a valid HTTP URL.
            return Retrofit.Builder().baseUrl(host(baseUrl))
                    .addCallAdapterFactory(retryCallAdapterFactory)
                    .addConverterFactory(jsonConverterFactory)
                    .client(okHttpClient)
                    .build()
        }

        // Each create...Retrofit method only picks the server; the client, call adapter and
        // converter come from the caller unchanged.
        fun createAccountsRetrofit(retrofitOkHttpClient: OkHttpClient, retryCallAdapterFactory: RetryCallAdapterFactory, jsonConverterFactory: Converter.Factory): Retrofit
        {
            return buildRetrofit(ACCOUNTS_URL, retrofitOkHttpClient, retryCallAdapterFactory, jsonConverterFactory)
        }

        fun createApiRetrofit(retrofitOkHttpClient: OkHttpClient, retryCallAdapterFactory: RetryCallAdapterFactory, jsonConverterFactory: Converter.Factory): Retrofit
        {
            return buildRetrofit(API_URL, retrofitOkHttpClient, retryCallAdapterFactory, jsonConverterFactory)
        }

        fun createDictionaryRetrofit(retrofitOkHttpClient: OkHttpClient, retryCallAdapterFactory: RetryCallAdapterFactory, jsonConverterFactory: Converter.Factory): Retrofit
        {
            return buildRetrofit(DICTIONARY_URL, retrofitOkHttpClient, retryCallAdapterFactory, jsonConverterFactory)
        }

        fun createHubRetrofit(retrofitOkHttpClient: OkHttpClient, retryCallAdapterFactory: RetryCallAdapterFactory, jsonConverterFactory: Converter.Factory): Retrofit
        {
            return buildRetrofit(HUB_URL, retrofitOkHttpClient, retryCallAdapterFactory, jsonConverterFactory)
        }


        fun createOkHttpClient(baseOkHttpClient: OkHttpClient, httpAuthenticator: Authenticator, authenticationStore: AuthenticationStore, appIdentifiers: AppIdentifiers): OkHttpClient
        {

            // newBuilder leaves baseOkHttpClient untouched; the new client shares its connection
            // pool and dispatcher and adds the pieces below.
            val builder = baseOkHttpClient.newBuilder()

            // Provide auth header for API requests
            val authHeadersInterceptor = object : Interceptor
            {
                override fun intercept(chain: Interceptor.Chain): Response
                {
                    // addHeader appends rather than replaces, so a request that already has GUDID
                    // or User-Agent ends up with both values.
                    val request = chain.request().newBuilder()
                            .addHeader("GUDID", appIdentifiers.localInstallId)
                            .addHeader("User-Agent", appIdentifiers.userAgent)

                    val installationId = appIdentifiers.getBackendInstallId()
                    // A null backend install id means no X-Installation-ID header is added;
                    // header() replaces any existing value instead of appending.
                    if (installationId != null)
                    {
                        request.header("X-Installation-ID", installationId)
                    }

                    // With a token, the right operand appends "Bearer <token>" and returns the
                    // non-null builder, so the removal branch runs only when accessToken is null.
                    // For example, token "abc" sends "Authorization: Bearer abc".
                    if (authenticationStore.accessToken == null || request.addHeader("Authorization", "Bearer " + authenticationStore.accessToken) == null)
                    {
                        // This strips any Authorization header already on the request, under the
                        // key ApiClient defines, so tokenless requests go out without one.
                        request.removeHeader(ApiClient.HeaderName.AUTHORIZATION.key)
                    }

                    return chain.proceed(request.build())
                }
            }

            builder.addInterceptor(authHeadersInterceptor)
            // OkHttp consults this authenticator when a response comes back 401 Unauthorized.
            builder.authenticator(httpAuthenticator)
            // It is added after the header interceptor, so it receives the request with GUDID,
            // User-Agent and any Authorization already set.
            builder.addInterceptor(NetworkModule.loggingInterceptor())

            return builder.build()
        }

        // --- Base urls
        fun getAuthenticationBaseUrl(): String
        {
            return host(ACCOUNTS_URL)
        }

        fun getHubBaseUrl(): String
        {
            return host(HUB_URL)
        }

        fun getAccountsBaseUrl(): String
        {
            return host(ACCOUNTS_URL)
        }

        fun provideSslApiUrl(): String
        {
            return host(SSL_API_URL)
        }

        /** The debug host (DebugHostStore) in place of [url] when one is set. */
        private fun host(url: String): String
        {
            val debugHost = DebugHostStore.host ?: return url
            return if (debugHost.contains("://")) debugHost else "http://$debugHost"
        }
    }

}
