/*
 * Adds a shorthand that creates an AutoClearedValue bound to this fragment.
 */
package app.ui

import androidx.fragment.app.Fragment
import com.cynolor.appkit.AutoClearedValue

fun Fragment.autoCleared() = AutoClearedValue(this)
