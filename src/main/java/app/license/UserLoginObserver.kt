/*
 * Watches the user's status in UserRepository and reacts to transitions into and out of
 * Authenticated. currentStatus holds the previous status. A login schedules a one-time dictionary
 * sync on the IO dispatcher, and a logout is only logged.
 */
package app.license

import android.content.Context
import app.dispatch.CoroutineDispatchers
import logging.Logger
import app.sync.SyncScheduler
import com.cynolor.subscriptionkit.user.User
import com.cynolor.subscriptionkit.user.UserRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class UserLoginObserver(
    private val context: Context,
    userRepository: UserRepository,
    private val appDefaultScope: CoroutineScope,
    private val coroutineDispatchers: CoroutineDispatchers
){

    private var currentStatus: User.Status? = null

    init {
        // observeForever has no lifecycle owner, so this observer stays registered, and nothing
        // here removes it.
        userRepository.currentUserStatus.observeForever { userStatus ->
            onStatusChanged(userStatus)
        }
    }

    // The first status received only sets the baseline
    private fun onStatusChanged(newStatus: User.Status) {
        if (currentStatus != null) {
            // Example: a non-Authenticated status followed by Authenticated fires onUserLoggedIn
            // once, and a repeated Authenticated fires nothing.
            if (currentStatus != User.Status.Authenticated && newStatus == User.Status.Authenticated) {
                onUserLoggedIn()
            }
            if (currentStatus == User.Status.Authenticated && newStatus != User.Status.Authenticated) {
                onUserLoggedOut()
            }
        }

        // Assigned after both checks, so each check sees the previous status.
        currentStatus = newStatus
    }

    private fun onUserLoggedIn(): Job {
        return appDefaultScope.launch(coroutineDispatchers.io) {
            Logger.info("TYPERIGHT onUserLoggedIn")
            // A failure to schedule the sync is logged and not rethrown.
            try {
                SyncScheduler.instance.scheduleDictionaryOneTimeSync(context)
            } catch (e: java.lang.Exception) {
                Logger.error(e)
            }
        }
    }

    private fun onUserLoggedOut(): Job {
        return appDefaultScope.launch(coroutineDispatchers.io) {
            Logger.info("TYPERIGHT onUserLoggedOut")
        }
    }
}
