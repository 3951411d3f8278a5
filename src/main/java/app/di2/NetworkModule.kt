/*
 * Builds the HTTP pieces for the Dagger graph. createCachedClient makes the base client, which
 * uses only HTTP/1.1 and has a disk cache. createAuthenticatedClient derives a second client from
 * it that adds the authenticator and header logging. The authenticator wraps a TokenRefresher that
 * has its own separate HTTP/1.1 client, so refresh requests do not pass through the authenticated
 * client. The JSON converter factory and the retry call-adapter factory are provided on their own
 * for Retrofit.
 */
package app.di2

import android.content.Context
import app.auth.HttpAuthenticator
import app.auth.TokenRefresher
import app.dispatch.AppIdentifiers
import app.net.AuthenticationStore
import app.net.RetryCallAdapterFactory
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import dagger.Module
import dagger.Provides
import okhttp3.Authenticator
import okhttp3.Cache
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Converter

@Module
abstract class NetworkModule {

    companion object {

        @Provides
        fun loggingInterceptor(): HttpLoggingInterceptor {
            // Log lines go to logging.Logger under the tag "-- OkHttp" instead of the
            // interceptor's default output.
            val loggingInterceptor = HttpLoggingInterceptor(object : HttpLoggingInterceptor.Logger {
                override fun log(message: String) {
                    logging.Logger.tag("-- OkHttp").log(message)
                }
            })
            // HEADERS level writes the request and response lines and headers, but no bodies, to the log.
            loggingInterceptor.level = HttpLoggingInterceptor.Level.HEADERS
            // Values of the Authorization header are masked in the log, so tokens stay out of it
            // even though HEADERS level prints headers.
            loggingInterceptor.redactHeader("Authorization")
            return loggingInterceptor
        }


        @Provides
        fun createAuthenticator(
            authenticationStore: AuthenticationStore,
            appIdentifiers: AppIdentifiers,
            hostUrl: String,
        ): Authenticator {
            // The refresher's client has logging but no authenticator and no cache, so a 401
            // during a refresh call does not call back into HttpAuthenticator.
            val refresher = TokenRefresher(
                hostUrl,
                OkHttpClient.Builder()
                    .protocols(ArrayList<Protocol>().apply {
                        add(Protocol.HTTP_1_1)
                    })
                    .addInterceptor(loggingInterceptor())
                    .build(),
                authenticationStore,
                appIdentifiers,
            )

            val authenticator = HttpAuthenticator(refresher, authenticationStore)
            return authenticator
        }

        @Provides
        fun createCachedClient(context: Context): OkHttpClient {
            // 1024L * 1024 = 1,048,576 bytes, which gives a 1 MiB response cache in the app's
            // cache directory.
            val cache = Cache(context.cacheDir, 1024L * 1024)
            val okClientConfig = OkHttpClient.Builder()
                .protocols(ArrayList<Protocol>().apply {
                    add(Protocol.HTTP_1_1)
                })
                .cache(cache)
                .build()
            return okClientConfig
        }

        @Provides
        fun createRetrofitBuilder(): Converter.Factory {
            val contentType: MediaType = "application/json".toMediaType()
            // The shared Json instance includes the purchase serializers, so those types can be
            // converted in request and response bodies.
            val json = SerializationModule.getJson()
            return json.asConverterFactory(contentType)
        }


        @Provides
        fun createAuthenticatedClient(
            baseOkHttpClient: OkHttpClient,
            httpAuthenticator: Authenticator,
        ): OkHttpClient {
            // newBuilder keeps the base client's settings, including its protocols and cache, and
            // then adds the authenticator and one logging interceptor on top.
            val okClient = baseOkHttpClient.newBuilder()
                .authenticator(httpAuthenticator)
                .addInterceptor(loggingInterceptor())
                .build()
            return okClient
        }


        @Provides
        fun createStore(): RetryCallAdapterFactory {
            return RetryCallAdapterFactory.create()
        }
    }
}
