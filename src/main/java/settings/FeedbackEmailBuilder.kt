/*
 * Assembles a support email as an ACTION_SEND intent and launches it through a chooser.
 * sendFeedback builds the intent with createFeedbackIntent, which takes its subject from
 * buildSubject and its body from buildBody. The subject ends in a code from getLicenseCode, which
 * reads the user's purchases through the repository and the license manager. Nothing is cached, so
 * each call rebuilds the email from current state.
 */
package settings

import android.content.Context
import android.content.Intent
import android.os.Build
import app.util3.PackageUtils
import app.license.LicenseManager
import app.dispatch.AppType
import app.ui.AppFlags
import com.cynolor.grammatica.android.R
import com.cynolor.subscriptionkit.user.UserRepository
import java.text.SimpleDateFormat
import java.util.Calendar
import logging.Logger

/**
 * buildSubject takes its own appType argument, which shadows the constructor's; only sendFeedback
 * uses the constructor's appType and userSettings.
 */
class FeedbackEmailBuilder(private val userRepository: UserRepository,
                           private val licenseManager: LicenseManager,
                           private val userSettings: UserSettings,
                           private val appType: AppType) {

    fun buildSubject(appType: AppType): String {
        val builder = StringBuilder()

        when (appType) {
            AppType.ITRANSLATE -> builder.append("Polyglotto Android")
            AppType.ITRANSLATE_VOICE -> builder.append("Polyglotto Voice Android")
            AppType.CONVERSE -> builder.append("Polyglotto Converse Android")
            AppType.KEYBOARD -> builder.append("Polyglotto Keyboard Android")
            AppType.TYPERIGHT -> builder.append("Scribewell Android")
        }

        builder.append(" - Feedback #")
        builder.append(SimpleDateFormat("yyyyMMdd").format(Calendar.getInstance().time))
        // The remainder of System.currentTimeMillis() % 100000 is below 100000, so %06d always
        // gives a leading zero: a remainder of 12345 becomes 012345.
        builder.append(String.format("%06d", System.currentTimeMillis() % 100000))
        builder.append("00")
        // Example ending: # then the eight-digit date, then 012345, then 00, then r01 for a Plus
        // user when the prefix flag is on.
        builder.append(getLicenseCode(AppFlags.isLicenseCodePrefixed()))

        return builder.toString()
    }

    fun buildBody(context: Context, settings: UserSettings): String {
        val builder = StringBuilder()
        // The blank lines and the --- rule leave room for the user's message above the device
        // data.
        builder.append("\n\n\n\n---")
        builder.append("\n")
        builder.append(context.getString(R.string.please_write_your_request_above_this_line_the_data_below_will_assist_us_in_quickly_resolving_your_request))

        var appVersion: String? = null

        try {
            appVersion = PackageUtils.getPackageInfo(context).versionName
        } catch (e: Exception) {
            Logger.d(e)
        }

        // If the package lookup threw, appVersion stays null, and the builder writes the text null
        // after v.
        builder.append("\nv.").append(appVersion)

        // Resulting line: v.<version> | Android <SDK level> | <manufacturer> <model>.
        builder.append(" | ").append("Android ")
        builder.append(Build.VERSION.SDK_INT)

        builder.append(" | ").append(Build.MANUFACTURER)
        builder.append(" ").append(Build.MODEL)

        builder.append("\nGoogle Play | ")

        return builder.toString()
    }

    fun createFeedbackIntent(context: Context, settings: UserSettings, type: AppType): Intent {
        val intent = Intent(Intent.ACTION_SEND)

        intent.type = "text/plain"
        // EXTRA_EMAIL takes an array of recipient addresses; here it holds the single support
        // address from resources.
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(context.getString(R.string.support_email_address)))
        intent.putExtra(Intent.EXTRA_SUBJECT, buildSubject(type))
        intent.putExtra(Intent.EXTRA_TEXT, buildBody(context, settings))

        return intent
    }


    /**
     * Numeric license levels; getLicenseCode starts from FREE and adds PLUS at most once.
     */
    enum class LicenseType(val licenseTypeValue: Int) {
        FREE(0),
        PLUS(1),
    }

    // License value as a two-digit binary string, prefixed with "r" when requested
    fun getLicenseCode(prefix: Boolean): String {
        var licenseType = LicenseType.FREE.licenseTypeValue

        val purchases = userRepository.currentCombinedUserPurchases
        for (purchase in purchases) {
            // The loop stops at the first purchase the license manager counts as Plus, so
            // licenseType ends as 0 or 1; an empty purchase list leaves 0.
            if (licenseManager.isPlusFor(purchase)) {
                licenseType += LicenseType.PLUS.licenseTypeValue
                break
            }
        }

        // The binary text is parsed back as a decimal number and zero-padded, so 0 gives 00 and 1
        // gives 01.
        var licenseString = Integer.toBinaryString(licenseType)
        licenseString = String.format("%02d", Integer.valueOf(licenseString))

        return if (prefix) "r$licenseString" else licenseString
    }

    fun sendFeedback(context: Context?) {
        // A null context ends the call without any effect, and so does an intent that no installed
        // activity can handle.
        if (context == null) return
        val intent = createFeedbackIntent(context, userSettings, appType)
        // The chooser has no title, and the availability check runs on the plain send intent, not
        // on the chooser.
        val shareIntent = Intent.createChooser(intent, null)
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(shareIntent)
        }
    }
}
