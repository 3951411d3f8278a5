/*
 * Eleven constants; their ordinals run from SADNESS at 0 to PESSIMISM at 10.
 */
package mood

/**
 * The emotions the moods endpoint scores, in the order the client maps its labels.
 */
enum class Emotion {
  SADNESS,
  TRUST,
  FEAR,
  LOVE,
  ANGER,
  JOY,
  ANTICIPATION,
  SURPRISE,
  DISGUST,
  OPTIMISM,
  PESSIMISM
}
