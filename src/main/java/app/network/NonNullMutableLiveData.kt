/*
 * LiveData that starts with a value and returns its value non-null.
 */
package app.network

import androidx.lifecycle.MutableLiveData

class NonNullMutableLiveData<T>(initialValue: T) : MutableLiveData<T>() {

  init {
    value = initialValue
  }

  /**
   * Throws if a null was ever set or posted.
   */
  override fun getValue(): T = super.getValue()!!

}
