/*
 * Maps a language or dialect key to a drawable resource id by building a name from the key and
 * looking it up at runtime in the app's package. Every public look-up goes through getFlagId and
 * returns 0 when no drawable matches.
 */
package app.calviria

import android.annotation.SuppressLint
import android.content.Context
import com.cynolor.translationkit.dialects.DialectKey
import java.util.Locale

object FlagResolver {
    fun getDialectFlagId(context: Context, dialectKey: String): Int {
        return getFlagId(context, dialectKey, FlagSize.SMALL)
    }

    fun getLanguageFlagId(context: Context, langKey: String): Int {
        return when (langKey) {
            // As language flags, ES_US reuses the ES_ES flag and FR_CA the FR_FR flag.
            DialectKey.ES_US.value -> getFlagId(context, DialectKey.ES_ES.value, FlagSize.SMALL)
            DialectKey.FR_CA.value -> getFlagId(context, DialectKey.FR_FR.value, FlagSize.SMALL)
            else -> getFlagId(context, langKey, FlagSize.SMALL)
        }
    }

    enum class  FlagSize { SMALL, BIG }
    fun getFlagId(context: Context, langKey: String, flagSize: FlagSize): Int {
        // For example "en-US" becomes "flag_en_us", or "flag_big_en_us" when the size is BIG.
        val preparedKey = langKey.lowercase(Locale.ROOT).replace("-", "_")
        val resName = if (flagSize==FlagSize.SMALL) "flag_$preparedKey" else "flag_big_$preparedKey"
        @SuppressLint("DiscouragedApi")
        val identifier = context.resources.getIdentifier(resName, "drawable", context.applicationInfo.packageName)
        return identifier
    }

    fun getDialectFlagResId(context: Context, dialectKey: String):Int{
        return getFlagId(context, dialectKey, FlagSize.SMALL)
    }
}

/** The keyboard's name for the dialect flag look-up. */
object DialectFlags {
    fun drawableResId(context: Context, dialectKey: String): Int = FlagResolver.getDialectFlagResId(context, dialectKey)
}
