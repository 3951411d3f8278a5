package account.ui

import android.util.Base64
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.json.JSONObject
import java.util.UUID

/**
 * Stand-in for Google's sign-in service, which is absent here (no Play services, no Google
 * account on the device; GUIDE decision 9). Where the welcome screen starts the Google sign-in it
 * answers at once, as the account picker would after the user chose [identity]: with that
 * account and an id token for it. No Google server is asked. The id token is an unsigned JWT
 * (alg "none") whose payload holds iss, aud, sub, email, name, iat and exp; the accounts backend
 * reads the account from it.
 */
object GoogleSignInStandIn {

    /** A Google account: its email address and display name. */
    data class Identity(val email: String, val displayName: String?)

    /** The account the next sign-in answers with; set it to sign in as someone else. */
    @Volatile
    var identity: Identity = Identity("google.user@example.com", "Google User")

    /** The web client id the app asks the id token for. */
    private const val CLIENT_ID = "YOUR_WEB_CLIENT_ID.apps.googleusercontent.com"

    /** The completed sign-in, as GoogleSignIn.getSignedInAccountFromIntent hands it back. */
    fun signIn(): Task<GoogleSignInAccount> {
        val identity = identity
        // The same email always gives the same Google account id
        val accountId = UUID.nameUUIDFromBytes(identity.email.toByteArray()).toString()
        val issuedAt = System.currentTimeMillis() / 1000
        val expiresAt = issuedAt + 3600
        val payload = JSONObject()
            .put("iss", "https://accounts.google.com")
            .put("aud", CLIENT_ID)
            .put("sub", accountId)
            .put("email", identity.email)
            .put("name", identity.displayName)
            .put("iat", issuedAt)
            .put("exp", expiresAt)
        val idToken = base64Url("""{"alg":"none","typ":"JWT"}""") + "." + base64Url(payload.toString()) + "."
        // GoogleSignInAccount has no public constructor; zaa is the factory Play services itself
        // builds accounts with (id, id token, email, display name, given name, family name, photo,
        // expiry in seconds, obfuscated id, scopes).
        val account = GoogleSignInAccount.zaa(accountId, idToken, identity.email, identity.displayName,
            null, null, null, expiresAt, accountId, emptySet())
        return Tasks.forResult(account)
    }

    private fun base64Url(text: String): String =
        Base64.encodeToString(text.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
}
