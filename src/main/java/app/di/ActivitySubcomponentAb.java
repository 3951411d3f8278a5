/*
 * AndroidInjector subtype with no own members; its Builder extends AndroidInjector.Factory.
 */
package app.di;

import dagger.android.AndroidInjector;

public abstract interface ActivitySubcomponentAb extends AndroidInjector {

	public static abstract interface Builder extends AndroidInjector.Factory {
	}
}
