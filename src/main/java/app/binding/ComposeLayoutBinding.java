/*
 * Abstract holder for an authentication form layout. Its view references are fixed at
 * construction, and the viewModel field holds the AuthViewModel that a concrete subclass binds
 * against. Subclasses pass the binding component, the root view and the count of observed local
 * fields up to ViewDataBinding, then pass the views in the order the constructor lists them.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import account.ui.AuthViewModel;

public abstract class ComposeLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final Button leftButton;

  @NonNull
  public final Button rightButton;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final TextView emailLabel;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final TextInputEditText passwordInput;

  @NonNull
  public final TextView instructionsLabel;

  /**
   * This field is public and not final, so it stays null until something assigns it, and nothing
   * in this class reads it.
   */
  public AuthViewModel viewModel;

  /**
   * The argument order must match the parameter list exactly. Neighbouring parameters share types
   * (two Buttons, two TextInputEditTexts, two TextInputLayouts), so a swapped call still compiles
   * but stores views in the wrong fields.
   */
  public ComposeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView clearIcon, Button leftButton, Button rightButton, TextInputEditText emailInput,
      TextView emailLabel, TextInputLayout emailLayout, TextInputLayout passwordLayout,
      TextInputEditText passwordInput, TextView instructionsLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clearIcon = clearIcon;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.emailInput = emailInput;
    this.emailLabel = emailLabel;
    this.emailLayout = emailLayout;
    this.passwordLayout = passwordLayout;
    this.passwordInput = passwordInput;
    this.instructionsLabel = instructionsLabel;
  }
}
