package reflect

import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.lang.reflect.Type

import kotlin.reflect.KFunction
import kotlin.reflect.KMutableProperty
import kotlin.reflect.KProperty
import kotlin.reflect.KType

/**
 * getJavaConstructor and getJavaMethod read the same member and split it by its Java type, so each
 * returns null for the other kind.
 */
fun KFunction<*>.getJavaConstructor(): Constructor<*>? {
  return (xg.h0_2.b(this)?.B()?.b() as? Constructor<*>)
}

fun KProperty<*>.getJavaField(): Field? {
  val impl = xg.h0_2.d(this)
  return impl?.M()
}

fun KProperty<*>.getJavaGetter(): Method? {
  return getter.getJavaMethod()
}

fun KFunction<*>.getJavaMethod(): Method? {
  return (xg.h0_2.b(this)?.B()?.b() as? Method)
}

fun KMutableProperty<*>.getJavaSetter(): Method? {
  return setter.getJavaMethod()
}

fun KType.getJavaType(): Type {
  val type = (this as xg.w_2).s()
  return type ?: ug.w_2.f(this)
}
