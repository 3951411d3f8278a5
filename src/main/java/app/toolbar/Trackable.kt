/*
 * Implementers supply one name string, the only member required.
 */
package app.toolbar

/**
 * Something the analytics events name: a screen, its type and category, a trigger, an action or a
 * product. Only the name is reported.
 */
interface Trackable {
    val trackableName: String
}
