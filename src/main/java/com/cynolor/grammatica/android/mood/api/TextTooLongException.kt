/*
 * Declares an exception type carrying no message or cause.
 */
package com.cynolor.grammatica.android.mood.api

class TextTooLongException : Exception()
