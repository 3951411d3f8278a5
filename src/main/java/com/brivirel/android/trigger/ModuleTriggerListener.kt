/*
 * Callback that receives a trigger's URL key and its string parameters.
 */
package com.brivirel.android.trigger

interface ModuleTriggerListener {
    fun trigger(url: String, params: Map<String, String>)
}
