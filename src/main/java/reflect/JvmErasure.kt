package reflect

import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KType
import kotlin.reflect.KTypeParameter

/**
 * A class erases to itself. A type parameter erases to its chosen bound's erasure, or to Any when
 * it has no bounds.
 */
fun KClassifier.erasure(): KClass<*> {
  return when (this) {
    is KClass<*> -> {
      this
    }
    is KTypeParameter -> {
      // first bound that is a class other than an interface or annotation class, else the first bound
      val erasureBound = upperBounds.find { bound: KType ->
        val descriptor = (bound as xg.w_2).m().J0().b() as? dh.e_2
        descriptor != null && descriptor.g() != dh.f_2.INTERFACE && descriptor.g() != dh.f_2.ANNOTATION_CLASS
      } ?: upperBounds.firstOrNull()
      erasureBound?.erasure() ?: Any::class
    }
    else -> throw xg.z_2("Cannot calculate JVM erasure for type: $this")
  }
}

/**
 * Throws when the type has no classifier.
 */
fun KType.erasure(): KClass<*> {
  val classifier = classifier ?: throw xg.z_2("Cannot calculate JVM erasure for type: $this")
  return classifier.erasure()
}
