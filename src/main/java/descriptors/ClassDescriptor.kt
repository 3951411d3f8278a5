/*
 * Declares a class-level descriptor contract on top of DeclarationDescriptor. Implementers supply
 * member lookup by name, supertypes, property lookup and subclass checks. The outer declaration
 * defaults to null, and visiting is routed to the visitor's class callback.
 */
package descriptors

import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptorVisitor
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.name.Name

interface ClassDescriptor : DeclarationDescriptor {
    override fun getAnnotations(): Annotations

    fun findByName(name: Identifier): Any

    fun getOuterDeclaration(): DeclarationDescriptor? {
        return null
    }

    fun getSupertypes(): List<Any>

    fun getPropertyDescriptor(name: Name): PropertyDescriptor

    fun <R, D> acceptVisitor(visitor: DeclarationDescriptorVisitor<R, D>, data: D): R {
        // The cast throws ClassCastException unless the implementer is also the reflection
        // library's ClassDescriptor.
        return visitor.visitClassDescriptor(this as kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor, data)
    }

    fun getContributedMembers(name: Name, filter: Function1<Any?, Any?>): Collection<Any?>

    fun isSubclassOf(other: ClassDescriptor): Boolean

}
