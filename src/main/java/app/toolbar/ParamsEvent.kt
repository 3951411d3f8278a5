/*
 * A null map in a pair stands for a group without parameters.
 */
package app.toolbar

/**
 * An event that carries extra parameter groups: each item is a name with its parameters (if any).
 */
interface ParamsEvent {
    val items: List<Pair<String, Map<String, String>?>>
}
