package reflect

import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KType
import kotlin.reflect.KTypeParameter
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind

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
        // On the JVM, interfaces and annotation classes are both Java interfaces.
        val boundClass = bound.classifier as? KClass<*>
        boundClass != null && !boundClass.java.isInterface
      } ?: upperBounds.firstOrNull()
      erasureBound?.erasure() ?: Any::class
    }
    else -> throw KotlinReflectionInternalError("Cannot calculate JVM erasure for type: $this")
  }
}

/**
 * Throws when the type has no classifier.
 */
fun KType.erasure(): KClass<*> {
  val classifier = classifier ?: throw KotlinReflectionInternalError("Cannot calculate JVM erasure for type: $this")
  return classifier.erasure()
}
