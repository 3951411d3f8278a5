/*
 * Holds one fixed name as the trackableName that Trackable declares; instances compare by
 * identity.
 */
package app.toolbar

class TrackableView(override val trackableName: String) : Trackable
