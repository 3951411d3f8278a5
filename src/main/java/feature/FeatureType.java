package feature;

/**
 * Four feature kinds; their ordinals follow the declaration order, starting at zero.
 */
public enum FeatureType {
    PREDICTIONS,
    CORRECTIONS,
    FEATURES,
    TRANSLATIONFEATURE
}
