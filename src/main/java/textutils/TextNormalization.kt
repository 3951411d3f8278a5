package textutils

import java.text.Normalizer
import java.util.Locale

/**
 * The text as the prediction models read it: composed Unicode (NFC), in lower case for the
 * locale.
 */
fun normalizeText(text: String, locale: Locale): String =
    Normalizer.normalize(text, Normalizer.Form.NFC).lowercase(locale)
