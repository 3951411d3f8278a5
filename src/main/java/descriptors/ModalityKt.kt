/*
 * Treats a class as final only when its modality is FINAL and its kind is not an enum class.
 */
package descriptors

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind
import kotlin.reflect.jvm.internal.impl.descriptors.Modality

val ClassDescriptor.isFinalClass: Boolean
    get() = modality === Modality.FINAL && kind !== ClassKind.ENUM_CLASS
