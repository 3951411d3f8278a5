package descriptors

/**
 * Enum classes are excluded even when their modality is FINAL.
 */
val ClassDescriptorBase.isFinalClass: Boolean
    get() = modality === Modality.FINAL && kind !== ClassKind.ENUM_CLASS
