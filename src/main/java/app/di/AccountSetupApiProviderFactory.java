/*
 * Yields the AppIdentifiers that AccountSetupModule.Companion.createAccountSetup builds from a
 * Context, a LocaleProvider, an AccountSetupApi and a TaskLauncher. get() reads the four held
 * providers and forwards their values to the static provideAccountSetupHelper, which callers that
 * already hold the four values can also use directly. Nothing is cached, so every get() asks each
 * provider again.
 */
package app.di;

import android.content.Context;
import com.cynolor.subscriptionkit.user.api.AccountSetupApi;
import app.dispatch.AppIdentifiers;
import app.dispatch.TaskLauncher;
import javax.inject.Provider;
import app.ui.LocaleProvider;
import dagger.internal.Preconditions;

public final class AccountSetupApiProviderFactory implements Provider {

	public final Provider firstProvider;

	public final Provider secondProvider;

	public final Provider thirdProvider;

	public final Provider fourthProvider;

	/**
	 * Order is context, locale provider, AccountSetupApi, TaskLauncher. get() casts in exactly that
	 * order, so swapped raw providers compile but fail with ClassCastException.
	 */
	public AccountSetupApiProviderFactory(Provider contextProvider, Provider localeProviderProvider, Provider accountSetupApiProvider, Provider mainScopeProvider) {
		this.firstProvider = contextProvider;
		this.secondProvider = localeProviderProvider;
		this.thirdProvider = accountSetupApiProvider;
		this.fourthProvider = mainScopeProvider;
	}

	public static AccountSetupApiProviderFactory create(Provider contextProvider, Provider localeProviderProvider, Provider accountSetupApiProvider, Provider mainScopeProvider) {
		return new AccountSetupApiProviderFactory(contextProvider, localeProviderProvider, accountSetupApiProvider, mainScopeProvider);
	}

	/**
	 * The return type is AppIdentifiers, and a null result from createAccountSetup becomes a
	 * NullPointerException through checkNotNullFromProvides.
	 */
	public static AppIdentifiers provideAccountSetupHelper(Context context, LocaleProvider localeProvider, AccountSetupApi accountSetupApi, TaskLauncher mainScope) {
		return Preconditions.checkNotNullFromProvides(AccountSetupModule.Companion.createAccountSetup(context, localeProvider, accountSetupApi, mainScope));
	}

	@Override
	public AppIdentifiers get() {
		// Java evaluates arguments left to right, so the providers are queried from first to
		// fourth.
		return provideAccountSetupHelper((Context)this.firstProvider.get(), (LocaleProvider)this.secondProvider.get(), (AccountSetupApi)this.thirdProvider.get(), (TaskLauncher)this.fourthProvider.get());
	}
}
