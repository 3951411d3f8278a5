/*
 * Exposes whether the current user is authenticated, derived from the user repository's status
 * stream, for the restore purchases screen.
 */
package app.restore

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.base.BaseViewModel
import com.cynolor.subscriptionkit.user.User
import com.cynolor.subscriptionkit.user.UserRepository
import javax.inject.Inject

class AccountViewModel @Inject constructor(
    userRepository: UserRepository,
    app: Application
) : BaseViewModel(app) {

    /**
     * Each status emission maps to true only for Authenticated; every other status gives false.
     */
    val authenticated: LiveData<Boolean> =
            userRepository
                .currentUserStatus
                .map { it == User.Status.Authenticated }
}
