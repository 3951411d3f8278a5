/*
 * Two-value choice with the constants APPROVE and REJECT and no other data.
 */
package app.review;

public enum ReviewDecision {
    APPROVE,
    REJECT
}
