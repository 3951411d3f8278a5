/*
 * Pairs a view model class with the lambda that builds it.
 */
package app.viewmodel

import androidx.lifecycle.viewmodel.CreationExtras

class InitializerEntry(val clazz: Class<*>, val initializer: (CreationExtras) -> Any?)
