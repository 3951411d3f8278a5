/*
 * Maps translation-kit enums onto one another with three exhaustive when tables that hold no state
 * and have no side effects. toLanguageKey folds a regional DialectKey into its LanguageKey, and
 * toIso6392Code turns that LanguageKey into an Iso6392Code constant. A caller chains the two to go
 * from dialect to code: EN_AU gives EN and then ENG. toWritingDirection reads the DialectKey
 * itself and does not go through either of the other tables, so its answer cannot drift with them.
 * None of the tables has an else branch, so each table must be kept in step with its enum; a
 * constant a table does not list stops compilation.
 */
package app.dialects

import com.cynolor.translationkit.dialects.Dialect
import com.cynolor.translationkit.dialects.DialectKey
import com.cynolor.translationkit.dialects.Iso6392Code
import com.cynolor.translationkit.dialects.LanguageKey

/**
 * Folds each regional dialect into its base language and maps every other key to the LanguageKey
 * spelled the same. The mapping is many-to-one: three Arabic, three English and three Spanish
 * dialects fold into AR, EN and ES, and two French and two Portuguese dialects fold into FR and
 * PT. After this call, the region cannot be recovered from the result. Chinese is the one regional
 * group that stays split, into ZH_CN and ZH_TW, and AUTO passes through unchanged.
 */
