/*
 * Assigns a UserValidation and a view-model factory to an EditProfileFragment's fields through two
 * separate setters that don't depend on each other and may run in either order.
 */
package app.account;

import androidx.lifecycle.ViewModelProvider;

import com.cynolor.subscriptionkit.user.UserValidation;

public abstract class ValidationViewModelInjector {

    public static void injectValidation(EditProfileFragment target, UserValidation userValidation) {
        target.userValidation = userValidation;
    }

    public static void injectViewModelFactory(EditProfileFragment target, ViewModelProvider.Factory viewModelFactory) {
        target.viewModelFactory = viewModelFactory;
    }
}
