/*
 * Sets dependencies on a NavigationActivity by writing straight into its fields through static
 * methods. Each method assigns exactly one field, overwrites any earlier value and does no null
 * check. The field analyticsTracker receives a DictionaryRepository.
 */
package app.injection2;

import app.dictionary.DictionaryRepository;
import app.di2.ViewModelFactory;

import com.cynolor.grammatica.android.ui.NavigationActivity;
import com.cynolor.subscriptionkit.user.UserRepository;

public abstract class NavigationActivityInjector {
  public NavigationActivityInjector() {
  }

  static public void injectAnalyticsTracker(NavigationActivity navigationActivity, DictionaryRepository analyticsTracker) {
    navigationActivity.analyticsTracker = analyticsTracker;
  }

  static public void injectUserRepository(NavigationActivity navigationActivity, UserRepository userRepository) {
    navigationActivity.userRepository = userRepository;
  }

  static public void injectViewModelFactory(NavigationActivity navigationActivity, ViewModelFactory viewModelFactory) {
    navigationActivity.viewModelFactory = viewModelFactory;
  }
}