fun DialectKey.toLanguageKey() : LanguageKey {
	return when(this) {
		DialectKey.AF    -> LanguageKey.AF
		// For example, AR_EG returns AR, the same value as AR_AE and AR_SA, so all Arabic callers
		// share one language key from here on.
		DialectKey.AR_AE -> LanguageKey.AR
		DialectKey.AR_EG -> LanguageKey.AR
		DialectKey.AR_SA -> LanguageKey.AR
		// AUTO is kept as AUTO rather than resolved to a language, so an undetected source
		// language stays undetected through this call and on into toIso6392Code.
		DialectKey.AUTO  -> LanguageKey.AUTO
		DialectKey.AZ    -> LanguageKey.AZ
		DialectKey.BE    -> LanguageKey.BE
		DialectKey.BG    -> LanguageKey.BG
		DialectKey.BN    -> LanguageKey.BN
		DialectKey.BS    -> LanguageKey.BS
		DialectKey.CA    -> LanguageKey.CA
		DialectKey.CEB   -> LanguageKey.CEB
		DialectKey.CS    -> LanguageKey.CS
		DialectKey.CY    -> LanguageKey.CY
		DialectKey.DA    -> LanguageKey.DA
		DialectKey.DE    -> LanguageKey.DE
		DialectKey.EL    -> LanguageKey.EL
		DialectKey.EN_AU -> LanguageKey.EN
		DialectKey.EN_UK -> LanguageKey.EN
		DialectKey.EN_US -> LanguageKey.EN
		DialectKey.EO    -> LanguageKey.EO
		DialectKey.ES_ES -> LanguageKey.ES
		DialectKey.ES_MX -> LanguageKey.ES
		DialectKey.ES_US -> LanguageKey.ES
		DialectKey.ET    -> LanguageKey.ET
		DialectKey.EU    -> LanguageKey.EU
		DialectKey.FA    -> LanguageKey.FA
		DialectKey.FI    -> LanguageKey.FI
		DialectKey.FR_CA -> LanguageKey.FR
		DialectKey.FR_FR -> LanguageKey.FR
		DialectKey.GA    -> LanguageKey.GA
		DialectKey.GL    -> LanguageKey.GL
		DialectKey.GU    -> LanguageKey.GU
		DialectKey.HA    -> LanguageKey.HA
		DialectKey.HI    -> LanguageKey.HI
		DialectKey.HMN   -> LanguageKey.HMN
		DialectKey.HR    -> LanguageKey.HR
		DialectKey.HT    -> LanguageKey.HT
		DialectKey.HU    -> LanguageKey.HU
		DialectKey.HY    -> LanguageKey.HY
		DialectKey.ID    -> LanguageKey.ID
		DialectKey.IG    -> LanguageKey.IG
		DialectKey.IS    -> LanguageKey.IS
		DialectKey.IT    -> LanguageKey.IT
		DialectKey.IW    -> LanguageKey.IW
		DialectKey.JA    -> LanguageKey.JA
		DialectKey.JW    -> LanguageKey.JW
		DialectKey.KA    -> LanguageKey.KA
		DialectKey.KK    -> LanguageKey.KK
		DialectKey.KM    -> LanguageKey.KM
		DialectKey.KN    -> LanguageKey.KN
		DialectKey.KO    -> LanguageKey.KO
		DialectKey.LA    -> LanguageKey.LA
		DialectKey.LO    -> LanguageKey.LO
		DialectKey.LT    -> LanguageKey.LT
		DialectKey.LV    -> LanguageKey.LV
		DialectKey.MG    -> LanguageKey.MG
		DialectKey.MI    -> LanguageKey.MI
		DialectKey.MK    -> LanguageKey.MK
		DialectKey.ML    -> LanguageKey.ML
		DialectKey.MN    -> LanguageKey.MN
		DialectKey.MR    -> LanguageKey.MR
		DialectKey.MS    -> LanguageKey.MS
		DialectKey.MT    -> LanguageKey.MT
		DialectKey.MY    -> LanguageKey.MY
		DialectKey.NE    -> LanguageKey.NE
		DialectKey.NL    -> LanguageKey.NL
		DialectKey.NO    -> LanguageKey.NO
		DialectKey.NY    -> LanguageKey.NY
		DialectKey.PA    -> LanguageKey.PA
		DialectKey.PL    -> LanguageKey.PL
		// PT_BR and PT_PT both become PT, which toIso6392Code then turns into POR for either
		// dialect.
		DialectKey.PT_BR -> LanguageKey.PT
		DialectKey.PT_PT -> LanguageKey.PT
		DialectKey.RO    -> LanguageKey.RO
		DialectKey.RU    -> LanguageKey.RU
		DialectKey.SI    -> LanguageKey.SI
		DialectKey.SK    -> LanguageKey.SK
		DialectKey.SL    -> LanguageKey.SL
		DialectKey.SO    -> LanguageKey.SO
		DialectKey.SQ    -> LanguageKey.SQ
		DialectKey.SR    -> LanguageKey.SR
		DialectKey.ST    -> LanguageKey.ST
		DialectKey.SU    -> LanguageKey.SU
		DialectKey.SV    -> LanguageKey.SV
		DialectKey.SW    -> LanguageKey.SW
		DialectKey.TA    -> LanguageKey.TA
		DialectKey.TE    -> LanguageKey.TE
		DialectKey.TG    -> LanguageKey.TG
		DialectKey.TH    -> LanguageKey.TH
		DialectKey.TL    -> LanguageKey.TL
		DialectKey.TR    -> LanguageKey.TR
		DialectKey.UK    -> LanguageKey.UK
		DialectKey.UR    -> LanguageKey.UR
		DialectKey.UZ    -> LanguageKey.UZ
		DialectKey.VI    -> LanguageKey.VI
		DialectKey.YI    -> LanguageKey.YI
		DialectKey.YO    -> LanguageKey.YO
		// ZH_CN keeps a language key of its own, unlike the other regional groups, whose members
		// share one key.
		DialectKey.ZH_CN -> LanguageKey.ZH_CN
		// ZH_HK has no LanguageKey of its own and returns ZH_TW, the same as the ZH_TW row below,
		// so the two are treated alike by every later lookup.
		DialectKey.ZH_HK -> LanguageKey.ZH_TW
		DialectKey.ZH_TW -> LanguageKey.ZH_TW
		DialectKey.ZU    -> LanguageKey.ZU
	}
}

/**
 * Maps each LanguageKey to one Iso6392Code constant. Almost every row is one-to-one, but ZH_CN and
 * ZH_TW both return CHI, so the Chinese split that toLanguageKey keeps ends here. Traced end to
 * end, DialectKey.ZH_HK gives ZH_TW and then CHI, and DialectKey.ES_MX gives ES and then SPA.
 */
