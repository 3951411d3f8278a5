/*
 * Splits a type's argument list across a chain of inner classes and gathers the type parameters
 * visible inside a classifier. getOuterType starts buildOuterType at index zero. Each inner level
 * takes a slice sized by its own declared parameters and then recurses into its container. The
 * first non-inner level takes all remaining arguments. getAllTypeParameters joins the declared
 * parameters with those of the enclosing non-constructor callables and the nearest enclosing
 * class, and wraps the extra ones as TypeParameterReference values.
 */
package descriptors

import resolve.ErrorReporter
import types.TypeUtils
import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptorWithTypeParameters
import kotlin.reflect.jvm.internal.impl.descriptors.ConstructorDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PossiblyInnerType
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt
import kotlin.reflect.jvm.internal.impl.types.KotlinType

/**
 * A classifier that is not a ClassifierDescriptorWithTypeParameters yields null.
 */
fun KotlinType.getOuterType(): PossiblyInnerType? {
    val classifier = constructor.declarationDescriptor

    return buildOuterType(this, classifier as? ClassifierDescriptorWithTypeParameters, 0)
}

private fun buildOuterType(type: KotlinType, classDescriptor: ClassifierDescriptorWithTypeParameters?, index: Int): PossiblyInnerType? {
    // Local classifiers, or a container that is not a classifier with type parameters, end the
    // chain with null.
    if (classDescriptor == null || TypeUtils.isLocal(classDescriptor)) return null

    // Marks the end of this level's slice. For Outer<A>.Inner<B> with arguments [B, A], Inner at
    // index 0 takes [B] and passes on 1, and Outer then takes [A].
    val outerCount = index + classDescriptor.declaredTypeParameters.size

    if (!classDescriptor.isInner) {
        // A count mismatch is only reported, and the remaining arguments are still used.
        if (outerCount != type.arguments.size) {
            ErrorReporter.report(classDescriptor)
        }
        return PossiblyInnerType(classDescriptor, type.arguments.subList(index, type.arguments.size), null)
    }

    val currentTypeArguments = type.arguments.subList(index, outerCount)
    val container = classDescriptor.containingDeclaration

    return PossiblyInnerType(classDescriptor, currentTypeArguments, buildOuterType(type, container as? ClassifierDescriptorWithTypeParameters, outerCount))
}

private fun createTypeParameterRef(
    typeParameter: TypeParameterDescriptor,
    declaration: DeclarationDescriptor,
    index: Int
): TypeParameterReference {
    return TypeParameterReference(typeParameter, declaration, index)
}

/**
 * Declared type parameters followed by those of the enclosing functions and the enclosing class.
 */
fun ClassifierDescriptorWithTypeParameters.getAllTypeParameters(): List<Any> {
    val currentTypeParameters = declaredTypeParameters

    val functionTypeParameters = run {
        // This return leaves getAllTypeParameters itself, because run is inline, so a non-inner
        // classifier outside any callable yields only its declared parameters.
        if (!isInner && containingDeclaration !is CallableDescriptor) return currentTypeParameters

        // Walks outward through the enclosing callables, stops at the first parent that is not a
        // callable, and skips constructors.
        DescriptorUtilsKt.getParents(this)
            .takeWhile { it is CallableDescriptor }
            .filter { it !is ConstructorDescriptor }
            .flatMap { (it as CallableDescriptor).typeParameters.asSequence() }
            .toList()
    }

    val classTypeParameters: List<Any> = run {
        // Nearest enclosing ClassDescriptor, or empty when there is none.
        val classDescriptor = DescriptorUtilsKt.getParents(this)
            .mapNotNull { it as? ClassDescriptor }
            .firstOrNull()

        classDescriptor?.typeConstructor?.parameters ?: emptyList()
    }

    // With nothing to add, the declared parameters come back unchanged.
    if (functionTypeParameters.isEmpty() && classTypeParameters.isEmpty()) {
        return declaredTypeParameters
    } else {
        return currentTypeParameters + (functionTypeParameters + classTypeParameters).map {
            createTypeParameterRef(
                it as TypeParameterDescriptor,
                this,
                currentTypeParameters.size
            )
        }
    }
}
