/*
 * Screens' view models extend this class and call its setters from any thread; the values go
 * through postValue, so the main thread delivers them to the BaseFragment observers. Messages are
 * resolved to strings from the application's resources when they are set.
 */
package app.base

import android.app.Application
import androidx.annotation.StringRes
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cynolor.grammatica.android.R

/**
 * Base of the screens' view models. Besides the application it holds the state every screen shows
 * the same way, which BaseFragment observes: whether work is in progress ([loading], with an
 * optional message) and a message for the user ([notice], an error or a success), shown in a
 * dialog until cleared. All setters may be called from any thread.
 */
abstract class BaseViewModel(application: Application) : AndroidViewModel(application) {

    /** A message for the user: an optional title and the text. */
    data class Notice(val title: String?, val message: String)

    /**
     * Starts false, so a new screen opens without a progress dialog.
     */
    private val _loading = MutableLiveData(false)
    val loading: LiveData<Boolean> = _loading

    /** Text shown with the progress indicator, or 0 for none. */
    @StringRes
    @Volatile
    var loadingMessageRes: Int = 0
        /**
         * Only showLoading changes it; the fragment reads it when loading turns true.
         */
        private set

    private val _notice = MutableLiveData<Notice?>(null)
    val notice: LiveData<Notice?> = _notice

    fun showLoading(@StringRes messageRes: Int = 0) {
        // The message is stored before loading is posted, so the observer reads the matching
        // message.
        loadingMessageRes = messageRes
        // postValue keeps only the latest pending value, so showLoading followed by hideLoading
        // before the main thread runs may never show the dialog.
        _loading.postValue(true)
    }

    fun hideLoading() {
        _loading.postValue(false)
    }

    fun showError(@StringRes titleRes: Int = R.string.error, @StringRes messageRes: Int = R.string.something_went_wrong) {
        // Strings are resolved now, so the notice holds final text rather than resource ids.
        _notice.postValue(Notice(string(titleRes), string(messageRes)))
    }

    fun showGenericError() = showError()

    fun showErrorMessage(message: String) {
        _notice.postValue(Notice(string(R.string.error), message))
    }

    /** The generic error, with the HTTP status code appended, e.g. "... (500)". */
    fun showHttpError(httpStatusCode: Int) {
        // For status 500 the message reads the generic error text followed by " (500)".
        _notice.postValue(Notice(string(R.string.error), "${string(R.string.something_went_wrong)} ($httpStatusCode)"))
    }

    fun showNoNetworkError() = showError(messageRes = R.string.no_internet_connection)

    fun showSuccess() {
        _notice.postValue(Notice(null, string(R.string.success)))
    }

    /** Removes the current message (BaseFragment calls it once the dialog is dismissed). */
    fun clearErrors() {
        // Posting null closes nothing by itself; the fragment just stops treating the notice as
        // pending.
        _notice.postValue(null)
    }

    private fun string(@StringRes resId: Int): String = getApplication<Application>().getString(resId)
}
