/*
 * Turns an ISO-8601 period string into a day total via totalDays, then splits that total into
 * years, months, weeks and days using fixed 365-, 30- and 7-day units. Non-zero parts are
 * formatted through a PeriodFormatter. All values are computed once at construction, and equality
 * uses only the original string.
 */
package com.brivirel.android.verification.data

import android.content.Context
import com.brivirel.android.base.R

class Period(val string: String?) {

    companion object {
        /**
         * A blank string maps to Period.ZERO, so the result has isEmpty true and formats to an
         * empty string.
         */
        fun empty(): Period {
            return Period("")
        }
    }

    /**
     * A null or blank string takes the threetenbp Period.ZERO; anything else goes through
     * Period.parse.
     */
    private val period = if (string.isNullOrBlank()) org.threeten.bp.Period.ZERO else org.threeten.bp.Period.parse(string)

    /**
     * A string that Period.parse rejects makes the constructor throw; otherwise this is the day
     * total, so P1Y2M3D gives 428.
     */
    private val totalDaysCount: Int = period.totalDays()

    val isEmpty = totalDaysCount == 0

    /**
     * For P45D the total is 45: years 0, months 45/30 = 1, weeks (45-30)/7 = 2, days 15%7 = 1.
     */
    private val yearsCount = totalDaysCount / Duration.YEAR_DURATION
    private val monthsCount = (totalDaysCount % Duration.YEAR_DURATION) / Duration.MONTH_DURATION
    private val weeksCount = (totalDaysCount - yearsCount * Duration.YEAR_DURATION - monthsCount * Duration.MONTH_DURATION) / Duration.WEEK_DURATION
    private val daysCount = (totalDaysCount - yearsCount * Duration.YEAR_DURATION - monthsCount * Duration.MONTH_DURATION) % Duration.WEEK_DURATION

    val year = Duration.Year(yearsCount)
    val month = Duration.Month(monthsCount)
    val week = Duration.Week(weeksCount)
    val day = Duration.Day(daysCount)
    /**
     * Each total expresses the whole day count in one unit, truncated: P45D gives 0 years, 1
     * month, 6 weeks and 45 days.
     */
    val totalYears = Duration.Year(totalDaysCount / Duration.YEAR_DURATION)
    val totalMonths = Duration.Month(totalDaysCount / Duration.MONTH_DURATION)
    val totalWeeks = Duration.Week(totalDaysCount / Duration.WEEK_DURATION)
    val totalDays = Duration.Day(totalDaysCount)

    sealed class Duration(val duration: Int) {

        companion object {
            const val YEAR_DURATION = 365
            const val MONTH_DURATION = 30
            const val WEEK_DURATION = 7
        }

        abstract val unitResId: Int

        abstract val pluralsResId: Int

        fun format(context: Context, formatter: PeriodFormatter = SimplePeriodFormatter()): String {
            return formatter.format(context, this)
        }

        class Year(duration: Int) : Duration(duration) {
            override val unitResId: Int = R.string.year
            override val pluralsResId: Int = R.plurals.year_plurals
        }

        class Month(duration: Int) : Duration(duration) {
            override val unitResId: Int = R.string.month
            override val pluralsResId: Int = R.plurals.month_plurals
        }

        class Week(duration: Int) : Duration(duration) {
            override val unitResId: Int = R.string.week
            override val pluralsResId: Int = R.plurals.week_plurals
        }

        class Day(duration: Int) : Duration(duration) {
            override val unitResId: Int = R.string.day
            override val pluralsResId: Int = R.plurals.day_plurals
        }
    }

    /**
     * Zero units are dropped, so P45D yields three formatted parts joined by the separator.
     */
    fun format(context: Context, timeUnitSeparator: String = ", ", formatter: PeriodFormatter = SimplePeriodFormatter()): String {
        return listOf(year, month, week, day).filter { it.duration > 0 }.joinToString(timeUnitSeparator) { it.format(context, formatter) }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Period

        // Only the raw string is compared: P7D and P1W both describe seven days but are not equal.
        if (string != other.string) return false

        return true
    }

    override fun hashCode(): Int {
        // Matches equals; a null string hashes to 0.
        return string.hashCode()
    }
}
