/*
 * Thin wrappers around kotlin-reflect's javaField, javaMethod, javaConstructor and javaType, used
 * as extension calls by Accessibility; the getter and setter variants go through getJavaMethod on
 * the property's accessor.
 */
package reflect

import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.lang.reflect.Type

import kotlin.reflect.KFunction
import kotlin.reflect.KMutableProperty
import kotlin.reflect.KProperty
import kotlin.reflect.KType
import kotlin.reflect.jvm.javaConstructor
import kotlin.reflect.jvm.javaField
import kotlin.reflect.jvm.javaMethod
import kotlin.reflect.jvm.javaType

fun KFunction<*>.getJavaConstructor(): Constructor<*>? {
  return javaConstructor
}

fun KProperty<*>.getJavaField(): Field? {
  return javaField
}

fun KProperty<*>.getJavaGetter(): Method? {
  return getter.getJavaMethod()
}

fun KFunction<*>.getJavaMethod(): Method? {
  return javaMethod
}

fun KMutableProperty<*>.getJavaSetter(): Method? {
  return setter.getJavaMethod()
}

/**
 * Unlike the other mappings, this one returns a non-null Type.
 */
fun KType.getJavaType(): Type {
  return javaType
}
