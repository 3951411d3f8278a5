package legacyauth

import android.os.Handler
import app.dispatch.AppIdentifiers
import app.net.AuthenticationStore
import com.cynolor.foundationkit.http.ApiClient
import okhttp3.OkHttpClient

/**
 * The accounts backend's token client of the OkHttp and Gson generation (like UserApiClient), which
 * UserRepository is given. Its logins now go through AuthenticationRepository, so it adds no call
 * of its own to ApiClient's.
 */
class LegacyAuthenticationApiClient(
    httpClient: OkHttpClient,
    hostUrl: String,
    authenticationStore: AuthenticationStore,
    appIdentifiers: AppIdentifiers,
    callbackHandler: Handler,
) : ApiClient(httpClient, hostUrl, authenticationStore, appIdentifiers, callbackHandler)
