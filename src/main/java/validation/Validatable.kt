package validation

/**
 * A parsed server answer that can tell whether it holds what it needs. JsonValidatonInceptor reads
 * an answer that is not [valid] as missing (null).
 */
interface Validatable {

    /** Whether [any] (the parsed object itself) holds what it needs. */
    fun valid(any: Any): Boolean
}
