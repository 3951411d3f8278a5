/*
 * Six ad lifecycle steps, from request and load or failure through show, click and close.
 */
package com.brivirel.bigfoot.model.events.ad

/**
 * Step of an ad's life; its lowerCased() name is the name of the ads event.
 */
enum class AdEventType {
    REQUESTED,
    LOADED,
    FAILED,
    SHOWN,
    CLICKED,
    CLOSED
}
