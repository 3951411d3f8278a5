/*
 * Declares an abstract base whose constructor accepts a marker argument and ignores it.
 */
package app.keyboard

abstract class StateMarker(@Suppress("UNUSED_PARAMETER") marker: Any?)
