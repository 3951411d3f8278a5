/*
 * Makes an input method service a lifecycle and ViewModel owner by passing its callbacks to a
 * ServiceLifecycleDispatcher. The dispatcher turns create, bind, start-input and destroy into
 * lifecycle events, which it posts rather than delivers at once. onCreate is the first place that
 * reads the lazy dispatcher, so the dispatcher exists before any event.
 */
package app.ime

import android.inputmethodservice.InputMethodService
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ServiceLifecycleDispatcher
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * InputMethodService that lets you use architecture components
 */
abstract class LifecycleInputMethodService : InputMethodService(), LifecycleOwner,
    ViewModelStoreOwner {

    private val lifecycleDispatcher by lazy {
        ServiceLifecycleDispatcher(this)
    }

    private val store by lazy {
        ViewModelStore()
    }

    override val lifecycle: Lifecycle get() = lifecycleDispatcher.lifecycle

    override val viewModelStore: ViewModelStore get() = store

    override fun onCreate() {
        lifecycleDispatcher.onServicePreSuperOnCreate()
        super.onCreate()
    }

    override fun onBindInput() {
        // Bind and start-input both mean ON_START; repeated onStartInput calls do not move the
        // state further.
        lifecycleDispatcher.onServicePreSuperOnBind()
        super.onBindInput()
    }

    override fun onStartInput(attribute: EditorInfo?, restarting: Boolean) {
        lifecycleDispatcher.onServicePreSuperOnStart()
        super.onStartInput(attribute, restarting)
    }

    override fun onDestroy() {
        // The dispatcher posts ON_STOP and then ON_DESTROY here.
        lifecycleDispatcher.onServicePreSuperOnDestroy()
        super.onDestroy()
    }

}
