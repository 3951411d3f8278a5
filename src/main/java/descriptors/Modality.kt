/*
 * Class modality values; fromFlags checks sealed first, then abstract, then open, else FINAL, so
 * fromFlags(false, true, true) gives ABSTRACT.
 */
package descriptors

enum class Modality {
    FINAL,
    SEALED,
    OPEN,
    ABSTRACT;

    companion object {
        fun fromFlags(isSealed: Boolean, isAbstract: Boolean, isOpen: Boolean): Modality {
            return if (isSealed) SEALED else if (isAbstract) ABSTRACT else if (isOpen) OPEN else FINAL
        }
    }
}
