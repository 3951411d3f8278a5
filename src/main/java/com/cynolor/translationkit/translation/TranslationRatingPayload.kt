/*
 * Holds engine, from and to strings plus a boolean thumbs flag, all Required.
 */
package com.cynolor.translationkit.translation

import annotations.Required

data class TranslationRatingPayload(@field:Required var engine: String, @field:Required var from: String, @field:Required var to: String, @field:Required var thumbs: Boolean)
