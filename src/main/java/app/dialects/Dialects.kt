/*
 * Builds a fixed catalogue that gives, for each DialectKey constant, a Dialect holding its Voice
 * list, its Asr entries keyed by provider, an Int, and its set of Dialect.Feature values. The
 * extension toDialect holds one branch per key and constructs a brand-new Dialect from literal
 * values on every call. The dialects map calls it once per key the first time the map is read,
 * then serves those stored instances from then on. Nothing is written to the map after it is
 * built, and no other state is shared.
 */
package app.dialects

import com.cynolor.translationkit.dialects.AsrKey
import com.cynolor.translationkit.dialects.Dialect
import com.cynolor.translationkit.dialects.DialectKey
import com.cynolor.translationkit.dialects.VoiceKey

// Every dialect by its key, built on first access.
val dialects: Map<DialectKey, Dialect> by lazy {
    // values() yields each constant once, in declaration order, so the map has exactly one entry
    // per DialectKey and no key can collide. toDialect runs once per key, here and only here.
    // Kotlin's default lazy mode is synchronized, so concurrent first readers see a single build.
    DialectKey.values().associate { it to it.toDialect() }
}


/**
 * Chooses the entry with a when over the enum that has no else branch, so a DialectKey constant
 * without a branch is a compile error rather than a silent default. Each call allocates new Voice,
 * Asr, list, map and set objects, so two calls never return the same instance; read dialects to
 * get the cached one. The arguments are always, in order: the matched key itself, a nullable voice
 * list, a nullable provider-to-Asr map, an Int, and the feature set. Passing a key other than the
 * matched one would store a Dialect under a map key it does not carry.
 */
