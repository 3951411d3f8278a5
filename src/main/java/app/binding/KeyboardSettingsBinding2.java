/*
 * Abstract binding for a keyboard settings layout that gathers a background view, a root layout,
 * three text inputs and six nested bindings for included layouts. Each reference is assigned once
 * in the constructor and stays fixed. The view model field and its abstract setter are left to a
 * concrete subclass, which also does the binding work.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.keyboard.KeyboardViewModel;

public abstract class KeyboardSettingsBinding2 extends ViewDataBinding {
  public final View backgroundView;

  public final ToolbarItemButtonBinding headerInclude;

  public final ToolbarItemCloseIconBinding footerInclude;

  public final ConstraintLayout rootLayout;

  public final ImageButtonBinding toolbarInclude;

  public final AvatarBinding switchInclude;

  public final BaseImageBinding optionsInclude;

  public final ProgressBinding actionInclude;

  public final EditText textInput;

  public final EditText textInputSecond;

  public final EditText textInputThird;

  /**
   * Model given through setViewModel; null until then.
   */
  public KeyboardViewModel mViewModel;

  public KeyboardSettingsBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      View backgroundView, ToolbarItemButtonBinding headerInclude, ToolbarItemCloseIconBinding footerInclude,
      ConstraintLayout rootLayout, ImageButtonBinding toolbarInclude, AvatarBinding switchInclude,
      BaseImageBinding optionsInclude, ProgressBinding actionInclude, EditText textInput,
      EditText textInputSecond, EditText textInputThird) {
    // _localFieldCount goes straight to ViewDataBinding, which sizes its observed-field slots by
    // it.
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundView = backgroundView;
    this.headerInclude = headerInclude;
    this.footerInclude = footerInclude;
    this.rootLayout = rootLayout;
    this.toolbarInclude = toolbarInclude;
    this.switchInclude = switchInclude;
    this.optionsInclude = optionsInclude;
    this.actionInclude = actionInclude;
    this.textInput = textInput;
    this.textInputSecond = textInputSecond;
    this.textInputThird = textInputThird;
  }

  public abstract void setViewModel(KeyboardViewModel newViewModel);
}
