/*
 * Lets a fragment's view-bound value be dropped when its view is destroyed. On the fragment's
 * create it observes viewLifecycleOwnerLiveData and attaches an observer to each new view
 * lifecycle. That observer nulls the value on the view's destroy. Values set after that stay until
 * the next view is destroyed.
 */
package com.cynolor.appkit

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.reflect.KProperty

/**
 * A fragment property (`by autoCleared()`) that holds a value while the fragment's view exists:
 * it is cleared when the view is destroyed, so a binding does not outlive its views.
 */
class AutoClearedValue(val fragment: Fragment) {

    private var value: Any? = null

    init {
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                // Observed with the fragment as owner, so each view the fragment creates gets its
                // own clearing observer.
                fragment.viewLifecycleOwnerLiveData.observe(fragment) { viewLifecycleOwner ->
                    viewLifecycleOwner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                        override fun onDestroy(owner: LifecycleOwner) {
                            value = null
                        }
                    })
                }
            }
        })
    }

    @Suppress("UNCHECKED_CAST")
    operator fun <T> getValue(thisRef: Fragment, property: KProperty<*>): T? = value as T?

    operator fun <T> setValue(thisRef: Fragment, property: KProperty<*>, value: T?) {
        this.value = value
    }
}
