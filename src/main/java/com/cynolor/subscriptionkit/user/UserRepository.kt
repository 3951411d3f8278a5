/*
 * Connects the account stores to the accounts server and exposes the result as three LiveData
 * values. Each operation talks to the server through UserApiClient, AccountRepository or
 * AuthenticationRepository. It writes the answer into UserStore, UserAvatarStore or the tokens,
 * and then publish() recomputes user, status and combined purchases from the stores. Observers on
 * UserStore, UserPurchaseStore and AuthenticationStore also call publish(), so changes made
 * elsewhere reach the LiveData. Login and sign-up share one order: register the installation, load
 * receipts, get an access token, then let signIn load and store the user. Callback methods report
 * failures through their callback; suspend methods throw or fall back to a default.
 */
package com.cynolor.subscriptionkit.user

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.dispatch.AppIdentifiers
import app.net.AuthenticationStore
import com.cynolor.subscriptionkit.purchase.PurchaseReceiptLoader
import com.cynolor.subscriptionkit.purchase.Receipt
import com.cynolor.subscriptionkit.user.api.AccountApi
import com.cynolor.subscriptionkit.user.api.AccountRepository
import com.cynolor.subscriptionkit.user.api.AuthenticationApi
import com.cynolor.subscriptionkit.user.api.AuthenticationRepository
import com.cynolor.subscriptionkit.user.api.JwtToken
import com.cynolor.subscriptionkit.user.api.UserApiClient
import com.cynolor.subscriptionkit.user.api.UserAuthenticationRequiredException
import kotlinx.coroutines.suspendCancellableCoroutine
import legacyauth.LegacyAuthenticationApiClient
import logging.Logger
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Response
import kotlin.coroutines.resume

/**
 * The signed-in user and everything the app does with the account: sign-up, login (email or
 * Google), logout, the profile (email, avatar), the newsletter, the deletion of the account and
 * the user's purchases (from the server user and the locally verified ones).
 *
 * The user is kept in [UserStore], the tokens in the [AuthenticationStore] and the avatar in the
 * [UserAvatarStore]. With no stored user the current user is the anonymous one. The user counts as
 * signed in ([User.Status.Authenticated]) while a non-anonymous user and an access token are both
 * stored; a token removed under a stored user (the refresh was refused) signs the user out.
 */
