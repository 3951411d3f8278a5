/*
 * Base analytics event: a name plus a Bundle of string parameters, filled by subclasses and
 * callers through the attach and put helpers. uniqueName can append the value of one chosen
 * parameter to the name.
 */
package com.brivirel.bigfoot.model.events

import android.os.Bundle

abstract class AppEvent @JvmOverloads constructor(
    val name: String,
    private val mUniqueParam: String? = null
) {
    @JvmField
    val data: Bundle = Bundle()

    /**
     * Copies each entry of the other event into this one, overwriting keys of the same name, and
     * returns this for chaining. Values that are not strings are read by getString as null.
     */
    fun attach(event: AppEvent): AppEvent {
        if (event.hasData()) {
            event.data.keySet().forEach {
                data.putString(it, event.data.getString(it))
            }
        }
        return this
    }

    fun attach(key: String, value: String): AppEvent {
        data.putString(key, value)
        return this
    }

    open val uniqueName: String
        get() {
            // Without a unique param the name alone is used. Name "open" with param "screen" set
            // to "home" gives "open home", and an unset param gives "open null".
            val uniqueParam = mUniqueParam ?: return name
            return "$name ${data.getString(uniqueParam)}"
        }

    fun hasData(): Boolean {
        return data.size() > 0
    }

    fun putNullableString(key: String?, value: String?) {
        // A null value is skipped, so the key stays absent instead of holding null.
        value?.let { data.putString(key, it) }
    }

    /**
     * Puts this value under [key], as [putNullableString] does.
     */
    protected fun String?.putTo(key: String) = putNullableString(key, this)

    override fun toString(): String {
        return "AppEvent{" +
                "name='" + name + '\''.toString() +
                ", data=" + data +
                '}'.toString()
    }

    companion object {
        protected const val DEFAULT = "Default"
        protected const val OTHER = "Other"
    }
}
