/*
 * Abstract binding for the keyboard overview fragment layout, exposing its views and two nested
 * section bindings as final fields set once in the constructor. The static inflate methods inflate
 * R.layout.fragment_keyboard_overview through ViewDataBinding.inflateInternal and cast the result
 * to this type. A concrete subclass supplies setViewModel and the binding logic.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import keyboardsettings.KeyboardSettingsViewModel;

import com.cynolor.grammatica.android.R;

public abstract class KeyboardOverviewBinding extends ViewDataBinding {
  public final Barrier barrier;

  public final Button dismissButton;

  public final TextView bodyText;

  public final KeyboardSettingsBinding firstSection;

  public final ActionItemBinding secondSection;

  public final ConstraintLayout rootLayout;

  public final ScrollView scrollView;

  public final TextView subtitleText;

  public final TextView titleText;

  public final TextView footerText;

  /**
   * Holds the model last given to a subclass's setViewModel; null until then.
   */
  public KeyboardSettingsViewModel mViewModel;

  public KeyboardOverviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, Button dismissButton, TextView bodyText, TextView subtitleText,
      TextView titleText, KeyboardSettingsBinding firstSection, ActionItemBinding secondSection,
      ConstraintLayout rootLayout, ScrollView scrollView, TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.dismissButton = dismissButton;
    this.bodyText = bodyText;
    this.firstSection = firstSection;
    this.secondSection = secondSection;
    this.rootLayout = rootLayout;
    this.scrollView = scrollView;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.footerText = footerText;
  }

  public static KeyboardOverviewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    androidx.databinding.DataBindingUtil.getDefaultComponent();
    // Passes null as the binding component.
    return inflateWithComponent(inflater, root, attachToRoot, null);
  }

  public static KeyboardOverviewBinding inflateWithComponent(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    // When attachToRoot is true the inflated view is added to root; the cast throws
    // ClassCastException if the layout's binding class does not extend this type.
    return (KeyboardOverviewBinding) inflateInternal(inflater, R.layout.fragment_keyboard_overview, root, attachToRoot, bindingComponent);
  }

  /**
   * Implemented by the concrete subclass for the layout's view model variable.
   */
  public abstract void setViewModel(KeyboardSettingsViewModel newViewModel);
}
