/*
 * Answers the Google sign-in activity that the app started for a result, acting as the account
 * picker that the device lacks. pick and cancel both go through answer. answer takes the pending
 * request, reads the app's GoogleSignInOptions from it, builds a result code and data, delivers
 * them to the activity and drains the main looper so the app's result handler runs. A test calls
 * one of them only after the app has started sign-in, and before anything else consumes that
 * pending request.
 */
package start

import android.app.Activity
import android.content.Intent
import android.util.Base64
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.auth.api.signin.internal.SignInConfiguration
import com.google.android.gms.common.api.Status
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.UUID

/**
 * The host's part for Google sign-in: Google's account picker, which Robolectric's device lacks.
 * The app's sign-in intent (GoogleSignInClient.getSignInIntent) is recorded as an activity started
 * for a result; a test answers it here as the picker (through play-services-auth's SignInHubActivity)
 * would: with the account the user chose, or cancelled. No Google server is asked. The id token is an
 * unsigned JWT (alg "none") for the client id the app asked a token for, whose payload holds iss, aud,
 * sub, email, name, iat and exp; the accounts backend reads the account from it.
 */
object GoogleAccountPicker {

    /** A Google account on the device: its email address and display name. */
    data class Identity(val email: String, val displayName: String?)

    /** The user picks [identity]: RESULT_OK with the account, as SignInHubActivity hands it back. */
    fun pick(activity: Activity, identity: Identity = Identity("google.user@example.com", "Google User")) =
        answer(activity) { options ->
            Activity.RESULT_OK to Intent().putExtra("googleSignInAccount", account(identity, options))
                .putExtra("googleSignInStatus", Status.RESULT_SUCCESS)
        }

    /** The user leaves the picker: RESULT_CANCELED with the status SIGN_IN_CANCELLED. */
    fun cancel(activity: Activity) = answer(activity) {
        // A cancel carries only the status and no account extra.
        Activity.RESULT_CANCELED to Intent().putExtra("googleSignInStatus", Status(GoogleSignInStatusCodes.SIGN_IN_CANCELLED))
    }

    private fun answer(activity: Activity, result: (GoogleSignInOptions) -> Pair<Int, Intent>) {
        // nextStartedActivityForResult removes the request from the shadow's queue, so a second
        // answer for the same sign-in fails here.
        val request = shadowOf(activity).nextStartedActivityForResult?.intent ?: error("the app started no sign-in")
        // Google's picker is there only on a phone with Play services (the app then asks for it by this action)
        check(request.action == "com.google.android.gms.auth.GOOGLE_SIGN_IN") { "no Google account picker for $request" }
        // Both the bundle and the parcelable use the key config. If either is absent, the non-null
        // assertions throw NullPointerException rather than a readable message.
        val configuration: SignInConfiguration = request.getBundleExtra("config")!!.getParcelable("config")!!
        val (code, data) = result(configuration.zba()) // zba() is the configuration's GoogleSignInOptions
        // receiveResult pairs the request intent with its request code and hands the result to the
        // activity's onActivityResult.
        shadowOf(activity).receiveResult(request, code, data)
        ShadowLooper.idleMainLooper()
    }

    private fun account(identity: Identity, options: GoogleSignInOptions): GoogleSignInAccount {
        // The same email always gives the same Google account id
        val accountId = UUID.nameUUIDFromBytes(identity.email.toByteArray()).toString()
        val issuedAt = System.currentTimeMillis() / 1000
        // Expiry is issue time plus one hour, in seconds. That is the unit of the exp claim and of
        // the expiry argument to zaa.
        val expiresAt = issuedAt + 3600
        // There is no id token when the app's options did not request one.
        val idToken = if (!options.isIdTokenRequested) null else {
            val payload = JSONObject()
                .put("iss", "https://accounts.google.com")
                .put("aud", options.serverClientId)
                .put("sub", accountId)
                .put("email", identity.email)
                .put("name", identity.displayName)
                .put("iat", issuedAt)
                .put("exp", expiresAt)
            // The trailing dot leaves an empty third segment, so the token still splits into
            // exactly three parts, which the accounts backend's Google token check requires.
            base64Url("""{"alg":"none","typ":"JWT"}""") + "." + base64Url(payload.toString()) + "."
        }
        // GoogleSignInAccount has no public constructor; zaa is the factory Play services itself
        // builds accounts with (id, id token, email, display name, given name, family name, photo,
        // expiry in seconds, obfuscated id, scopes).
        return GoogleSignInAccount.zaa(accountId, idToken, identity.email, identity.displayName,
            null, null, null, expiresAt, accountId, options.scopes.toSet())
    }

    /**
     * Uses the URL-safe alphabet with no padding and no line breaks, the base64url form that JWT
     * segments use; the backend decodes it with java.util.Base64's URL decoder.
     */
    private fun base64Url(text: String): String =
        Base64.encodeToString(text.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
}