fun LanguageKey.toIso6392Code() : Iso6392Code {
	// This table has 92 rows against 101 in toLanguageKey, because the nine regional dialects
	// beyond the first of each group have already been folded away; every DialectKey still reaches
	// a row here once toLanguageKey has run.
	return when(this) {
		LanguageKey.AF    -> Iso6392Code.AFR
		LanguageKey.AR    -> Iso6392Code.ARA
		// AUTO yields Iso6392Code.AUTO, which is not a language code, so a caller that needs a
		// real code must check for this value before using the result.
		LanguageKey.AUTO  -> Iso6392Code.AUTO
		LanguageKey.AZ    -> Iso6392Code.AZE
		LanguageKey.BE    -> Iso6392Code.BEL
		LanguageKey.BG    -> Iso6392Code.BUL
		LanguageKey.BN    -> Iso6392Code.BEN
		LanguageKey.BS    -> Iso6392Code.BOS
		LanguageKey.CA    -> Iso6392Code.CAT
		LanguageKey.CEB   -> Iso6392Code.CEB
		LanguageKey.CS    -> Iso6392Code.CES
		LanguageKey.CY    -> Iso6392Code.CYM
		LanguageKey.DA    -> Iso6392Code.DAN
		LanguageKey.DE    -> Iso6392Code.DEU
		LanguageKey.EL    -> Iso6392Code.GRK
		LanguageKey.EN    -> Iso6392Code.ENG
		LanguageKey.EO    -> Iso6392Code.EPO
		LanguageKey.ES    -> Iso6392Code.SPA
		LanguageKey.ET    -> Iso6392Code.EST
		LanguageKey.EU    -> Iso6392Code.EUS
		LanguageKey.FA    -> Iso6392Code.FAS
		LanguageKey.FI    -> Iso6392Code.FIN
		LanguageKey.FR    -> Iso6392Code.FRE
		LanguageKey.GA    -> Iso6392Code.GLE
		LanguageKey.GL    -> Iso6392Code.GLG
		LanguageKey.GU    -> Iso6392Code.GUJ
		LanguageKey.HA    -> Iso6392Code.HAU
		LanguageKey.HI    -> Iso6392Code.HIN
		LanguageKey.HMN   -> Iso6392Code.HMN
		LanguageKey.HR    -> Iso6392Code.HRV
		LanguageKey.HT    -> Iso6392Code.HAT
		LanguageKey.HU    -> Iso6392Code.HUN
		LanguageKey.HY    -> Iso6392Code.HYE
		LanguageKey.ID    -> Iso6392Code.IND
		LanguageKey.IG    -> Iso6392Code.IBO
		LanguageKey.IS    -> Iso6392Code.ISL
		LanguageKey.IT    -> Iso6392Code.ITA
		LanguageKey.IW    -> Iso6392Code.HEB
		LanguageKey.JA    -> Iso6392Code.JPN
		LanguageKey.JW    -> Iso6392Code.JAV
		LanguageKey.KA    -> Iso6392Code.KAT
		LanguageKey.KK    -> Iso6392Code.KAZ
		LanguageKey.KM    -> Iso6392Code.KHM
		LanguageKey.KN    -> Iso6392Code.KAN
		LanguageKey.KO    -> Iso6392Code.KOR
		LanguageKey.LA    -> Iso6392Code.LAT
		LanguageKey.LO    -> Iso6392Code.LAO
		LanguageKey.LT    -> Iso6392Code.LIT
		LanguageKey.LV    -> Iso6392Code.LAV
		LanguageKey.MG    -> Iso6392Code.MLG
		LanguageKey.MI    -> Iso6392Code.MRI
		LanguageKey.MK    -> Iso6392Code.MKD
		LanguageKey.ML    -> Iso6392Code.MAL
		LanguageKey.MN    -> Iso6392Code.MON
		LanguageKey.MR    -> Iso6392Code.MAR
		LanguageKey.MS    -> Iso6392Code.MSA
		LanguageKey.MT    -> Iso6392Code.MLT
		LanguageKey.MY    -> Iso6392Code.MYA
		LanguageKey.NE    -> Iso6392Code.NEP
		LanguageKey.NL    -> Iso6392Code.NLD
		LanguageKey.NO    -> Iso6392Code.NOR
		LanguageKey.NY    -> Iso6392Code.NYA
		LanguageKey.PA    -> Iso6392Code.PAN
		LanguageKey.PL    -> Iso6392Code.POL
		LanguageKey.PT    -> Iso6392Code.POR
		LanguageKey.RO    -> Iso6392Code.RON
		LanguageKey.RU    -> Iso6392Code.RUS
		LanguageKey.SI    -> Iso6392Code.SIN
		LanguageKey.SK    -> Iso6392Code.SLK
		LanguageKey.SL    -> Iso6392Code.SLV
		LanguageKey.SO    -> Iso6392Code.SOM
		LanguageKey.SQ    -> Iso6392Code.SQI
		LanguageKey.SR    -> Iso6392Code.SRP
		LanguageKey.ST    -> Iso6392Code.SOT
		LanguageKey.SU    -> Iso6392Code.SUN
		LanguageKey.SV    -> Iso6392Code.SWE
		LanguageKey.SW    -> Iso6392Code.SWA
		LanguageKey.TA    -> Iso6392Code.TAM
		LanguageKey.TE    -> Iso6392Code.TEL
		LanguageKey.TG    -> Iso6392Code.TGK
		LanguageKey.TH    -> Iso6392Code.THA
		LanguageKey.TL    -> Iso6392Code.FIL
		LanguageKey.TR    -> Iso6392Code.TUR
		LanguageKey.UK    -> Iso6392Code.UKR
		LanguageKey.UR    -> Iso6392Code.URD
		LanguageKey.UZ    -> Iso6392Code.UZB
		LanguageKey.VI    -> Iso6392Code.VIE
		LanguageKey.YI    -> Iso6392Code.YID
		LanguageKey.YO    -> Iso6392Code.YOR
		// Both Chinese keys land on CHI, so a CHI result cannot tell the caller whether it started
		// from ZH_CN or from ZH_TW.
		LanguageKey.ZH_CN -> Iso6392Code.CHI
		LanguageKey.ZH_TW -> Iso6392Code.CHI
		LanguageKey.ZU    -> Iso6392Code.ZUL
	}
}

