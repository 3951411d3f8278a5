/*
 * Mirrors ConnectivityLiveData into `enabled` while the owner is active, starting from its current
 * value or true.
 */
package app.keyboard.status

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import app.network.ConnectivityLiveData

class KeyboardEnabledMonitor(context: Context, owner: LifecycleOwner) {

    constructor(context: Context) : this(context, ProcessLifecycleOwner.get())

    val status = ConnectivityLiveData(context)
    var enabled: Boolean = true
        private set

    init {
        status.observe(owner) {
            enabled = it
        }
        // Read at once, because observe delivers only after the owner starts.
        enabled = status.value ?: true
    }
}
