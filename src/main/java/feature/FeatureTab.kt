/*
 * Reordering the entries reorders the toolbar tabs and shifts every entry's ordinal.
 */
package feature

/**
 * The grammar feature tabs of the keyboard toolbar, in the order the toolbar shows them.
 */
enum class FeatureTab {
    SYNONYMS,
    TRANSLATION,
    MOOD,
    WORDING
}
