/*
 * Typed binding for the view_dialect_picker layout: an apply button, a divider, a list, an extra
 * view and a title, plus a KeyboardViewModel variable. The static inflate methods create the
 * concrete subclass through the base class, and that subclass must implement setViewModel.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.keyboard.KeyboardViewModel;

import com.google.android.material.button.MaterialButton;
import com.cynolor.grammatica.android.R;

public abstract class DialectPickerBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton applyButton;
  @NonNull
  public final View divider;
  @NonNull
  public final RecyclerView listSourceDialect;
  @NonNull
  public final View emptyView;
  @NonNull
  public final TextView titleText;
  /**
   * Null until assigned; getViewModel returns it as stored.
   */
  public KeyboardViewModel mViewModel;

  public DialectPickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton applyButton, View divider,
      RecyclerView listSourceDialect, View emptyView,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.applyButton = applyButton;
    this.divider = divider;
    this.listSourceDialect = listSourceDialect;
    this.emptyView = emptyView;
    this.titleText = titleText;
  }
  public abstract void setViewModel(@Nullable KeyboardViewModel viewModel);
  @Nullable
  public KeyboardViewModel getViewModel() {
    return mViewModel;
  }
  @NonNull
  public static DialectPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    DataBindingUtil.getDefaultComponent();
    // Delegates to the four-argument overload with a null binding component.
    return inflate(inflater, parent, attachToParent, null);
  }
  @NonNull
  public static DialectPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object bindingComponent) {
    // inflateInternal inflates view_dialect_picker, attaching it to parent only when
    // attachToParent is true, and returns the binding created for its root; the cast narrows that
    // result to this type.
    return (DialectPickerBinding)ViewDataBinding.<DialectPickerBinding>inflateInternal(inflater, R.layout.view_dialect_picker, parent, attachToParent, bindingComponent);
  }
}