fun DialectKey.toDialect(): Dialect =
    when(this){
        // Text-only shape: null voices, null Asr map, Int 0, and no VOICE in the set. Across this
        // table, VOICE appears in exactly those entries whose Asr map is non-null, so change the
        // two together. AF's set of TEXT, LENS and KEYBOARD_TRANSLATION is shared by several later
        // entries.
        DialectKey.AF -> Dialect(DialectKey.AF, null, null, 0, setOf(
                Dialect.Feature.TEXT,
                Dialect.Feature.LENS,
                Dialect.Feature.KEYBOARD_TRANSLATION))
        // Full speech shape, repeated by every entry that has an Asr map. The voices are all
        // Provider.ITRANSLATE, and in every list all female voices come before any male one. The
        // map has two entries: the NUANCE Asr carries a non-null string that is identical in every
        // entry, and the SYSTEM Asr carries null. Each map key equals the provider passed into the
        // Asr it points to. The Int is 0 here, 1 for AR_AE and 2 for AR_EG, which reuse these four
        // voices.
        DialectKey.AR_SA -> Dialect(DialectKey.AR_SA,
            listOf(
                Dialect.Voice(VoiceKey.LAILA, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE),
                Dialect.Voice(VoiceKey.ARABICMALE, Dialect.Voice.Gender.MALE, Dialect.Voice.Provider.ITRANSLATE),
                Dialect.Voice(VoiceKey.MAGED, Dialect.Voice.Gender.MALE, Dialect.Voice.Provider.ITRANSLATE),
                Dialect.Voice(VoiceKey.TARIK, Dialect.Voice.Gender.MALE, Dialect.Voice.Provider.ITRANSLATE)),
            mapOf(
                Dialect.Asr.Provider.NUANCE to Dialect.Asr(
                    AsrKey.ARA_SAU,
                    "asr.speechservice.example",
                    Dialect.Asr.Provider.NUANCE),
                Dialect.Asr.Provider.SYSTEM to Dialect.Asr(
                    AsrKey.AR_SA,
                    null,
                    Dialect.Asr.Provider.SYSTEM)),
            0,
            setOf(
                Dialect.Feature.TEXT,
                Dialect.Feature.WEB,
                Dialect.Feature.VOICE,
                Dialect.Feature.PHRASEBOOK,
                Dialect.Feature.KEYBOARD_TRANSLATION))
        // Same voices and features as AR_SA; only the NUANCE key ARA_XWW, the SYSTEM key AR_AE and
        // the Int 1 differ. This branch builds its own list, so editing AR_SA's voices leaves this
        // entry unchanged.
        DialectKey.AR_AE -> Dialect(DialectKey.AR_AE,
            listOf(
                Dialect.Voice(VoiceKey.LAILA, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE),
                Dialect.Voice(VoiceKey.ARABICMALE, Dialect.Voice.Gender.MALE, Dialect.Voice.Provider.ITRANSLATE),
                Dialect.Voice(VoiceKey.MAGED, Dialect.Voice.Gender.MALE, Dialect.Voice.Provider.ITRANSLATE),
                Dialect.Voice(VoiceKey.TARIK, Dialect.Voice.Gender.MALE, Dialect.Voice.Provider.ITRANSLATE)),
            mapOf(
                Dialect.Asr.Provider.NUANCE to Dialect.Asr(
                    AsrKey.ARA_XWW,
                    "asr.speechservice.example",
                    Dialect.Asr.Provider.NUANCE),
                Dialect.Asr.Provider.SYSTEM to Dialect.Asr(
                    AsrKey.AR_AE,
                    null,
                    Dialect.Asr.Provider.SYSTEM)),
            1,
            setOf(
                Dialect.Feature.TEXT,
                Dialect.Feature.WEB,
                Dialect.Feature.VOICE,
                Dialect.Feature.PHRASEBOOK,
                Dialect.Feature.KEYBOARD_TRANSLATION))
        // Third AR_ entry, with Int 2. Across the table, nonzero Int values occur only in the AR_,
        // EN_, ES_, FR_ and PT_ groups, and in each of those groups exactly one member has 0. All
        // three AR_ sets have PHRASEBOOK but not LENS.
        DialectKey.AR_EG -> Dialect(DialectKey.AR_EG,
            listOf(
                Dialect.Voice(VoiceKey.LAILA, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE),
                Dialect.Voice(VoiceKey.ARABICMALE, Dialect.Voice.Gender.MALE, Dialect.Voice.Provider.ITRANSLATE),
                Dialect.Voice(VoiceKey.MAGED, Dialect.Voice.Gender.MALE, Dialect.Voice.Provider.ITRANSLATE),
                Dialect.Voice(VoiceKey.TARIK, Dialect.Voice.Gender.MALE, Dialect.Voice.Provider.ITRANSLATE)),
            mapOf(
                Dialect.Asr.Provider.NUANCE to Dialect.Asr(
                    AsrKey.ARA_EGY,
                    "asr.speechservice.example",
                    Dialect.Asr.Provider.NUANCE),
                Dialect.Asr.Provider.SYSTEM to Dialect.Asr(
                    AsrKey.AR_EG,
                    null,
                    Dialect.Asr.Provider.SYSTEM)),
            2,
            setOf(
                Dialect.Feature.TEXT,
                Dialect.Feature.WEB,
                Dialect.Feature.VOICE,
                Dialect.Feature.PHRASEBOOK,
                Dialect.Feature.KEYBOARD_TRANSLATION))
        // AUTO is built like any text-only entry: TEXT alone, null voices, null Asr map and Int 0.
        // Since the map covers every constant, anything that iterates dialects meets AUTO too,
        // unless it filters it out itself.
        DialectKey.AUTO -> Dialect(DialectKey.AUTO, null, null, 0, setOf(
                Dialect.Feature.TEXT))
        // TEXT, LENS and KEYBOARD_TRANSLATION without WEB. AF, BE, KK, MK, MN, SR and UZ have
        // exactly this set, as does IS, which adds voices.
        DialectKey.AZ -> Dialect(DialectKey.AZ, null, null, 0, setOf(
                Dialect.Feature.TEXT,
                Dialect.Feature.LENS,
                Dialect.Feature.KEYBOARD_TRANSLATION))
        // Every argument matches AZ except the key, yet the two calls still produce two separate
        // Dialect objects.
        DialectKey.BE -> Dialect(DialectKey.BE, null, null, 0, setOf(
                Dialect.Feature.TEXT,
                Dialect.Feature.LENS,
                Dialect.Feature.KEYBOARD_TRANSLATION))
        // Adds WEB to the AZ set. BG, ET, LT, LV and SL are the entries that have WEB and LENS but
        // neither voices nor an Asr map.
        DialectKey.BG -> Dialect(DialectKey.BG, null, null, 0, setOf(
                Dialect.Feature.TEXT,
                Dialect.Feature.WEB,
                Dialect.Feature.LENS,
                Dialect.Feature.KEYBOARD_TRANSLATION))
        // TEXT plus KEYBOARD_TRANSLATION, with no LENS, WEB or speech data. EO, FA, HY, KA, KM,
        // KN, LO, ML, MR, NE, SW, TA, TE and ZU use the same two-member set.
        DialectKey.BN -> Dialect(DialectKey.BN, null, null, 0, setOf(
                Dialect.Feature.TEXT,
                Dialect.Feature.KEYBOARD_TRANSLATION))
        // TEXT is the only feature, the smallest set in the table. Every entry, this one included,
        // lists TEXT.
        DialectKey.BS -> Dialect(DialectKey.BS, null, null, 0, setOf(
                Dialect.Feature.TEXT))
        // Three voices and an Asr map, but CA is the only entry with an Asr map whose set lacks
        // WEB. It also omits PHRASEBOOK, so it differs from the AR_ pattern in both.
        DialectKey.CA -> Dialect(DialectKey.CA,
            listOf(
                Dialect.Voice(VoiceKey.EURCATALANFEMALE, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE),
                Dialect.Voice(VoiceKey.MONTSERRAT, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE),
                Dialect.Voice(VoiceKey.JORDI, Dialect.Voice.Gender.MALE, Dialect.Voice.Provider.ITRANSLATE)),
            mapOf(
                Dialect.Asr.Provider.NUANCE to Dialect.Asr(
                    AsrKey.CAT_ESP,
                    "asr.speechservice.example",
                    Dialect.Asr.Provider.NUANCE),
                Dialect.Asr.Provider.SYSTEM to Dialect.Asr(
                    AsrKey.CA_ES,
                    null,
                    Dialect.Asr.Provider.SYSTEM)),
            0,
            setOf(
                Dialect.Feature.TEXT,
                Dialect.Feature.VOICE,
                Dialect.Feature.LENS,
                Dialect.Feature.KEYBOARD_TRANSLATION))
        // Minimal entry: null, null, 0 and a one-member set. It sits in the same group as BS.
        DialectKey.CEB -> Dialect(DialectKey.CEB, null, null, 0, setOf(
                Dialect.Feature.TEXT))
        // All three voices are Gender.FEMALE, so CS has no male voice to pick. Its five features
        // (TEXT, WEB, VOICE, LENS, KEYBOARD_TRANSLATION) are also the sets of DA, EL, FI, HR, HU,
        // IW, NO, SK, UK and VI.
        DialectKey.CS -> Dialect(DialectKey.CS,
            listOf(
                Dialect.Voice(VoiceKey.EURCZECHFEMALE, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE),
                Dialect.Voice(VoiceKey.IVETA, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE),
                Dialect.Voice(VoiceKey.ZUZANA, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE)),
            mapOf(
                Dialect.Asr.Provider.NUANCE to Dialect.Asr(
                    AsrKey.CES_CZE,
                    "asr.speechservice.example",
                    Dialect.Asr.Provider.NUANCE),
                Dialect.Asr.Provider.SYSTEM to Dialect.Asr(
                    AsrKey.CS_CZ,
                    null,
                    Dialect.Asr.Provider.SYSTEM)),
            0,
            setOf(
                Dialect.Feature.TEXT,
                Dialect.Feature.WEB,
                Dialect.Feature.VOICE,
                Dialect.Feature.LENS,
                Dialect.Feature.KEYBOARD_TRANSLATION))
        // Has one voice but a null Asr map, and VOICE is absent. CY, EU, GL and IS are the entries
        // with voices but no Asr map, so a non-null voice list does not by itself mean VOICE is
        // set.
        DialectKey.CY -> Dialect(DialectKey.CY,
            listOf(Dialect.Voice(VoiceKey.CY_FEMALE, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE)),
            null,
            0,
            setOf(
                Dialect.Feature.TEXT))
        // Two female voices, then one male, following the rule that female voices come first. The
        // Asr pair follows the usual NUANCE-then-SYSTEM layout; the set matches CS.
        DialectKey.DA -> Dialect(DialectKey.DA,
            listOf(
                Dialect.Voice(VoiceKey.EURDANISHFEMALE, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE),
                Dialect.Voice(VoiceKey.IDA, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE),
                Dialect.Voice(VoiceKey.MAGNUS, Dialect.Voice.Gender.MALE, Dialect.Voice.Provider.ITRANSLATE)),
            mapOf(
                Dialect.Asr.Provider.NUANCE to Dialect.Asr(
                    AsrKey.DAN_DNK,
                    "asr.speechservice.example",
                    Dialect.Asr.Provider.NUANCE),
                Dialect.Asr.Provider.SYSTEM to Dialect.Asr(
                    AsrKey.DA_DK,
                    null,
                    Dialect.Asr.Provider.SYSTEM)),
            0,
            setOf(
                Dialect.Feature.TEXT,
                Dialect.Feature.WEB,
                Dialect.Feature.VOICE,
                Dialect.Feature.LENS,
                Dialect.Feature.KEYBOARD_TRANSLATION))
        // One of the eight-member sets, which DE shares with every EN_, ES_, FR_ and PT_ entry and
        // with IT. Here CONJUGATION is listed before WEB while EN_US lists it later; setOf
        // membership does not depend on that order, and a repeated feature would collapse to one.
        DialectKey.DE -> Dialect(DialectKey.DE,
            listOf(
                Dialect.Voice(VoiceKey.EURGERMANFEMALE, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE),
                Dialect.Voice(VoiceKey.ANNA_ML, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE),
                Dialect.Voice(VoiceKey.PETRA_ML, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE),
                Dialect.Voice(VoiceKey.EURGERMANMALE, Dialect.Voice.Gender.MALE, Dialect.Voice.Provider.ITRANSLATE),
                Dialect.Voice(VoiceKey.MARKUS, Dialect.Voice.Gender.MALE, Dialect.Voice.Provider.ITRANSLATE),
                Dialect.Voice(VoiceKey.YANNICK, Dialect.Voice.Gender.MALE, Dialect.Voice.Provider.ITRANSLATE)),
            mapOf(
                Dialect.Asr.Provider.NUANCE to Dialect.Asr(
                    AsrKey.DEU_DEU,
                    "asr.speechservice.example",
                    Dialect.Asr.Provider.NUANCE),
                Dialect.Asr.Provider.SYSTEM to Dialect.Asr(
                    AsrKey.DE_DE,
                    null,
                    Dialect.Asr.Provider.SYSTEM)),
            0,
            setOf(
                Dialect.Feature.TEXT,
                Dialect.Feature.CONJUGATION,
                Dialect.Feature.WEB,
                Dialect.Feature.OFFLINE,
                Dialect.Feature.VOICE,
                Dialect.Feature.LENS,
                Dialect.Feature.PHRASEBOOK,
                Dialect.Feature.KEYBOARD_TRANSLATION))
        // Same shape as DA: three voices with female first, the usual Asr pair, and the
        // five-feature set without PHRASEBOOK, CONJUGATION or OFFLINE.
        DialectKey.EL -> Dialect(DialectKey.EL,
            listOf(
                Dialect.Voice(VoiceKey.EURGREEKFEMALE, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE),
                Dialect.Voice(VoiceKey.MELINA, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE),
                Dialect.Voice(VoiceKey.NIKOS, Dialect.Voice.Gender.MALE, Dialect.Voice.Provider.ITRANSLATE)),
            mapOf(
                Dialect.Asr.Provider.NUANCE to Dialect.Asr(
                    AsrKey.ELL_GRC,
                    "asr.speechservice.example",
                    Dialect.Asr.Provider.NUANCE),
                Dialect.Asr.Provider.SYSTEM to Dialect.Asr(
                    AsrKey.EL_GR,
                    null,
                    Dialect.Asr.Provider.SYSTEM)),
            0,
            setOf(
                Dialect.Feature.TEXT,
                Dialect.Feature.WEB,
                Dialect.Feature.VOICE,
                Dialect.Feature.LENS,
                Dialect.Feature.KEYBOARD_TRANSLATION))
        // Eight voices, six female then two male, the longest voice list in the table. Int 1
        // within the EN_ group, where EN_UK has 0 and EN_AU has 2.
        DialectKey.EN_US -> Dialect(DialectKey.EN_US,
            listOf(
                Dialect.Voice(VoiceKey.USENGLISHFEMALE, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE),
                Dialect.Voice(VoiceKey.AVA, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE),
                Dialect.Voice(VoiceKey.ALLISON, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE),
                Dialect.Voice(VoiceKey.SAMANTHA, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE),
                Dialect.Voice(VoiceKey.SUSAN, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE),
                Dialect.Voice(VoiceKey.ZOE, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE),
                Dialect.Voice(VoiceKey.USENGLISHMALE, Dialect.Voice.Gender.MALE, Dialect.Voice.Provider.ITRANSLATE),
                Dialect.Voice(VoiceKey.TOM, Dialect.Voice.Gender.MALE, Dialect.Voice.Provider.ITRANSLATE)),
            mapOf(
                Dialect.Asr.Provider.NUANCE to Dialect.Asr(
                    AsrKey.ENG_USA,
                    "asr.speechservice.example",
                    Dialect.Asr.Provider.NUANCE),
                Dialect.Asr.Provider.SYSTEM to Dialect.Asr(
                    AsrKey.EN_US,
                    null,
                    Dialect.Asr.Provider.SYSTEM)),
            1,
            setOf(
                Dialect.Feature.TEXT,
                Dialect.Feature.WEB,
                Dialect.Feature.VOICE,
                Dialect.Feature.OFFLINE,
                Dialect.Feature.CONJUGATION,
                Dialect.Feature.LENS,
                Dialect.Feature.PHRASEBOOK,
                Dialect.Feature.KEYBOARD_TRANSLATION))
        // Int 0 in the EN_ group, with three female and three male voices. The NUANCE key ENG_GBR
        // and SYSTEM key EN_GB are not spelled like the DialectKey EN_UK, so Asr keys cannot be
        // made by renaming the dialect key.
        DialectKey.EN_UK -> Dialect(DialectKey.EN_UK,
            listOf(
                Dialect.Voice(VoiceKey.UKENGLISHFEMALE, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE),
                Dialect.Voice(VoiceKey.KATE, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE),
                Dialect.Voice(VoiceKey.SERENA, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE),
                Dialect.Voice(VoiceKey.UKENGLISHMALE, Dialect.Voice.Gender.MALE, Dialect.Voice.Provider.ITRANSLATE),
                Dialect.Voice(VoiceKey.DANIEL, Dialect.Voice.Gender.MALE, Dialect.Voice.Provider.ITRANSLATE),
                Dialect.Voice(VoiceKey.OLIVER, Dialect.Voice.Gender.MALE, Dialect.Voice.Provider.ITRANSLATE)),
            mapOf(
                Dialect.Asr.Provider.NUANCE to Dialect.Asr(
                    AsrKey.ENG_GBR,
                    "asr.speechservice.example",
                    Dialect.Asr.Provider.NUANCE),
                Dialect.Asr.Provider.SYSTEM to Dialect.Asr(
                    AsrKey.EN_GB,
                    null,
                    Dialect.Asr.Provider.SYSTEM)),
            0,
            setOf(
                Dialect.Feature.TEXT,
                Dialect.Feature.WEB,
                Dialect.Feature.VOICE,
                Dialect.Feature.OFFLINE,
                Dialect.Feature.CONJUGATION,
                Dialect.Feature.LENS,
                Dialect.Feature.PHRASEBOOK,
                Dialect.Feature.KEYBOARD_TRANSLATION))
        // Int 2, completing the EN_ group as 1, 0, 2 across US, UK and AU. It has only three
        // voices but the same eight-member set as its siblings.
        DialectKey.EN_AU -> Dialect(DialectKey.EN_AU,
            listOf(
                Dialect.Voice(VoiceKey.AUENGLISHFEMALE, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE),
                Dialect.Voice(VoiceKey.KAREN, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE),
                Dialect.Voice(VoiceKey.LEE, Dialect.Voice.Gender.MALE, Dialect.Voice.Provider.ITRANSLATE)),
            mapOf(
                Dialect.Asr.Provider.NUANCE to Dialect.Asr(
                    AsrKey.ENG_AUS,
                    "asr.speechservice.example",
                    Dialect.Asr.Provider.NUANCE),
                Dialect.Asr.Provider.SYSTEM to Dialect.Asr(
                    AsrKey.EN_AU,
                    null,
                    Dialect.Asr.Provider.SYSTEM)),
            2,
            setOf(
                Dialect.Feature.TEXT,
                Dialect.Feature.WEB,
                Dialect.Feature.VOICE,
                Dialect.Feature.OFFLINE,
                Dialect.Feature.CONJUGATION,
                Dialect.Feature.LENS,
                Dialect.Feature.PHRASEBOOK,
                Dialect.Feature.KEYBOARD_TRANSLATION))
        // TEXT and KEYBOARD_TRANSLATION only. Each branch builds its own set, so adding a feature
        // here changes EO alone.
        DialectKey.EO -> Dialect(DialectKey.EO, null, null, 0, setOf(
                Dialect.Feature.TEXT,
                Dialect.Feature.KEYBOARD_TRANSLATION))
        // Only two voices, the generic USSPANISH female and male keys, which ES_MX reuses. Int 1
        // in the ES_ group; the set has all eight features.
        DialectKey.ES_US -> Dialect(DialectKey.ES_US,
            listOf(
                Dialect.Voice(VoiceKey.USSPANISHFEMALE, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE),
                Dialect.Voice(VoiceKey.USSPANISHMALE, Dialect.Voice.Gender.MALE, Dialect.Voice.Provider.ITRANSLATE)),
            mapOf(
                Dialect.Asr.Provider.NUANCE to Dialect.Asr(
                    AsrKey.SPA_USA,
                    "asr.speechservice.example",
                    Dialect.Asr.Provider.NUANCE),
                Dialect.Asr.Provider.SYSTEM to Dialect.Asr(
                    AsrKey.ES_US,
                    null,
                    Dialect.Asr.Provider.SYSTEM)),
            1,
            setOf(
                Dialect.Feature.TEXT,
                Dialect.Feature.WEB,
                Dialect.Feature.VOICE,
                Dialect.Feature.OFFLINE,
                Dialect.Feature.CONJUGATION,
                Dialect.Feature.LENS,
                Dialect.Feature.PHRASEBOOK,
                Dialect.Feature.KEYBOARD_TRANSLATION))
        // Int 0 in the ES_ group, with its own EUR-prefixed and named voices rather than the
        // USSPANISH ones. Two of each gender, female first.
        DialectKey.ES_ES -> Dialect(DialectKey.ES_ES,
            listOf(
                Dialect.Voice(VoiceKey.EURSPANISHFEMALE, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE),
                Dialect.Voice(VoiceKey.MONICA, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE),
                Dialect.Voice(VoiceKey.EURSPANISHMALE, Dialect.Voice.Gender.MALE, Dialect.Voice.Provider.ITRANSLATE),
                Dialect.Voice(VoiceKey.JORGE, Dialect.Voice.Gender.MALE, Dialect.Voice.Provider.ITRANSLATE)),
            mapOf(
                Dialect.Asr.Provider.NUANCE to Dialect.Asr(
                    AsrKey.SPA_ESP,
                    "asr.speechservice.example",
                    Dialect.Asr.Provider.NUANCE),
                Dialect.Asr.Provider.SYSTEM to Dialect.Asr(
                    AsrKey.ES_ES,
                    null,
                    Dialect.Asr.Provider.SYSTEM)),
            0,
            setOf(
                Dialect.Feature.TEXT,
                Dialect.Feature.WEB,
                Dialect.Feature.VOICE,
                Dialect.Feature.OFFLINE,
                Dialect.Feature.CONJUGATION,
                Dialect.Feature.LENS,
                Dialect.Feature.PHRASEBOOK,
                Dialect.Feature.KEYBOARD_TRANSLATION))
        // Int 2. Reuses USSPANISHFEMALE and USSPANISHMALE from ES_US and inserts named voices so
        // that the three female voices still precede the two male ones. The NUANCE key SPA_XLA
        // does not follow the DialectKey suffix.
        DialectKey.ES_MX -> Dialect(DialectKey.ES_MX,
            listOf(
                Dialect.Voice(VoiceKey.USSPANISHFEMALE, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE),
                Dialect.Voice(VoiceKey.ANGELICA, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE),
                Dialect.Voice(VoiceKey.PAULINA, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE),
                Dialect.Voice(VoiceKey.USSPANISHMALE, Dialect.Voice.Gender.MALE, Dialect.Voice.Provider.ITRANSLATE),
                Dialect.Voice(VoiceKey.JUAN, Dialect.Voice.Gender.MALE, Dialect.Voice.Provider.ITRANSLATE)),
            mapOf(
                Dialect.Asr.Provider.NUANCE to Dialect.Asr(
                    AsrKey.SPA_XLA,
                    "asr.speechservice.example",
                    Dialect.Asr.Provider.NUANCE),
                Dialect.Asr.Provider.SYSTEM to Dialect.Asr(
                    AsrKey.ES_MX,
                    null,
                    Dialect.Asr.Provider.SYSTEM)),
            2,
            setOf(
                Dialect.Feature.TEXT,
                Dialect.Feature.WEB,
                Dialect.Feature.VOICE,
                Dialect.Feature.OFFLINE,
                Dialect.Feature.CONJUGATION,
                Dialect.Feature.LENS,
                Dialect.Feature.PHRASEBOOK,
                Dialect.Feature.KEYBOARD_TRANSLATION))
        // Same four features as BG: WEB and LENS without any speech data.
        DialectKey.ET -> Dialect(DialectKey.ET, null, null, 0, setOf(
                Dialect.Feature.TEXT,
                Dialect.Feature.WEB,
                Dialect.Feature.LENS,
                Dialect.Feature.KEYBOARD_TRANSLATION))
        // A single female voice with a null Asr map and no VOICE feature, like CY. Its set matches
        // GL's.
        DialectKey.EU -> Dialect(DialectKey.EU,
            listOf(
                Dialect.Voice(VoiceKey.MIREN, Dialect.Voice.Gender.FEMALE,
                    Dialect.Voice.Provider.ITRANSLATE)),
            null,
            0,
            setOf(
                Dialect.Feature.TEXT,
                Dialect.Feature.KEYBOARD_TRANSLATION))
        // The two-member TEXT and KEYBOARD_TRANSLATION set, as for BN.
        DialectKey.FA -> Dialect(DialectKey.FA, null, null, 0, setOf(
                Dialect.Feature.TEXT,
                Dialect.Feature.KEYBOARD_TRANSLATION))
        // One female voice is enough for the full speech shape: an Asr map and VOICE are present
        // even though no male voice is listed.
        DialectKey.FI -> Dialect(DialectKey.FI,
            listOf(
                Dialect.Voice(VoiceKey.EURFINNISHFEMALE, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE)),
            mapOf(
                Dialect.Asr.Provider.NUANCE to Dialect.Asr(
                    AsrKey.FIN_FIN,
                    "asr.speechservice.example",
                    Dialect.Asr.Provider.NUANCE),
                Dialect.Asr.Provider.SYSTEM to Dialect.Asr(
                    AsrKey.FI_FI,
                    null,
                    Dialect.Asr.Provider.SYSTEM)),
            0,
            setOf(
                Dialect.Feature.TEXT,
                Dialect.Feature.WEB,
                Dialect.Feature.VOICE,
                Dialect.Feature.LENS,
                Dialect.Feature.KEYBOARD_TRANSLATION))
        // Int 0 in the FR_ group, whose other member FR_CA has 1. Three female voices then two
        // male, with the eight-member set.
        DialectKey.FR_FR -> Dialect(DialectKey.FR_FR,
            listOf(
                Dialect.Voice(VoiceKey.EURFRENCHFEMALE, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE),
                Dialect.Voice(VoiceKey.AUDREY_ML, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE),
                Dialect.Voice(VoiceKey.AURELIE, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE),
                Dialect.Voice(VoiceKey.EURFRENCHMALE, Dialect.Voice.Gender.MALE, Dialect.Voice.Provider.ITRANSLATE),
                Dialect.Voice(VoiceKey.THOMAS, Dialect.Voice.Gender.MALE, Dialect.Voice.Provider.ITRANSLATE)),
            mapOf(
                Dialect.Asr.Provider.NUANCE to Dialect.Asr(
                    AsrKey.FRA_FRA,
                    "asr.speechservice.example",
                    Dialect.Asr.Provider.NUANCE),
                Dialect.Asr.Provider.SYSTEM to Dialect.Asr(
                    AsrKey.FR_FR,
                    null,
                    Dialect.Asr.Provider.SYSTEM)),
            0,
            setOf(
                Dialect.Feature.TEXT,
                Dialect.Feature.WEB,
                Dialect.Feature.VOICE,
                Dialect.Feature.OFFLINE,
                Dialect.Feature.CONJUGATION,
                Dialect.Feature.LENS,
                Dialect.Feature.PHRASEBOOK,
                Dialect.Feature.KEYBOARD_TRANSLATION))
        // Int 1. None of its voice keys appear in FR_FR, so the two FR_ entries share no Voice.
        // The features are identical to FR_FR.
        DialectKey.FR_CA -> Dialect(DialectKey.FR_CA,
            listOf(
                Dialect.Voice(VoiceKey.CAFRENCHFEMALE, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE),
                Dialect.Voice(VoiceKey.AMELIE, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE),
                Dialect.Voice(VoiceKey.CHANTAL, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE),
                Dialect.Voice(VoiceKey.CAFRENCHMALE, Dialect.Voice.Gender.MALE, Dialect.Voice.Provider.ITRANSLATE),
                Dialect.Voice(VoiceKey.NICOLAS, Dialect.Voice.Gender.MALE, Dialect.Voice.Provider.ITRANSLATE)),
            mapOf(
                Dialect.Asr.Provider.NUANCE to Dialect.Asr(
                    AsrKey.FRA_CAN,
                    "asr.speechservice.example",
                    Dialect.Asr.Provider.NUANCE),
                Dialect.Asr.Provider.SYSTEM to Dialect.Asr(
                    AsrKey.FR_CA,
                    null,
                    Dialect.Asr.Provider.SYSTEM)),
            1,
            setOf(
                Dialect.Feature.TEXT,
                Dialect.Feature.WEB,
                Dialect.Feature.VOICE,
                Dialect.Feature.OFFLINE,
                Dialect.Feature.CONJUGATION,
                Dialect.Feature.LENS,
                Dialect.Feature.PHRASEBOOK,
                Dialect.Feature.KEYBOARD_TRANSLATION))
        // Text-only, matching the other entries that pass null, null and 0.
        DialectKey.GA -> Dialect(DialectKey.GA, null, null, 0, setOf(
                Dialect.Feature.TEXT))
        // One voice, no Asr map and no VOICE feature. GL is written like EU, with the Voice
        // arguments wrapped over two lines.
        DialectKey.GL -> Dialect(DialectKey.GL,
            listOf(Dialect.Voice(VoiceKey.CARMELA, Dialect.Voice.Gender.FEMALE,
                Dialect.Voice.Provider.ITRANSLATE)),
            null,
            0,
            setOf(
                Dialect.Feature.TEXT,
                Dialect.Feature.KEYBOARD_TRANSLATION))
        // TEXT alone, with no voices or Asr map.
        DialectKey.GU -> Dialect(DialectKey.GU, null, null, 0, setOf(
                Dialect.Feature.TEXT))
        // Same minimal shape as GU.
        DialectKey.HA -> Dialect(DialectKey.HA, null, null, 0, setOf(
                Dialect.Feature.TEXT))
        // One female voice plus an Asr map and WEB, but neither LENS nor PHRASEBOOK. Among entries
        // with an Asr map, only HI, MS, TH and the AR_ entries lack LENS.
        DialectKey.HI -> Dialect(DialectKey.HI,
            listOf(
                Dialect.Voice(VoiceKey.LEKHA, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE)),
            mapOf(
                Dialect.Asr.Provider.NUANCE to Dialect.Asr(
                    AsrKey.HIN_IND,
                    "asr.speechservice.example",
                    Dialect.Asr.Provider.NUANCE),
                Dialect.Asr.Provider.SYSTEM to Dialect.Asr(
                    AsrKey.HI_IN,
                    null,
                    Dialect.Asr.Provider.SYSTEM)),
            0,
            setOf(
                Dialect.Feature.TEXT,
                Dialect.Feature.WEB,
                Dialect.Feature.VOICE,
                Dialect.Feature.KEYBOARD_TRANSLATION))
        // TEXT only. The three-letter key needs no special handling because the when matches the
        // enum constant, not its name.
        DialectKey.HMN -> Dialect(DialectKey.HMN, null, null, 0, setOf(
                Dialect.Feature.TEXT))
        // Voices are null, yet the Asr map is set and VOICE is listed. HR, MS, UK and VI are the
        // entries in this state, so code reading voices for a VOICE dialect must accept null.
        DialectKey.HR -> Dialect(DialectKey.HR,
            null,
            mapOf(
                Dialect.Asr.Provider.NUANCE to Dialect.Asr(
                    AsrKey.HRV_HRV,
                    "asr.speechservice.example",
                    Dialect.Asr.Provider.NUANCE),
                Dialect.Asr.Provider.SYSTEM to Dialect.Asr(
                    AsrKey.HR_HR,
                    null,
                    Dialect.Asr.Provider.SYSTEM)),
            0,
            setOf(
                Dialect.Feature.TEXT,
                Dialect.Feature.WEB,
                Dialect.Feature.VOICE,
                Dialect.Feature.LENS,
                Dialect.Feature.KEYBOARD_TRANSLATION))
        // Minimal text-only entry.
        DialectKey.HT -> Dialect(DialectKey.HT, null, null, 0, setOf(
                Dialect.Feature.TEXT))
        // Two female voices and no male one, with the CS feature set.
        DialectKey.HU -> Dialect(DialectKey.HU,
            listOf(
                Dialect.Voice(VoiceKey.HUHUNGARIANFEMALE, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE),
                Dialect.Voice(VoiceKey.MARISKA, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE)),
            mapOf(
                Dialect.Asr.Provider.NUANCE to Dialect.Asr(
                    AsrKey.HUN_HUN,
                    "asr.speechservice.example",
                    Dialect.Asr.Provider.NUANCE),
                Dialect.Asr.Provider.SYSTEM to Dialect.Asr(
                    AsrKey.HU_HU,
                    null,
                    Dialect.Asr.Provider.SYSTEM)),
            0,
            setOf(
                Dialect.Feature.TEXT,
                Dialect.Feature.WEB,
                Dialect.Feature.VOICE,
                Dialect.Feature.LENS,
                Dialect.Feature.KEYBOARD_TRANSLATION))
        // Two-member set, like BN.
        DialectKey.HY -> Dialect(DialectKey.HY, null, null, 0, setOf(
                Dialect.Feature.TEXT,
                Dialect.Feature.KEYBOARD_TRANSLATION))
        // One female voice; the set is CS's plus PHRASEBOOK, the same as PL, RO, RU and TR.
        DialectKey.ID -> Dialect(DialectKey.ID,
            listOf(
                Dialect.Voice(VoiceKey.DAMAYANTI, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE)),
            mapOf(
                Dialect.Asr.Provider.NUANCE to Dialect.Asr(
                    AsrKey.IND_IDN,
                    "asr.speechservice.example",
                    Dialect.Asr.Provider.NUANCE),
                Dialect.Asr.Provider.SYSTEM to Dialect.Asr(
                    AsrKey.ID_ID,
                    null,
                    Dialect.Asr.Provider.SYSTEM)),
            0,
            setOf(
                Dialect.Feature.TEXT,
                Dialect.Feature.WEB,
                Dialect.Feature.VOICE,
                Dialect.Feature.LENS,
                Dialect.Feature.PHRASEBOOK,
                Dialect.Feature.KEYBOARD_TRANSLATION))
        // TEXT only.
        DialectKey.IG -> Dialect(DialectKey.IG, null, null, 0, setOf(
                Dialect.Feature.TEXT))
        // Has both a female and a male voice but no Asr map and no VOICE. Its set equals AZ's,
        // making IS the only member of that set with voices.
        DialectKey.IS -> Dialect(DialectKey.IS,
            listOf(
                Dialect.Voice(VoiceKey.IS_FEMALE, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE),
                Dialect.Voice(VoiceKey.IS_MALE, Dialect.Voice.Gender.MALE, Dialect.Voice.Provider.ITRANSLATE)),
            null,
            0,
            setOf(
                Dialect.Feature.TEXT,
                Dialect.Feature.LENS,
                Dialect.Feature.KEYBOARD_TRANSLATION))
        // Four female voices then two male, with the eight-member set. Int 0, as for every key
        // outside the five groups that use 1 or 2.
        DialectKey.IT -> Dialect(DialectKey.IT,
            listOf(
                Dialect.Voice(VoiceKey.EURITALIANFEMALE, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE),
                Dialect.Voice(VoiceKey.PAOLA, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE),
                Dialect.Voice(VoiceKey.FEDERICA, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE),
                Dialect.Voice(VoiceKey.ALICE_ML, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE),
                Dialect.Voice(VoiceKey.EURITALIANMALE, Dialect.Voice.Gender.MALE, Dialect.Voice.Provider.ITRANSLATE),
                Dialect.Voice(VoiceKey.LUCA, Dialect.Voice.Gender.MALE, Dialect.Voice.Provider.ITRANSLATE)),
            mapOf(
                Dialect.Asr.Provider.NUANCE to Dialect.Asr(
                    AsrKey.ITA_ITA,
                    "asr.speechservice.example",
                    Dialect.Asr.Provider.NUANCE),
                Dialect.Asr.Provider.SYSTEM to Dialect.Asr(
                    AsrKey.IT_IT,
                    null,
                    Dialect.Asr.Provider.SYSTEM)),
            0,
            setOf(
                Dialect.Feature.TEXT,
                Dialect.Feature.CONJUGATION,
                Dialect.Feature.WEB,
                Dialect.Feature.OFFLINE,
                Dialect.Feature.VOICE,
                Dialect.Feature.LENS,
                Dialect.Feature.PHRASEBOOK,
                Dialect.Feature.KEYBOARD_TRANSLATION))
        // The SYSTEM key HE_IL and the NUANCE key HEB_ISR are spelled unlike IW, so each Asr key
        // has to be written out per entry. The set matches CS.
        DialectKey.IW -> Dialect(DialectKey.IW,
            listOf(
                Dialect.Voice(VoiceKey.CARMIT, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE)),
            mapOf(
                Dialect.Asr.Provider.NUANCE to Dialect.Asr(
                    AsrKey.HEB_ISR,
                    "asr.speechservice.example",
                    Dialect.Asr.Provider.NUANCE),
                Dialect.Asr.Provider.SYSTEM to Dialect.Asr(
                    AsrKey.HE_IL,
                    null,
                    Dialect.Asr.Provider.SYSTEM)),
            0,
            setOf(
                Dialect.Feature.TEXT,
                Dialect.Feature.WEB,
                Dialect.Feature.VOICE,
                Dialect.Feature.LENS,
                Dialect.Feature.KEYBOARD_TRANSLATION))
        // Voices, an Asr map and PHRASEBOOK, but no KEYBOARD_TRANSLATION. JA, KO and the three ZH_
        // entries are the entries with an Asr map that omit it.
        DialectKey.JA -> Dialect(DialectKey.JA,
            listOf(
                Dialect.Voice(VoiceKey.JPJAPANESEFEMALE, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE),
                Dialect.Voice(VoiceKey.KYOKO, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE),
                Dialect.Voice(VoiceKey.JPJAPANESEMALE, Dialect.Voice.Gender.MALE, Dialect.Voice.Provider.ITRANSLATE),
                Dialect.Voice(VoiceKey.OTOYA, Dialect.Voice.Gender.MALE, Dialect.Voice.Provider.ITRANSLATE)),
            mapOf(
                Dialect.Asr.Provider.NUANCE to Dialect.Asr(
                    AsrKey.JPN_JPN,
                    "asr.speechservice.example",
                    Dialect.Asr.Provider.NUANCE),
                Dialect.Asr.Provider.SYSTEM to Dialect.Asr(
                    AsrKey.JA_JP,
                    null,
                    Dialect.Asr.Provider.SYSTEM)),
            0,
            setOf(
                Dialect.Feature.TEXT,
                Dialect.Feature.WEB,
                Dialect.Feature.VOICE,
                Dialect.Feature.LENS,
                Dialect.Feature.PHRASEBOOK))
        // TEXT only.
        DialectKey.JW -> Dialect(DialectKey.JW, null, null, 0, setOf(
                Dialect.Feature.TEXT))
        // Two-member set.
        DialectKey.KA -> Dialect(DialectKey.KA, null, null, 0, setOf(
                Dialect.Feature.TEXT,
                Dialect.Feature.KEYBOARD_TRANSLATION))
        // AZ's three-member set.
        DialectKey.KK -> Dialect(DialectKey.KK, null, null, 0, setOf(
                Dialect.Feature.TEXT,
                Dialect.Feature.LENS,
                Dialect.Feature.KEYBOARD_TRANSLATION))
        // Two-member set.
        DialectKey.KM -> Dialect(DialectKey.KM, null, null, 0, setOf(
                Dialect.Feature.TEXT,
                Dialect.Feature.KEYBOARD_TRANSLATION))
        // Same TEXT and KEYBOARD_TRANSLATION pair.
        DialectKey.KN -> Dialect(DialectKey.KN, null, null, 0, setOf(
                Dialect.Feature.TEXT,
                Dialect.Feature.KEYBOARD_TRANSLATION))
        // Two female voices then one male. Four features, lacking both PHRASEBOOK and
        // KEYBOARD_TRANSLATION, so KO's set is the smallest among entries with an Asr map.
        DialectKey.KO -> Dialect(DialectKey.KO,
            listOf(
                Dialect.Voice(VoiceKey.KRKOREANFEMALE, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE),
                Dialect.Voice(VoiceKey.SORA, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE),
                Dialect.Voice(VoiceKey.KRKOREANMALE, Dialect.Voice.Gender.MALE, Dialect.Voice.Provider.ITRANSLATE)),
            mapOf(
                Dialect.Asr.Provider.NUANCE to Dialect.Asr(
                    AsrKey.KOR_KOR,
                    "asr.speechservice.example",
                    Dialect.Asr.Provider.NUANCE),
                Dialect.Asr.Provider.SYSTEM to Dialect.Asr(
                    AsrKey.KO_KR,
                    null,
                    Dialect.Asr.Provider.SYSTEM)),
            0,
            setOf(
                Dialect.Feature.TEXT,
                Dialect.Feature.WEB,
                Dialect.Feature.VOICE,
                Dialect.Feature.LENS))
        // Minimal text-only entry.
        DialectKey.LA -> Dialect(DialectKey.LA, null, null, 0, setOf(
                Dialect.Feature.TEXT))
        // Two-member set.
        DialectKey.LO -> Dialect(DialectKey.LO, null, null, 0, setOf(
                Dialect.Feature.TEXT,
                Dialect.Feature.KEYBOARD_TRANSLATION))
        // BG's four-member set, with no speech data.
        DialectKey.LT -> Dialect(DialectKey.LT, null, null, 0, setOf(
                Dialect.Feature.TEXT,
                Dialect.Feature.WEB,
                Dialect.Feature.LENS,
                Dialect.Feature.KEYBOARD_TRANSLATION))
        // Identical arguments to LT apart from the key.
        DialectKey.LV -> Dialect(DialectKey.LV, null, null, 0, setOf(
                Dialect.Feature.TEXT,
                Dialect.Feature.WEB,
                Dialect.Feature.LENS,
                Dialect.Feature.KEYBOARD_TRANSLATION))
        // TEXT only.
        DialectKey.MG -> Dialect(DialectKey.MG, null, null, 0, setOf(
                Dialect.Feature.TEXT))
        // Same shape as MG.
        DialectKey.MI -> Dialect(DialectKey.MI, null, null, 0, setOf(
                Dialect.Feature.TEXT))
        // AZ's set.
        DialectKey.MK -> Dialect(DialectKey.MK, null, null, 0, setOf(
                Dialect.Feature.TEXT,
                Dialect.Feature.LENS,
                Dialect.Feature.KEYBOARD_TRANSLATION))
        // Two-member set.
        DialectKey.ML -> Dialect(DialectKey.ML, null, null, 0, setOf(
                Dialect.Feature.TEXT,
                Dialect.Feature.KEYBOARD_TRANSLATION))
        // AZ's set.
        DialectKey.MN -> Dialect(DialectKey.MN, null, null, 0, setOf(
                Dialect.Feature.TEXT,
                Dialect.Feature.LENS,
                Dialect.Feature.KEYBOARD_TRANSLATION))
        // Two-member set.
        DialectKey.MR -> Dialect(DialectKey.MR, null, null, 0, setOf(
                Dialect.Feature.TEXT,
                Dialect.Feature.KEYBOARD_TRANSLATION))
        // Null voices with an Asr map and VOICE, like HR, but also without LENS. The layout
        // differs from neighbouring branches, yet each argument keeps its usual position; the
        // NUANCE key is ZLM_MYS.
        DialectKey.MS -> Dialect(DialectKey.MS,
                null,
                mapOf(
                    Dialect.Asr.Provider.NUANCE to Dialect.Asr(
                        AsrKey.ZLM_MYS,
                        "asr.speechservice.example",
                        Dialect.Asr.Provider.NUANCE
                    ),
                    Dialect.Asr.Provider.SYSTEM to Dialect.Asr(
                        AsrKey.MS_MY,
                        null,
                        Dialect.Asr.Provider.SYSTEM
                    )                ),
                0,
                setOf(
                Dialect.Feature.TEXT,
                Dialect.Feature.WEB,
                Dialect.Feature.VOICE,
                Dialect.Feature.KEYBOARD_TRANSLATION))
        // TEXT only.
        DialectKey.MT -> Dialect(DialectKey.MT, null, null, 0, setOf(
                Dialect.Feature.TEXT))
        // TEXT only.
        DialectKey.MY -> Dialect(DialectKey.MY, null, null, 0, setOf(
                Dialect.Feature.TEXT))
        // Two-member set.
        DialectKey.NE -> Dialect(DialectKey.NE, null, null, 0, setOf(
                Dialect.Feature.TEXT,
                Dialect.Feature.KEYBOARD_TRANSLATION))
        // CONJUGATION and PHRASEBOOK without OFFLINE. NL and SV share this seven-member set, the
        // only one that has CONJUGATION but not OFFLINE.
        DialectKey.NL -> Dialect(DialectKey.NL,
            listOf(
                Dialect.Voice(VoiceKey.EURDUTCHFEMALE, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE),
                Dialect.Voice(VoiceKey.CLAIRE, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE),
                Dialect.Voice(VoiceKey.XANDER, Dialect.Voice.Gender.MALE, Dialect.Voice.Provider.ITRANSLATE)),
            mapOf(
                Dialect.Asr.Provider.NUANCE to Dialect.Asr(
                    AsrKey.NLD_NLD,
                    "asr.speechservice.example",
                    Dialect.Asr.Provider.NUANCE),
                Dialect.Asr.Provider.SYSTEM to Dialect.Asr(
                    AsrKey.NL_NL,
                    null,
                    Dialect.Asr.Provider.SYSTEM)),
            0,
            setOf(
                Dialect.Feature.TEXT,
                Dialect.Feature.CONJUGATION,
                Dialect.Feature.WEB,
                Dialect.Feature.VOICE,
                Dialect.Feature.LENS,
                Dialect.Feature.PHRASEBOOK,
                Dialect.Feature.KEYBOARD_TRANSLATION))
        // The SYSTEM key NB_NO does not repeat the DialectKey name NO. Two female voices then one
        // male; the set matches CS.
        DialectKey.NO -> Dialect(DialectKey.NO,
            listOf(
                Dialect.Voice(VoiceKey.EURNORWEGIANFEMALE, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE),
                Dialect.Voice(VoiceKey.NORA, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE),
                Dialect.Voice(VoiceKey.HENRIK, Dialect.Voice.Gender.MALE, Dialect.Voice.Provider.ITRANSLATE)),
            mapOf(
                Dialect.Asr.Provider.NUANCE to Dialect.Asr(
                    AsrKey.NOR_NOR,
                    "asr.speechservice.example",
                    Dialect.Asr.Provider.NUANCE),
                Dialect.Asr.Provider.SYSTEM to Dialect.Asr(
                    AsrKey.NB_NO,
                    null,
                    Dialect.Asr.Provider.SYSTEM)),
            0,
            setOf(
                Dialect.Feature.TEXT,
                Dialect.Feature.WEB,
                Dialect.Feature.VOICE,
                Dialect.Feature.LENS,
                Dialect.Feature.KEYBOARD_TRANSLATION))
        // TEXT only.
        DialectKey.NY -> Dialect(DialectKey.NY, null, null, 0, setOf(
                Dialect.Feature.TEXT))
        // TEXT only.
        DialectKey.PA -> Dialect(DialectKey.PA, null, null, 0, setOf(
                Dialect.Feature.TEXT))
        // Three female voices followed by PL_MALE. PHRASEBOOK is included but not CONJUGATION or
        // OFFLINE.
        DialectKey.PL -> Dialect(DialectKey.PL,
            listOf(
                Dialect.Voice(VoiceKey.EURPOLISHFEMALE, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE),
                Dialect.Voice(VoiceKey.EWA, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE),
                Dialect.Voice(VoiceKey.ZOSIA, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE),
                Dialect.Voice(VoiceKey.PL_MALE, Dialect.Voice.Gender.MALE, Dialect.Voice.Provider.ITRANSLATE)),
            mapOf(
                Dialect.Asr.Provider.NUANCE to Dialect.Asr(
                    AsrKey.POL_POL,
                    "asr.speechservice.example",
                    Dialect.Asr.Provider.NUANCE),
                Dialect.Asr.Provider.SYSTEM to Dialect.Asr(
                    AsrKey.PL_PL,
                    null,
                    Dialect.Asr.Provider.SYSTEM)),
            0,
            setOf(
                Dialect.Feature.TEXT,
                Dialect.Feature.WEB,
                Dialect.Feature.VOICE,
                Dialect.Feature.LENS,
                Dialect.Feature.PHRASEBOOK,
                Dialect.Feature.KEYBOARD_TRANSLATION))
        // Int 0 in the PT_ group. Three female voices then one male, with all eight features.
        DialectKey.PT_PT -> Dialect(DialectKey.PT_PT,
            listOf(
                Dialect.Voice(VoiceKey.EURPORTUGUESEFEMALE, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE),
                Dialect.Voice(VoiceKey.CATARINA, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE),
                Dialect.Voice(VoiceKey.JOANA, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE),
                Dialect.Voice(VoiceKey.EURPORTUGUESEMALE, Dialect.Voice.Gender.MALE, Dialect.Voice.Provider.ITRANSLATE)),
            mapOf(
                Dialect.Asr.Provider.NUANCE to Dialect.Asr(
                    AsrKey.POR_PRT,
                    "asr.speechservice.example",
                    Dialect.Asr.Provider.NUANCE),
                Dialect.Asr.Provider.SYSTEM to Dialect.Asr(
                    AsrKey.PT_PT,
                    null,
                    Dialect.Asr.Provider.SYSTEM)),
            0,
            setOf(
                Dialect.Feature.TEXT,
                Dialect.Feature.WEB,
                Dialect.Feature.VOICE,
                Dialect.Feature.OFFLINE,
                Dialect.Feature.CONJUGATION,
                Dialect.Feature.LENS,
                Dialect.Feature.PHRASEBOOK,
                Dialect.Feature.KEYBOARD_TRANSLATION))
        // Int 1, the other PT_ entry. It has its own three voices and the same eight features as
        // PT_PT.
        DialectKey.PT_BR -> Dialect(DialectKey.PT_BR,
            listOf(
                Dialect.Voice(VoiceKey.BRPORTUGUESEFEMALE, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE),
                Dialect.Voice(VoiceKey.LUCIANA, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE),
                Dialect.Voice(VoiceKey.FELIPE, Dialect.Voice.Gender.MALE, Dialect.Voice.Provider.ITRANSLATE)),
            mapOf(
                Dialect.Asr.Provider.NUANCE to Dialect.Asr(
                    AsrKey.POR_BRA,
                    "asr.speechservice.example",
                    Dialect.Asr.Provider.NUANCE),
                Dialect.Asr.Provider.SYSTEM to Dialect.Asr(
                    AsrKey.PT_BR,
                    null,
                    Dialect.Asr.Provider.SYSTEM)),
            1,
            setOf(
                Dialect.Feature.TEXT,
                Dialect.Feature.WEB,
                Dialect.Feature.VOICE,
                Dialect.Feature.OFFLINE,
                Dialect.Feature.CONJUGATION,
                Dialect.Feature.LENS,
                Dialect.Feature.PHRASEBOOK,
                Dialect.Feature.KEYBOARD_TRANSLATION))
        // Only two voices, both female. Same six-member set as PL.
        DialectKey.RO -> Dialect(DialectKey.RO,
            listOf(
                Dialect.Voice(VoiceKey.SIMONA, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE),
                Dialect.Voice(VoiceKey.IOANA, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE)),
            mapOf(
                Dialect.Asr.Provider.NUANCE to Dialect.Asr(
                    AsrKey.RON_ROU,
                    "asr.speechservice.example",
                    Dialect.Asr.Provider.NUANCE),
                Dialect.Asr.Provider.SYSTEM to Dialect.Asr(
                    AsrKey.RO_RO,
                    null,
                    Dialect.Asr.Provider.SYSTEM)),
            0,
            setOf(
                Dialect.Feature.TEXT,
                Dialect.Feature.WEB,
                Dialect.Feature.VOICE,
                Dialect.Feature.LENS,
                Dialect.Feature.PHRASEBOOK,
                Dialect.Feature.KEYBOARD_TRANSLATION))
        // Three female then two male voices. Six features, like PL, RO, TR and ID.
        DialectKey.RU -> Dialect(DialectKey.RU,
            listOf(
                Dialect.Voice(VoiceKey.RURUSSIANFEMALE, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE),
                Dialect.Voice(VoiceKey.KATYA, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE),
                Dialect.Voice(VoiceKey.MILENA, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE),
                Dialect.Voice(VoiceKey.RURUSSIANMALE, Dialect.Voice.Gender.MALE, Dialect.Voice.Provider.ITRANSLATE),
                Dialect.Voice(VoiceKey.YURI, Dialect.Voice.Gender.MALE, Dialect.Voice.Provider.ITRANSLATE)),
            mapOf(
                Dialect.Asr.Provider.NUANCE to Dialect.Asr(
                    AsrKey.RUS_RUS,
                    "asr.speechservice.example",
                    Dialect.Asr.Provider.NUANCE),
                Dialect.Asr.Provider.SYSTEM to Dialect.Asr(
                    AsrKey.RU_RU,
                    null,
                    Dialect.Asr.Provider.SYSTEM)),
            0,
            setOf(
                Dialect.Feature.TEXT,
                Dialect.Feature.WEB,
                Dialect.Feature.VOICE,
                Dialect.Feature.LENS,
                Dialect.Feature.PHRASEBOOK,
                Dialect.Feature.KEYBOARD_TRANSLATION))
        // TEXT only.
        DialectKey.SI -> Dialect(DialectKey.SI, null, null, 0, setOf(
                Dialect.Feature.TEXT))
        // One female voice; the SYSTEM key is AsrKey.SK_SK. The set matches CS.
        DialectKey.SK -> Dialect(DialectKey.SK,
            listOf(
                Dialect.Voice(VoiceKey.LAURA, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE)),
            mapOf(
                Dialect.Asr.Provider.NUANCE to Dialect.Asr(
                    AsrKey.SLK_SVK,
                    "asr.speechservice.example",
                    Dialect.Asr.Provider.NUANCE),
                Dialect.Asr.Provider.SYSTEM to Dialect.Asr(
                    AsrKey.SK_SK,
                    null,
                    Dialect.Asr.Provider.SYSTEM)),
            0,
            setOf(
                Dialect.Feature.TEXT,
                Dialect.Feature.WEB,
                Dialect.Feature.VOICE,
                Dialect.Feature.LENS,
                Dialect.Feature.KEYBOARD_TRANSLATION))
        // BG's four-member set.
        DialectKey.SL -> Dialect(DialectKey.SL, null, null, 0, setOf(
                Dialect.Feature.TEXT,
                Dialect.Feature.WEB,
                Dialect.Feature.LENS,
                Dialect.Feature.KEYBOARD_TRANSLATION))
        // TEXT only.
        DialectKey.SO -> Dialect(DialectKey.SO, null, null, 0, setOf(
                Dialect.Feature.TEXT))
        // TEXT only.
        DialectKey.SQ -> Dialect(DialectKey.SQ, null, null, 0, setOf(
                Dialect.Feature.TEXT))
        // AZ's set.
        DialectKey.SR -> Dialect(DialectKey.SR, null, null, 0, setOf(
                Dialect.Feature.TEXT,
                Dialect.Feature.LENS,
                Dialect.Feature.KEYBOARD_TRANSLATION))
        // TEXT only.
        DialectKey.ST -> Dialect(DialectKey.ST, null, null, 0, setOf(
                Dialect.Feature.TEXT))
        // TEXT only.
        DialectKey.SU -> Dialect(DialectKey.SU, null, null, 0, setOf(
                Dialect.Feature.TEXT))
        // Same seven-member set as NL: CONJUGATION and PHRASEBOOK without OFFLINE.
        DialectKey.SV -> Dialect(DialectKey.SV,
            listOf(
                Dialect.Voice(VoiceKey.SWSWEDISHFEMALE, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE),
                Dialect.Voice(VoiceKey.ALVA, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE),
                Dialect.Voice(VoiceKey.OSKAR, Dialect.Voice.Gender.MALE, Dialect.Voice.Provider.ITRANSLATE)),
            mapOf(
                Dialect.Asr.Provider.NUANCE to Dialect.Asr(
                    AsrKey.SWE_SWE,
                    "asr.speechservice.example",
                    Dialect.Asr.Provider.NUANCE),
                Dialect.Asr.Provider.SYSTEM to Dialect.Asr(
                    AsrKey.SV_SE,
                    null,
                    Dialect.Asr.Provider.SYSTEM)),
            0,
            setOf(
                Dialect.Feature.TEXT,
                Dialect.Feature.CONJUGATION,
                Dialect.Feature.WEB,
                Dialect.Feature.VOICE,
                Dialect.Feature.LENS,
                Dialect.Feature.PHRASEBOOK,
                Dialect.Feature.KEYBOARD_TRANSLATION))
        // Two-member set.
        DialectKey.SW -> Dialect(DialectKey.SW, null, null, 0, setOf(
                Dialect.Feature.TEXT,
                Dialect.Feature.KEYBOARD_TRANSLATION))
        // Two-member set.
        DialectKey.TA -> Dialect(DialectKey.TA, null, null, 0, setOf(
                Dialect.Feature.TEXT,
                Dialect.Feature.KEYBOARD_TRANSLATION))
        // Two-member set.
        DialectKey.TE -> Dialect(DialectKey.TE, null, null, 0, setOf(
                Dialect.Feature.TEXT,
                Dialect.Feature.KEYBOARD_TRANSLATION))
        // TEXT only.
        DialectKey.TG -> Dialect(DialectKey.TG, null, null, 0, setOf(
                Dialect.Feature.TEXT))
        // Two female voices with PHRASEBOOK but without LENS. It is one of the few Asr entries
        // missing LENS, alongside HI, MS and the AR_ entries.
        DialectKey.TH -> Dialect(DialectKey.TH,
            listOf(
                Dialect.Voice(VoiceKey.KANYA, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE),
                Dialect.Voice(VoiceKey.NARISA, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE)),
            mapOf(
                Dialect.Asr.Provider.NUANCE to Dialect.Asr(
                    AsrKey.THA_THA,
                    "asr.speechservice.example",
                    Dialect.Asr.Provider.NUANCE),
                Dialect.Asr.Provider.SYSTEM to Dialect.Asr(
                    AsrKey.TH_TH,
                    null,
                    Dialect.Asr.Provider.SYSTEM)),
            0,
            setOf(
                Dialect.Feature.TEXT,
                Dialect.Feature.WEB,
                Dialect.Feature.VOICE,
                Dialect.Feature.PHRASEBOOK,
                Dialect.Feature.KEYBOARD_TRANSLATION))
        // TEXT and LENS without KEYBOARD_TRANSLATION. No other entry has exactly this pair.
        DialectKey.TL -> Dialect(DialectKey.TL, null, null, 0, setOf(
                Dialect.Feature.TEXT,
                Dialect.Feature.LENS))
        // Two female then two male voices. Same six features as PL.
        DialectKey.TR -> Dialect(DialectKey.TR,
            listOf(
                Dialect.Voice(VoiceKey.EURTURKISHFEMALE, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE),
                Dialect.Voice(VoiceKey.YELDA, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE),
                Dialect.Voice(VoiceKey.EURTURKISHMALE, Dialect.Voice.Gender.MALE, Dialect.Voice.Provider.ITRANSLATE),
                Dialect.Voice(VoiceKey.CEM, Dialect.Voice.Gender.MALE, Dialect.Voice.Provider.ITRANSLATE)),
            mapOf(
                Dialect.Asr.Provider.NUANCE to Dialect.Asr(
                    AsrKey.TUR_TUR,
                    "asr.speechservice.example",
                    Dialect.Asr.Provider.NUANCE),
                Dialect.Asr.Provider.SYSTEM to Dialect.Asr(
                    AsrKey.TR_TR,
                    null,
                    Dialect.Asr.Provider.SYSTEM)),
            0,
            setOf(
                Dialect.Feature.TEXT,
                Dialect.Feature.WEB,
                Dialect.Feature.VOICE,
                Dialect.Feature.LENS,
                Dialect.Feature.PHRASEBOOK,
                Dialect.Feature.KEYBOARD_TRANSLATION))
        // Null voices with an Asr map and VOICE, as for HR. UK is its own DialectKey constant,
        // separate from EN_UK; its SYSTEM key is UK_UA.
        DialectKey.UK -> Dialect(DialectKey.UK,
                null,
                mapOf(
                    Dialect.Asr.Provider.NUANCE to Dialect.Asr(
                        AsrKey.UKR_UKR,
                        "asr.speechservice.example",
                        Dialect.Asr.Provider.NUANCE
                    ),
                    Dialect.Asr.Provider.SYSTEM to Dialect.Asr(
                        AsrKey.UK_UA,
                        null,
                        Dialect.Asr.Provider.SYSTEM
                    )                ),
                0,
                setOf(
                Dialect.Feature.TEXT,
                Dialect.Feature.WEB,
                Dialect.Feature.VOICE,
                Dialect.Feature.LENS,
                Dialect.Feature.KEYBOARD_TRANSLATION))
        // UR is the only entry with WEB but neither VOICE nor LENS.
        DialectKey.UR -> Dialect(DialectKey.UR, null, null, 0, setOf(
                Dialect.Feature.TEXT,
                Dialect.Feature.WEB,
                Dialect.Feature.KEYBOARD_TRANSLATION))
        // AZ's set.
        DialectKey.UZ -> Dialect(DialectKey.UZ, null, null, 0, setOf(
                Dialect.Feature.TEXT,
                Dialect.Feature.LENS,
                Dialect.Feature.KEYBOARD_TRANSLATION))
        // Same shape and features as UK: null voices, the usual Asr pair, and VOICE listed.
        DialectKey.VI -> Dialect(DialectKey.VI,
                null,
                mapOf(
                    Dialect.Asr.Provider.NUANCE to Dialect.Asr(
                        AsrKey.VIE_VNM,
                        "asr.speechservice.example",
                        Dialect.Asr.Provider.NUANCE
                    ),
                    Dialect.Asr.Provider.SYSTEM to Dialect.Asr(
                        AsrKey.VI_VN,
                        null,
                        Dialect.Asr.Provider.SYSTEM
                    )                ),
                0,
                setOf(
                Dialect.Feature.TEXT,
                Dialect.Feature.WEB,
                Dialect.Feature.VOICE,
                Dialect.Feature.LENS,
                Dialect.Feature.KEYBOARD_TRANSLATION))
        // TEXT only.
        DialectKey.YI -> Dialect(DialectKey.YI, null, null, 0, setOf(
                Dialect.Feature.TEXT))
        // TEXT only.
        DialectKey.YO -> Dialect(DialectKey.YO, null, null, 0, setOf(
                Dialect.Feature.TEXT))
        // The only ZH_ entry with OFFLINE, and the only entry anywhere that has OFFLINE without
        // CONJUGATION. The SYSTEM key CMN_HANS_CN is spelled unlike the DialectKey.
        DialectKey.ZH_CN -> Dialect(DialectKey.ZH_CN,
            listOf(
                Dialect.Voice(VoiceKey.CHCHINESEFEMALE, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE),
                Dialect.Voice(VoiceKey.TIAN_TIAN, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE),
                Dialect.Voice(VoiceKey.CHCHINESEMALE, Dialect.Voice.Gender.MALE, Dialect.Voice.Provider.ITRANSLATE)),
            mapOf(
                Dialect.Asr.Provider.NUANCE to Dialect.Asr(
                    AsrKey.CMN_CHN,
                    "asr.speechservice.example",
                    Dialect.Asr.Provider.NUANCE),
                Dialect.Asr.Provider.SYSTEM to Dialect.Asr(
                    AsrKey.CMN_HANS_CN,
                    null,
                    Dialect.Asr.Provider.SYSTEM)),
            0,
            setOf(
                Dialect.Feature.TEXT,
                Dialect.Feature.WEB,
                Dialect.Feature.VOICE,
                Dialect.Feature.OFFLINE,
                Dialect.Feature.LENS,
                Dialect.Feature.PHRASEBOOK))
        // Two female voices and five features, without OFFLINE or KEYBOARD_TRANSLATION. Int 0, as
        // for every ZH_ entry, so ZH_ is a prefix group with no nonzero Int.
        DialectKey.ZH_TW -> Dialect(DialectKey.ZH_TW,
            listOf(
                Dialect.Voice(VoiceKey.TWCHINESEFEMALE, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE),
                Dialect.Voice(VoiceKey.MEI_JIA, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE)),
            mapOf(
                Dialect.Asr.Provider.NUANCE to Dialect.Asr(
                    AsrKey.CMN_TWN,
                    "asr.speechservice.example",
                    Dialect.Asr.Provider.NUANCE),
                Dialect.Asr.Provider.SYSTEM to Dialect.Asr(
                    AsrKey.CMN_HANT_TW,
                    null,
                    Dialect.Asr.Provider.SYSTEM)),
            0,
            setOf(
                Dialect.Feature.TEXT,
                Dialect.Feature.WEB,
                Dialect.Feature.VOICE,
                Dialect.Feature.LENS,
                Dialect.Feature.PHRASEBOOK))
        // The NUANCE key YUE_CHN and SYSTEM key YUE_HANT_HK do not start with ZH. Same voice count
        // and features as ZH_TW.
        DialectKey.ZH_HK -> Dialect(DialectKey.ZH_HK,
            listOf(
                Dialect.Voice(VoiceKey.HKCHINESEFEMALE, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE),
                Dialect.Voice(VoiceKey.SIN_JI, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE)),
            mapOf(
                Dialect.Asr.Provider.NUANCE to Dialect.Asr(
                    AsrKey.YUE_CHN,
                    "asr.speechservice.example",
                    Dialect.Asr.Provider.NUANCE),
                Dialect.Asr.Provider.SYSTEM to Dialect.Asr(
                    AsrKey.YUE_HANT_HK,
                    null,
                    Dialect.Asr.Provider.SYSTEM)),
            0,
            setOf(
                Dialect.Feature.TEXT,
                Dialect.Feature.WEB,
                Dialect.Feature.VOICE,
                Dialect.Feature.LENS,
                Dialect.Feature.PHRASEBOOK))
        // Last branch, using the two-member set. Because the when has no else, any constant left
        // without a branch would stop compilation rather than fall through to a default.
        DialectKey.ZU -> Dialect(DialectKey.ZU, null, null, 0, setOf(
                Dialect.Feature.TEXT,
                Dialect.Feature.KEYBOARD_TRANSLATION))
    }
