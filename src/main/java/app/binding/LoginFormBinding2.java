/*
 * Holds the login form's views, all final and set once by the constructor, plus a mutable
 * AuthViewModel. The views are a Button, the email and password inputs with their
 * TextInputLayouts, and a privacy-policy label.
 */
package app.binding;

import account.ui.AuthViewModel;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class LoginFormBinding2 extends ViewDataBinding {
  public final Button loginButton;

  public final TextInputEditText emailInput;

  public final TextView privacyPolicyLabel;

  public final TextInputLayout emailLayout;

  public final TextInputLayout passwordLayout;

  public final EditText passwordInput;

  /**
   * Stays null until a subclass stores a model here; LoginFormBindingImpl reads it on every pass,
   * click and text change, and skips all model work while it is null.
   */
  public AuthViewModel mViewModel;

  public LoginFormBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      Button loginButton, TextInputEditText emailInput, TextView privacyPolicyLabel,
      TextInputLayout emailLayout, TextInputLayout passwordLayout, EditText passwordInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loginButton = loginButton;
    this.emailInput = emailInput;
    this.privacyPolicyLabel = privacyPolicyLabel;
    this.emailLayout = emailLayout;
    this.passwordLayout = passwordLayout;
    this.passwordInput = passwordInput;
  }
}
