package app.ui

import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

class SingleLiveEvent<T> : MutableLiveData<T>() {

    companion object {
        private const val TAG = "SingleLiveEvent"
    }

    /**
     * Set by each setValue() and cleared by the first wrapped observer that delivers it.
     */
    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        if (hasActiveObservers()) {
            Log.w(TAG, "Multiple observers registered but only one will be notified of changes.")
        }

        // Forward a value only while it is still pending
        super.observe(owner) { t ->
            if (pending.compareAndSet(true, false)) {
                // compareAndSet lets exactly one observer consume each pending value; the rest see
                // false and drop it.
                observer.onChanged(t)
            }
        }
    }

    /**
     * pending is raised before delegating, so wrappers notified during super.setValue() already see it.
     */
    override fun setValue(value: T?) {
        pending.set(true)
        super.setValue(value)
    }

    /**
     * Dispatches a value without marking it as pending.
     */
    fun dispatchValue(data: T) {
        // Leaves pending untouched, so wrapped observers drop this value unless an earlier one is
        // still pending.
        super.postValue(data)
    }

    /** Sets the value on the main thread, as setValue does. */
    fun call(value: T) {
        setValue(value)
    }
}
