/*
 * Presents a reflected Java parameter as a ValueParameter. On every read, the annotations and the
 * name are rebuilt from the stored raw values, and isRaw is always false.
 */
package app.reflect

import app.names.Name
import app.names.QualifiedName
import app.structure.ValueParameter
import java.lang.annotation.Annotation

class ReflectJavaValueParameter(
    override val type: ReflectType,
    private val reflectAnnotations: Array<Annotation>,
    private val reflectName: String?,
    private val varargFlag: Boolean
) : ReflectElement(), ValueParameter {
    override val annotations: List<ReflectAnnotation>
        get() = reflectAnnotations.toReflectAnnotations()
    override val name: Name?
        get() = reflectName?.let(Name::fromString)

    override val isVararg: Boolean
        get() = varargFlag

    override val isRaw: Boolean
        get() = false

    override fun findAnnotation(fqName: QualifiedName): ReflectAnnotation? {
        return reflectAnnotations.findReflectAnnotation(fqName)
    }

    override fun toString(): String {
        // For example, a vararg parameter named x of type T prints as "<class name>: vararg x: T".
        // A missing name prints as "null".
        return "${javaClass.name}: ${if (isVararg) "vararg " else ""}${name}: $type"
    }
}
