package app.reflect

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaAnnotation
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaElement
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaType
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.findAnnotation
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.getAnnotations
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaValueParameter
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name
import java.lang.annotation.Annotation

class ReflectJavaValueParameter(
    override val type: ReflectJavaType,
    private val reflectAnnotations: Array<Annotation>,
    private val reflectName: String?,
    private val varargFlag: Boolean
) : ReflectJavaElement(), JavaValueParameter {
    /**
     * A new list is built from the raw annotations on every access.
     */
    override val annotations: List<ReflectJavaAnnotation>
        get() = reflectAnnotations.getAnnotations()
    /**
     * Null when the parameter name was not available.
     */
    override val name: Name?
        get() = reflectName?.let(Name::fromString)

    override val isVararg: Boolean
        get() = varargFlag

    override val isRaw: Boolean
        get() = false

    override fun findAnnotation(fqName: FqName): ReflectJavaAnnotation? {
        return reflectAnnotations.findAnnotation(fqName)
    }

    override fun toString(): String {
        // For example, a vararg parameter prints the prefix "vararg " before its name and type.
        return "${javaClass.name}: ${if (isVararg) "vararg " else ""}${name}: $type"
    }
}
