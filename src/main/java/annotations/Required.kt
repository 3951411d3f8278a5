package annotations

/**
 * Marks a field that a parsed object must have.
 */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class Required
