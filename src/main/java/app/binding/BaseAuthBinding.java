/*
 * Base for the sign-in screen binding. It holds the fixed views of that layout, an included logo
 * binding and the AuthViewModel that click handling reads. A subclass finds the views and passes
 * them to the constructor, then assigns viewModel through its own setter.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import account.ui.AuthViewModel;

public abstract class BaseAuthBinding extends ViewDataBinding {
  @NonNull
  public final ImageView logo;

  @NonNull
  public final Button createAccountButton;

  @NonNull
  public final Button skipButton;

  @NonNull
  public final Button googleSignInButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView privacyText;

  @NonNull
  public final TyperightLogoBinding logoInclude;

  @Bindable
  public AuthViewModel viewModel;

  /**
   * Arguments are stored in the order given, and several share a type. Swapping two TextViews or
   * two Buttons still compiles but binds the wrong view.
   */
  public BaseAuthBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView logo, Button createAccountButton, Button skipButton, Button googleSignInButton,
      TextView titleText, TextView subtitleText, TextView privacyText, TyperightLogoBinding logoInclude) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logo = logo;
    this.createAccountButton = createAccountButton;
    this.skipButton = skipButton;
    this.googleSignInButton = googleSignInButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.privacyText = privacyText;
    this.logoInclude = logoInclude;
  }
}
