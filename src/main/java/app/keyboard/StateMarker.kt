package app.keyboard

sealed class StateMarker
