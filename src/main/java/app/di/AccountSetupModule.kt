/*
 * Builds the install identity used for account setup. A fixed store name is mapped to a
 * distribution channel, and that channel is passed with the context, locale provider, account
 * setup API and task launcher into an InstallIdentity, which is returned as AppIdentifiers.
 */
package app.di

import android.content.Context
import app.dispatch.AppIdentifiers
import app.dispatch.StoreChannel
import app.dispatch.TaskLauncher
import app.injection.InstallIdentity
import app.injection.StoreType
import app.ui.LocaleProvider
import com.cynolor.subscriptionkit.user.api.AccountSetupApi

abstract class AccountSetupModule {
    companion object {
        fun createAccountSetup(
            context: Context,
            localeUtil: LocaleProvider,
            accountSetupApi: AccountSetupApi,
            coroutineExecutor: TaskLauncher
        ): AppIdentifiers {
            // Distribution channel of the store this build targets
            val storeChannel = when ("googlePlay") {
                // The when subject is a fixed literal, so the branch taken depends only on which
                // StoreType value equals it. Both Huawei store types map to the same channel, and
                // no match yields null.
                StoreType.GOOGLE_PLAY.value -> StoreChannel.GOOGLE_PLAY_STORE
                StoreType.HUAWEI_CHINA.value -> StoreChannel.HUAWEI_APP_GALLERY
                StoreType.HUAWEI_REST_OF_WORLD.value -> StoreChannel.HUAWEI_APP_GALLERY
                else -> null
            }
            // A null channel is passed on unchanged as config.
            return InstallIdentity(
                config = storeChannel,
                context = context,
                localeUtil = localeUtil,
                accountSetupApi = accountSetupApi,
                coroutineExecutor = coroutineExecutor
            )
        }
    }
}
