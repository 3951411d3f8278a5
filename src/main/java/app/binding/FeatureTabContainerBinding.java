package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.keyboard.KeyboardViewModel;

import com.cynolor.grammatica.android.R;

/**
 * Abstract binding whose four members are nested bindings of included layouts rather than plain
 * views. All of them are final and non-null.
 */
public abstract class FeatureTabContainerBinding extends ViewDataBinding {
  @NonNull
  public final ContentBinding2 headerBinding;
  @NonNull
  public final IncludeSlotBinding contentBinding;
  @NonNull
  public final BaseLabelBinding footerBinding;
  @NonNull
  public final MoodPanelBinding tabBinding;
  /**
   * Null until a subclass's setViewModel stores one.
   */
  public KeyboardViewModel mViewModel;

  public FeatureTabContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ContentBinding2 headerBinding, IncludeSlotBinding contentBinding,
      BaseLabelBinding footerBinding, MoodPanelBinding tabBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerBinding = headerBinding;
    this.contentBinding = contentBinding;
    this.footerBinding = footerBinding;
    this.tabBinding = tabBinding;
  }
  public abstract void setViewModel(@Nullable KeyboardViewModel viewModel);
  @Nullable
  public KeyboardViewModel getViewModel() {
    return mViewModel;
  }
  @NonNull
  public static FeatureTabContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    DataBindingUtil.getDefaultComponent();
    // Passes null as the binding component to the four-argument overload.
    return inflate(inflater, parent, attachToParent, null);
  }
  @NonNull
  public static FeatureTabContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object bindingComponent) {
    // The cast throws ClassCastException unless feature_tab_container inflates to this binding
    // type.
    return (FeatureTabContainerBinding)ViewDataBinding.<FeatureTabContainerBinding>inflateInternal(inflater, R.layout.feature_tab_container, parent, attachToParent, bindingComponent);
  }
}
