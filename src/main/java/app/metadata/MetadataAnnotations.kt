package app.metadata

import ci.b_2
import descriptors.w0_2
import mh.y_2
import mh.z_2
import vh.p_2

internal object MetadataAnnotations {
    private val repeatableAnnotationId: b_2 = b_2.m(z_2.j)

    val annotationClassIds: Set<b_2> = listOf(
        z_2.a, z_2.k, z_2.l, z_2.d, z_2.f, z_2.i
    ).mapTo(mutableSetOf()) { b_2.m(it) }

    /**
     * True when a visited annotation's class id equals y_2.a.a(); returning null skips its
     * arguments.
     */
    fun isRepeatable(klass: p_2): Boolean {
        var result = false
        klass.c(object : p_2.c_2 {
            override fun a() {}

            override fun b(classId: b_2, source: w0_2): p_2.a_2? {
                if (classId == y_2.a.a()) {
                    result = true
                }
                return null
            }
        }, null)
        return result
    }
}
