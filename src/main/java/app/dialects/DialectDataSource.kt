/*
 * Gives the dialect resolver and its observer keyboard-specific names, nothing more.
 */
package app.dialects

/** The keyboard's names for the dialect resolver and its observers. */
typealias DialectDataSource = DialectResolver

typealias DialectDataSourceListener = DialectObserver