/**
 * Looked up per DialectKey rather than through toLanguageKey, so dialects of one language could in
 * principle differ. In this table they never do, because each dialect group shares one direction.
 * The when is exhaustive with no else, so a new dialect needs a row here too. Only AR_AE, AR_EG,
 * AR_SA, FA, IW, UR and YI return RIGHT_TO_LEFT. Every other key returns LEFT_TO_RIGHT.
 */
fun DialectKey.toWritingDirection() : Dialect.WritingDirection {
	// The answer depends only on the receiver. For DialectKey.FA this row gives RIGHT_TO_LEFT,
	// while FA.toLanguageKey().toIso6392Code() gives FAS, and nothing ties the two results
	// together.
	return when(this) {
		DialectKey.AF    -> Dialect.WritingDirection.LEFT_TO_RIGHT
		// The three Arabic rows each repeat RIGHT_TO_LEFT because this table is keyed per dialect.
		// toLanguageKey is not consulted here, so the regional rows agree only because each one is
		// written out.
		DialectKey.AR_AE -> Dialect.WritingDirection.RIGHT_TO_LEFT
		DialectKey.AR_EG -> Dialect.WritingDirection.RIGHT_TO_LEFT
		DialectKey.AR_SA -> Dialect.WritingDirection.RIGHT_TO_LEFT
		// AUTO answers LEFT_TO_RIGHT, so text whose language has not been detected yet is reported
		// as left to right.
		DialectKey.AUTO  -> Dialect.WritingDirection.LEFT_TO_RIGHT
		DialectKey.AZ    -> Dialect.WritingDirection.LEFT_TO_RIGHT
		DialectKey.BE    -> Dialect.WritingDirection.LEFT_TO_RIGHT
		DialectKey.BG    -> Dialect.WritingDirection.LEFT_TO_RIGHT
		DialectKey.BN    -> Dialect.WritingDirection.LEFT_TO_RIGHT
		DialectKey.BS    -> Dialect.WritingDirection.LEFT_TO_RIGHT
		DialectKey.CA    -> Dialect.WritingDirection.LEFT_TO_RIGHT
		DialectKey.CEB   -> Dialect.WritingDirection.LEFT_TO_RIGHT
		DialectKey.CS    -> Dialect.WritingDirection.LEFT_TO_RIGHT
		DialectKey.CY    -> Dialect.WritingDirection.LEFT_TO_RIGHT
		DialectKey.DA    -> Dialect.WritingDirection.LEFT_TO_RIGHT
		DialectKey.DE    -> Dialect.WritingDirection.LEFT_TO_RIGHT
		DialectKey.EL    -> Dialect.WritingDirection.LEFT_TO_RIGHT
		DialectKey.EN_AU -> Dialect.WritingDirection.LEFT_TO_RIGHT
		DialectKey.EN_UK -> Dialect.WritingDirection.LEFT_TO_RIGHT
		DialectKey.EN_US -> Dialect.WritingDirection.LEFT_TO_RIGHT
		DialectKey.EO    -> Dialect.WritingDirection.LEFT_TO_RIGHT
		DialectKey.ES_ES -> Dialect.WritingDirection.LEFT_TO_RIGHT
		DialectKey.ES_MX -> Dialect.WritingDirection.LEFT_TO_RIGHT
		DialectKey.ES_US -> Dialect.WritingDirection.LEFT_TO_RIGHT
		DialectKey.ET    -> Dialect.WritingDirection.LEFT_TO_RIGHT
		DialectKey.EU    -> Dialect.WritingDirection.LEFT_TO_RIGHT
		DialectKey.FA    -> Dialect.WritingDirection.RIGHT_TO_LEFT
		DialectKey.FI    -> Dialect.WritingDirection.LEFT_TO_RIGHT
		DialectKey.FR_CA -> Dialect.WritingDirection.LEFT_TO_RIGHT
		DialectKey.FR_FR -> Dialect.WritingDirection.LEFT_TO_RIGHT
		DialectKey.GA    -> Dialect.WritingDirection.LEFT_TO_RIGHT
		DialectKey.GL    -> Dialect.WritingDirection.LEFT_TO_RIGHT
		DialectKey.GU    -> Dialect.WritingDirection.LEFT_TO_RIGHT
		DialectKey.HA    -> Dialect.WritingDirection.LEFT_TO_RIGHT
		DialectKey.HI    -> Dialect.WritingDirection.LEFT_TO_RIGHT
		DialectKey.HMN   -> Dialect.WritingDirection.LEFT_TO_RIGHT
		DialectKey.HR    -> Dialect.WritingDirection.LEFT_TO_RIGHT
		DialectKey.HT    -> Dialect.WritingDirection.LEFT_TO_RIGHT
		DialectKey.HU    -> Dialect.WritingDirection.LEFT_TO_RIGHT
		DialectKey.HY    -> Dialect.WritingDirection.LEFT_TO_RIGHT
		DialectKey.ID    -> Dialect.WritingDirection.LEFT_TO_RIGHT
		DialectKey.IG    -> Dialect.WritingDirection.LEFT_TO_RIGHT
		DialectKey.IS    -> Dialect.WritingDirection.LEFT_TO_RIGHT
		DialectKey.IT    -> Dialect.WritingDirection.LEFT_TO_RIGHT
		DialectKey.IW    -> Dialect.WritingDirection.RIGHT_TO_LEFT
		DialectKey.JA    -> Dialect.WritingDirection.LEFT_TO_RIGHT
		DialectKey.JW    -> Dialect.WritingDirection.LEFT_TO_RIGHT
		DialectKey.KA    -> Dialect.WritingDirection.LEFT_TO_RIGHT
		DialectKey.KK    -> Dialect.WritingDirection.LEFT_TO_RIGHT
		DialectKey.KM    -> Dialect.WritingDirection.LEFT_TO_RIGHT
		DialectKey.KN    -> Dialect.WritingDirection.LEFT_TO_RIGHT
		DialectKey.KO    -> Dialect.WritingDirection.LEFT_TO_RIGHT
		DialectKey.LA    -> Dialect.WritingDirection.LEFT_TO_RIGHT
		DialectKey.LO    -> Dialect.WritingDirection.LEFT_TO_RIGHT
		DialectKey.LT    -> Dialect.WritingDirection.LEFT_TO_RIGHT
		DialectKey.LV    -> Dialect.WritingDirection.LEFT_TO_RIGHT
		DialectKey.MG    -> Dialect.WritingDirection.LEFT_TO_RIGHT
		DialectKey.MI    -> Dialect.WritingDirection.LEFT_TO_RIGHT
		DialectKey.MK    -> Dialect.WritingDirection.LEFT_TO_RIGHT
		DialectKey.ML    -> Dialect.WritingDirection.LEFT_TO_RIGHT
		DialectKey.MN    -> Dialect.WritingDirection.LEFT_TO_RIGHT
		DialectKey.MR    -> Dialect.WritingDirection.LEFT_TO_RIGHT
		DialectKey.MS    -> Dialect.WritingDirection.LEFT_TO_RIGHT
		DialectKey.MT    -> Dialect.WritingDirection.LEFT_TO_RIGHT
		DialectKey.MY    -> Dialect.WritingDirection.LEFT_TO_RIGHT
		DialectKey.NE    -> Dialect.WritingDirection.LEFT_TO_RIGHT
		DialectKey.NL    -> Dialect.WritingDirection.LEFT_TO_RIGHT
		DialectKey.NO    -> Dialect.WritingDirection.LEFT_TO_RIGHT
		DialectKey.NY    -> Dialect.WritingDirection.LEFT_TO_RIGHT
		DialectKey.PA    -> Dialect.WritingDirection.LEFT_TO_RIGHT
		DialectKey.PL    -> Dialect.WritingDirection.LEFT_TO_RIGHT
		DialectKey.PT_BR -> Dialect.WritingDirection.LEFT_TO_RIGHT
		DialectKey.PT_PT -> Dialect.WritingDirection.LEFT_TO_RIGHT
		DialectKey.RO    -> Dialect.WritingDirection.LEFT_TO_RIGHT
		DialectKey.RU    -> Dialect.WritingDirection.LEFT_TO_RIGHT
		DialectKey.SI    -> Dialect.WritingDirection.LEFT_TO_RIGHT
		DialectKey.SK    -> Dialect.WritingDirection.LEFT_TO_RIGHT
		DialectKey.SL    -> Dialect.WritingDirection.LEFT_TO_RIGHT
		DialectKey.SO    -> Dialect.WritingDirection.LEFT_TO_RIGHT
		DialectKey.SQ    -> Dialect.WritingDirection.LEFT_TO_RIGHT
		DialectKey.SR    -> Dialect.WritingDirection.LEFT_TO_RIGHT
		DialectKey.ST    -> Dialect.WritingDirection.LEFT_TO_RIGHT
		DialectKey.SU    -> Dialect.WritingDirection.LEFT_TO_RIGHT
		DialectKey.SV    -> Dialect.WritingDirection.LEFT_TO_RIGHT
		DialectKey.SW    -> Dialect.WritingDirection.LEFT_TO_RIGHT
		DialectKey.TA    -> Dialect.WritingDirection.LEFT_TO_RIGHT
		DialectKey.TE    -> Dialect.WritingDirection.LEFT_TO_RIGHT
		DialectKey.TG    -> Dialect.WritingDirection.LEFT_TO_RIGHT
		DialectKey.TH    -> Dialect.WritingDirection.LEFT_TO_RIGHT
		DialectKey.TL    -> Dialect.WritingDirection.LEFT_TO_RIGHT
		DialectKey.TR    -> Dialect.WritingDirection.LEFT_TO_RIGHT
		DialectKey.UK    -> Dialect.WritingDirection.LEFT_TO_RIGHT
		DialectKey.UR    -> Dialect.WritingDirection.RIGHT_TO_LEFT
		DialectKey.UZ    -> Dialect.WritingDirection.LEFT_TO_RIGHT
		DialectKey.VI    -> Dialect.WritingDirection.LEFT_TO_RIGHT
		DialectKey.YI    -> Dialect.WritingDirection.RIGHT_TO_LEFT
		DialectKey.YO    -> Dialect.WritingDirection.LEFT_TO_RIGHT
		// ZH_CN, ZH_HK and ZH_TW all return LEFT_TO_RIGHT, even though toLanguageKey sorts them
		// into two different language keys.
		DialectKey.ZH_CN -> Dialect.WritingDirection.LEFT_TO_RIGHT
		DialectKey.ZH_HK -> Dialect.WritingDirection.LEFT_TO_RIGHT
		DialectKey.ZH_TW -> Dialect.WritingDirection.LEFT_TO_RIGHT
		DialectKey.ZU    -> Dialect.WritingDirection.LEFT_TO_RIGHT
	}
}
