/*
 * Holds one fixed name as Trackable's trackableName; as a data class, two screens with equal names
 * are equal.
 */
package app.toolbar

data class TrackableScreen(override val trackableName: String) : Trackable
