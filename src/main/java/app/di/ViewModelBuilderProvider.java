/*
 * The static provideBuilder builds a BaseZalriLioFragment.CallToAction from a Context through
 * PurchaseModule.Companion.createCallToAction, and a null result raises a NullPointerException.
 */
package app.di;

import android.content.Context;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import app.zalrilio.BaseZalriLioFragment;

public abstract class ViewModelBuilderProvider implements Provider {

	public static BaseZalriLioFragment.CallToAction provideBuilder(Context context) {
		return (BaseZalriLioFragment.CallToAction)Preconditions.checkNotNullFromProvides(PurchaseModule.Companion.createCallToAction(context));
	}
}
