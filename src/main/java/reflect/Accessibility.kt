/*
 * Sets Java accessibility on the JVM members behind a Kotlin callable, by its kind: field, getter
 * and setter for properties, backing field and method for accessors, method and constructor for
 * functions.
 */
package reflect

import java.lang.reflect.AccessibleObject

import kotlin.reflect.KCallable
import kotlin.reflect.KFunction
import kotlin.reflect.KMutableProperty
import kotlin.reflect.KProperty

fun KCallable<*>.makeAccessible(accessible: Boolean) {
  // Order matters: a KMutableProperty is also a KProperty and accessors are also KFunctions, so
  // the broader checks must come later or the narrower branches would never run.
  if (this is KMutableProperty<*>) {
    getJavaField()?.isAccessible = accessible
    getJavaGetter()?.isAccessible = accessible
    getJavaSetter()?.isAccessible = accessible
  } else if (this is KProperty<*>) {
    getJavaField()?.isAccessible = accessible
    getJavaGetter()?.isAccessible = accessible
  } else if (this is KProperty.Getter<*>) {
    property.getJavaField()?.isAccessible = accessible
    getJavaMethod()?.isAccessible = accessible
  } else if (this is KMutableProperty.Setter<*>) {
    property.getJavaField()?.isAccessible = accessible
    getJavaMethod()?.isAccessible = accessible
  } else if (this is KFunction<*>) {
    getJavaMethod()?.isAccessible = accessible
    // always made accessible, whatever the requested value
    ((getJavaMethod() ?: getJavaConstructor()) as? AccessibleObject)?.isAccessible = true
    getJavaConstructor()?.isAccessible = accessible
  } else {
    throw UnsupportedOperationException("Unknown callable: $this (${this.javaClass})")
  }
}