class UserRepository(
    private val appIdentifiers: AppIdentifiers,
    private val userApiClient: UserApiClient,
    private val accountRepository: AccountRepository,
    private val userStore: UserStore,
    private val userValidation: UserValidation,
    private val legacyAuthenticationApiClient: LegacyAuthenticationApiClient,
    private val authenticationRepository: AuthenticationRepository,
    private val authenticationStore: AuthenticationStore,
    private val userAvatarStore: UserAvatarStore,
    private val userPurchaseStore: UserPurchaseStore,
    private val receiptLoader: PurchaseReceiptLoader,
) {

    /**
     * storedUser() runs once for this field and once for the status below, so the avatar is read
     * twice during construction, before any observer is registered.
     */
    private val mutableCurrentUser = MutableLiveData<User?>(storedUser())
    private val mutableCurrentUserStatus = MutableLiveData(statusOf(storedUser()))
    private val mutableCombinedUserPurchases = MutableLiveData(currentCombinedUserPurchases)

    /** The current user: the stored one (with its avatar), else the anonymous user. */
    val currentUser: LiveData<User?> = mutableCurrentUser

    /**
     * Authenticated outranks Subscriber, so a signed-in user who also has purchases is still
     * Authenticated.
     */
    val currentUserStatus: LiveData<User.Status> = mutableCurrentUserStatus

    /** The purchases of the server user and the locally verified ones, one per product. */
    val combinedUserPurchases: LiveData<List<UserPurchase>> = mutableCombinedUserPurchases

    /**
     * distinct() compares whole UserPurchase values, and server purchases come first. For example,
     * server [A, B] and local [B, C] give [A, B, C].
     */
    val currentCombinedUserPurchases: List<UserPurchase>
        get() = ((userStore.user?.purchases ?: emptyList()) + userPurchaseStore.userPurchases).distinct()

    /**
     * Every store change republishes all three values, whichever store changed.
     */
    init {
        userStore.addObserver(object : UserStore.Observer {
            override fun onChanged(user: User?) = publish()
        })
        userPurchaseStore.addObserver(object : UserPurchaseStore.Observer {
            override fun onChanged(purchases: List<UserPurchase>) = publish()
        })
        authenticationStore.addObserver(object : AuthenticationStore.Observer {
            override fun tokenDidChange() {
                val user = userStore.user
                // Only a non-anonymous user is signed out here. An anonymous or absent user with
                // no token is left alone but still republished.
                if (authenticationStore.accessToken == null && user != null && !user.isAnonymous) {
                    // The token was taken away while a user is stored (its refresh was refused)
                    Logger.logError(ForcedLogoutException(UserAuthenticationRequiredException()))
                    // The avatar is removed first, while the stored user and its serverId can
                    // still be read.
                    userAvatarStore.deleteAvatar(user.serverId)
                    userStore.deleteUserData()
                }
                publish()
            }
        })
    }

    // ---- sign-up, login, logout

    /** Creates the user and logs it in; throws when either fails. */
    suspend fun signUpWithEmail(name: String?, email: String, password: String) {
        // The fields are checked before the installation is registered or any request is sent.
        userValidation.validate(UserValidation.Field.UserName, name)
        userValidation.validate(UserValidation.Field.Email, email)
        userValidation.validate(UserValidation.Field.Password, password)
        // registerInstallation logs and swallows its errors, so sign-up goes on even when no
        // install id could be fetched.
        registerInstallation()
        // Receipts are loaded once and sent with both the create call and the login call.
        val receipts = loadReceipts()
        val newUser = User(User.kAnonymousUserId, email, name, null, storeCountry = null, attributions = emptyList())
        // Turns the callback into a suspension. getOrThrow rethrows a creation failure, so no
        // login is tried after it.
        val createdUser = suspendCancellableCoroutine<Result<User>> { continuation ->
            userApiClient.createUser(newUser, password, appIdentifiers.installToken, receipts) { continuation.resume(it) }
        }.getOrThrow()
        val accessToken = authenticationRepository.loginWithEmail(email, password, receipts)
        // The created user is passed on, so signIn skips its exportUser request and uses that
        // user's serverId.
        signIn(accessToken, createdUser)
    }

    /** Logs in with email and password and loads the user; throws when the login fails. */
    suspend fun loginWithEmail(email: String, password: String) {
        registerInstallation()
        val accessToken = authenticationRepository.loginWithEmail(email, password, loadReceipts())
        // Passing null makes signIn fetch the user by the id found in the token.
        signIn(accessToken, null)
    }

    /** Logs in with the id token of a Google account and loads the user. */
    suspend fun loginWithGoogle(idToken: String) {
        registerInstallation()
        val accessToken = authenticationRepository.loginWithThirdParty(AuthenticationApi.LoginService.GOOGLE, idToken, loadReceipts())
        signIn(accessToken, null)
    }

    /** Forgets the user, its avatar and the tokens; true if all were removed. */
    fun logout(): Boolean {
        // The user goes first, so the token observer finds no user left to sign out.
        val user = userStore.user
        user?.let { userAvatarStore.deleteAvatar(it.serverId) }
        val userDeleted = userStore.deleteUserData()
        val tokensCleared = authenticationStore.clearTokens()
        publish()
        // Both removals run even when the first one fails; the result is false if either of them
        // failed.
        return userDeleted && tokensCleared
    }

    /** Logs out and also removes the locally verified purchases. */
    fun resetAllUserData() {
        // The result of logout is ignored, so a failed removal does not stop the local purchases
        // from being cleared.
        logout()
        userPurchaseStore.removePurchases()
        publish()
    }

    // ---- the user's profile

    /** Loads the user again from the server and stores it. */
    fun refreshUser(callback: (Result<User>) -> Unit) {
        // With an anonymous or missing user, the callback gets the failure at once and no request
        // is made.
        val userId = signedInUserId() ?: return callback(Result.failure(UserAuthenticationRequiredException()))
        userApiClient.exportUser(userId) { result ->
            result.onSuccess { persist(it) }
            callback(result)
        }
    }

    /** Sends the changed fields of [updatedUser] and stores the server's answer. */
    fun updateUser(existingUser: User, updatedUser: User, callback: (Result<User>) -> Unit) {
        // Only a non-null email is validated. A validation error is handed to the callback instead
        // of being thrown.
        try {
            updatedUser.email?.let { userValidation.validate(UserValidation.Field.Email, it) }
        } catch (e: Exception) {
            return callback(Result.failure(e))
        }
        userApiClient.updateUser(existingUser, updatedUser, null) { result ->
            result.onSuccess { persist(it) }
            callback(result)
        }
    }

    /** Uploads the avatar image and keeps it as the user's avatar. */
    fun uploadAvatar(avatar: ByteArray, callback: (Result<Unit>) -> Unit) {
        val userId = signedInUserId() ?: return callback(Result.failure(UserAuthenticationRequiredException()))
        userApiClient.uploadAvatar(userId, avatar) { result ->
            result.onSuccess {
                // The avatar is saved only after a successful upload, under the same userId the
                // upload used.
                userAvatarStore.saveAvatar(avatar, userId)
                publish()
            }
            callback(result)
        }
    }

    /** Asks the server to mail a password reset link to [email]. */
    fun recoverUser(email: String, onSuccess: () -> Unit, onFailure: (Exception) -> Unit) {
        userApiClient.resetPassword(email, onSuccess, onFailure)
    }

    /** Deletes the user's other installations. */
    fun deleteUserInstallations(callback: (Result<Unit>) -> Unit) {
        val userId = signedInUserId() ?: return callback(Result.failure(UserAuthenticationRequiredException()))
        // getBackendInstallId() can be null before signIn has stored an id; an empty string is
        // sent in that case.
        userApiClient.deleteOtherInstallations(userId, appIdentifiers.getBackendInstallId() ?: "", callback)
    }

    // ---- newsletter

    suspend fun getNewsletterStatus(): NewsletterStatus =
        accountRepository.getNewsletter(requireUserId()) ?: NewsletterStatus.NOT_SUBSCRIBED

    /**
     * requireUserId throws before any request when no non-anonymous user is stored. In all three
     * newsletter calls a null answer counts as NOT_SUBSCRIBED.
     */
    suspend fun subscribeNewsletter(email: String): NewsletterStatus =
        accountRepository.updateNewsletter(requireUserId(), email) ?: NewsletterStatus.NOT_SUBSCRIBED

    suspend fun unsubscribeNewsletter(): NewsletterStatus =
        // getNewsletterPreferences is the DELETE on the newsletter: it unsubscribes
        accountRepository.getNewsletterPreferences(requireUserId()) ?: NewsletterStatus.NOT_SUBSCRIBED

    // ---- account data and deletion

    /** The subscriptions linked to the account; empty when none or when they cannot be read. */
    suspend fun getUserSubscriptions(): List<AccountApi.Subscription> = try {
        // flatMap joins the subscriptions of every returned entry into one list. The exception
        // from requireUserId is caught here too, so a signed-out user gets an empty list.
        accountRepository.getSubscriptions(requireUserId()).flatMap { it.subscriptions }
    } catch (e: Exception) {
        Logger.logError(e)
        emptyList()
    }

    /** What the server keeps about the user; empty when it cannot be read. */
    suspend fun getP2Data(): List<AccountApi.P2DataItem> = try {
        // A signed-out user also lands in the catch and gets an empty list.
        accountRepository.getP2Data(requireUserId())
    } catch (e: Exception) {
        Logger.logError(e)
        emptyList()
    }

    /**
     * Deletes the account, confirmed with the user's email. A 412 answer means a subscription
     * still runs; [transferLicenses] deletes it anyway. A request that gets no answer counts as a
     * server failure (500).
     */
    suspend fun deleteUserAccount(transferLicenses: Boolean): Response<Unit> = try {
        val user = userStore.user
        // requireUserId is evaluated first, so with no signed-in user the exception ends in the
        // 500 answer below. The empty email fallback therefore applies only to a signed-in user
        // whose email is null.
        val response = accountRepository.deleteAccount(requireUserId(), user?.email ?: "", transferLicenses)
        // Only the outcome is kept: a success body is replaced by Unit, and an error keeps its
        // code and body, so a 412 stays a 412.
        if (response.isSuccessful) Response.success(Unit)
        else Response.error(response.code(), response.errorBody() ?: "".toResponseBody())
    } catch (e: Exception) {
        Logger.logError(e)
        // Any thrown exception, including the one for a signed-out user, becomes code 500 with an
        // empty body.
        Response.error(500, "".toResponseBody())
    }

    // ----

    /** Stores the tokens' user: [user] when the server gave it already, else loaded. */
    private suspend fun signIn(accessToken: String, user: User?) {
        try {
            // The payload can be null; then only the given user can supply the id.
            val payload = JwtToken(accessToken).payload
            // The installation id from the token is stored only when none is stored yet, so an
            // existing id is never overwritten.
            payload?.installationId?.let { installationId ->
                if (appIdentifiers.getBackendInstallId() == null) appIdentifiers.storeBackendInstallId(installationId)
            }
            // The id is taken from the given user first, else from the token. With neither,
            // sign-in fails and the catch clears the tokens.
            val userId = user?.serverId ?: payload?.userId ?: throw UserAuthenticationRequiredException()
            // The user is fetched only when none was given, and a failed fetch throws through
            // getOrThrow.
            val signedInUser = user ?: suspendCancellableCoroutine<Result<User>> { continuation ->
                userApiClient.exportUser(userId) { continuation.resume(it) }
            }.getOrThrow()
            // The avatar result is not unwrapped, so a failed download does not stop sign-in. An
            // empty byte array is not saved.
            val avatar = suspendCancellableCoroutine<Result<ByteArray>> { continuation ->
                userApiClient.downloadAvatar(userId) { continuation.resume(it) }
            }
            avatar.onSuccess { if (it.isNotEmpty()) userAvatarStore.saveAvatar(it, userId) }
            // The user is stored last, after the avatar, so the publish inside persist already
            // shows the avatar.
            persist(signedInUser)
        } catch (e: Exception) {
            // No user without tokens, and no tokens without a user
            authenticationStore.clearTokens()
            // Rethrown after the tokens are cleared, so the caller still sees the original
            // failure.
            throw e
        }
    }

    private fun persist(user: User) {
        // A failed store is only logged; publish still runs and shows whatever the store holds.
        if (!userStore.persistUser(user)) Logger.logError("The user could not be stored")
        publish()
    }

    /**
     * Errors are logged and swallowed, so a failed registration never blocks login or sign-up.
     */
    private suspend fun registerInstallation() {
        try {
            appIdentifiers.fetchInstallId()
        } catch (e: Exception) {
            Logger.logError(e, "The installation could not be registered")
        }
    }

    /**
     * On failure, login and sign-up go on with an empty receipt list.
     */
    private suspend fun loadReceipts(): List<Receipt> = try {
        receiptLoader.loadReceipts()
    } catch (e: Exception) {
        Logger.logError(e)
        emptyList()
    }

    /**
     * An anonymous user counts as no user here, so profile and account calls fail as
     * unauthenticated.
     */
    private fun signedInUserId(): Long? = userStore.user?.takeIf { !it.isAnonymous }?.serverId

    private fun requireUserId(): Long = signedInUserId() ?: throw UserAuthenticationRequiredException()

    /**
     * The avatar is attached on read; with no saved avatar the stored user is returned unchanged.
     */
    private fun storedUser(): User {
        val user = userStore.user ?: return User.anonymous()
        return userAvatarStore.loadAvatar(user.serverId)?.let { user.copy(avatar = it) } ?: user
    }

    /**
     * Purchases alone give Subscriber, even with no stored user. For example, an anonymous user
     * with one locally verified purchase is a Subscriber.
     */
    private fun statusOf(user: User): User.Status = when {
        !user.isAnonymous && authenticationStore.accessToken != null -> User.Status.Authenticated
        currentCombinedUserPurchases.isNotEmpty() -> User.Status.Subscriber
        else -> User.Status.Anonymous
    }

    /** Updates the live values; set at once on the main thread, posted from others. */
    private fun publish() {
        // All three values are computed before any of them is set, so they come from one read of
        // the stores.
        val user = storedUser()
        val status = statusOf(user)
        val purchases = currentCombinedUserPurchases
        // LiveData.setValue may only be called on the main thread. postValue from other threads
        // delivers later on the main thread, and a newer post made before delivery replaces the
        // older one.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            mutableCurrentUser.value = user
            mutableCurrentUserStatus.value = status
            mutableCombinedUserPurchases.value = purchases
        } else {
            mutableCurrentUser.postValue(user)
            mutableCurrentUserStatus.postValue(status)
            mutableCombinedUserPurchases.postValue(purchases)
        }
    }
}
