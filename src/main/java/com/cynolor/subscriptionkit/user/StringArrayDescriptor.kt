/*
 * Describes a string-kind serial structure whose element names come from a fixed array. Each
 * element is a non-optional primitive string with no annotations. Each element's descriptor reuses
 * this descriptor's serialName.
 */
package com.cynolor.subscriptionkit.user

import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind

class StringArrayDescriptor(override val serialName: String, private val elementNames: Array<String>) : SerialDescriptor {

    override val elementsCount: Int = elementNames.size

    override fun getElementName(index: Int): String {
        // An index outside the array throws rather than returning a default.
        return elementNames[index]
    }

    override fun getElementIndex(name: String): Int {
        // indexOf gives -1 for a name that is not in the array.
        return elementNames.indexOf(name)
    }

    override fun getElementAnnotations(index: Int): List<Annotation> {
        return listOf()
    }

    override fun getElementDescriptor(index: Int): SerialDescriptor {
        return PrimitiveSerialDescriptor(serialName, PrimitiveKind.STRING)
    }

    override fun isElementOptional(index: Int): Boolean {
        return false
    }

    override val kind: SerialKind
        get() = PrimitiveKind.STRING
}
