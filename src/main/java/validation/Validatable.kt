package validation

/**
 * A parsed object that can tell whether it is usable; JsonValidatonInceptor drops the invalid
 * ones.
 */
interface Validatable {
    fun valid(any: Any): Boolean
}
