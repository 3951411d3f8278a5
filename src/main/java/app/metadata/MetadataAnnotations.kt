/*
 * Holds reflection-internal class ids for JVM annotations and checks whether a compiled Kotlin
 * class carries the repeatable-container meta-annotation. The check walks the class's annotations
 * with a visitor that only records a match in a local flag, and then returns that flag.
 */
package app.metadata

import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.load.java.JvmAbi
import kotlin.reflect.jvm.internal.impl.load.java.JvmAnnotationNames
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass

internal object MetadataAnnotations {
    private val repeatableAnnotationId: ClassId = ClassId.topLevel(JvmAnnotationNames.REPEATABLE_ANNOTATION)

    /**
     * Each fully qualified name becomes a top-level ClassId, so the six names give at most six
     * entries, with any duplicates merged by the set.
     */
    val annotationClassIds: Set<ClassId> = listOf(
        JvmAnnotationNames.METADATA_FQ_NAME, JvmAnnotationNames.JETBRAINS_NOT_NULL_ANNOTATION, JvmAnnotationNames.JETBRAINS_NULLABLE_ANNOTATION, JvmAnnotationNames.TARGET_ANNOTATION, JvmAnnotationNames.RETENTION_ANNOTATION, JvmAnnotationNames.DOCUMENTED_ANNOTATION
    ).mapTo(mutableSetOf()) { ClassId.topLevel(it) }

    /**
     * True when a visited annotation's class id equals
     * JvmAbi.REPEATABLE_ANNOTATION_CONTAINER_META_ANNOTATION; returning null skips its arguments.
     */
    fun isRepeatable(klass: KotlinJvmBinaryClass): Boolean {
        // The visitor sets this flag, and it is read only after loadClassAnnotations returns, so
        // it stays false unless a matching annotation was visited during that call.
        var result = false
        klass.loadClassAnnotations(object : KotlinJvmBinaryClass.AnnotationVisitor {
            override fun visitEnd() {}

            override fun visitAnnotation(classId: ClassId, source: SourceElement): KotlinJvmBinaryClass.AnnotationArgumentVisitor? {
                // A later non-matching annotation never resets the flag, so one match anywhere is
                // enough.
                if (classId == JvmAbi.INSTANCE.getREPEATABLE_ANNOTATION_CONTAINER_META_ANNOTATION()) {
                    result = true
                }
                return null
            }
        }, null)
        return result
    }
}
