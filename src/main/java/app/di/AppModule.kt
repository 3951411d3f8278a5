/*
 * Provides application-wide objects from the MainApplication instance, which serves as both the
 * Application and the Context. The other providers build a new object from that context or from
 * the collaborators passed in. Nothing is cached here, so each call returns a new scope, checker
 * or repository.
 */
package app.di

import android.app.Application
import android.content.Context
import app.dispatch.AppType
import app.emoji.EmojiRepository
import app.license.LicenseManager
import app.purchase2.BillingChecker
import app.purchase2.BillingType2
import app.review.ResourceHelper
import app.theme.ThemeResolver
import com.cynolor.grammatica.android.MainApplication
import com.cynolor.subscriptionkit.user.UserRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import settings.FeedbackEmailBuilder
import settings.UserSettings

class AppModule(val application: MainApplication) {

    fun provideApplication(): Application {
        return this.application
    }

    fun provideContext(): Context {
        return this.application
    }

    fun provideAppScope(): CoroutineScope {
        // SupervisorJob keeps one failing child coroutine from cancelling its siblings or the
        // scope itself.
        return CoroutineScope(Dispatchers.Default + SupervisorJob())
    }

    fun provideBillingChecker(context: Context): BillingChecker {
        // The checker is only given Google billing as a candidate provider.
        return BillingChecker(context, listOf(BillingType2.GOOGLE))
    }

    fun provideStorageManager(context: Context): EmojiRepository =
        EmojiRepository(context)

    /**
     * The declared return type is ThemeResolver, but a UserSettings built from the application is
     * what callers receive.
     */
    fun provideUserSettings(): ThemeResolver =
        UserSettings(application)

    /**
     * The app type is fixed to TYPERIGHT for every builder this returns.
     */
    fun provideUserSession(
        userRepository: UserRepository,
        licenseManager: LicenseManager,
        userSettings: UserSettings,
    ) = FeedbackEmailBuilder(userRepository, licenseManager, userSettings, AppType.TYPERIGHT)

    fun provideResourceHelper(context: Context): ResourceHelper {
        return ResourceHelper(context)
    }
}
