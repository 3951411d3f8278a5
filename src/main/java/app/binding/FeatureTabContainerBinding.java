/*
 * Typed binding for the feature_tab_container layout, whose four tabs are themselves nested
 * bindings for included layouts, plus a KeyboardViewModel variable. The static inflate methods
 * build the concrete subclass, which implements setViewModel.
 */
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

public abstract class FeatureTabContainerBinding extends ViewDataBinding {
  @NonNull
  public final ContentBinding2 moodTab;
  @NonNull
  public final IncludeSlotBinding translationTab;
  @NonNull
  public final BaseLabelBinding wordingTab;
  @NonNull
  public final MoodPanelBinding synonymsTab;
  /**
   * Null until assigned; getViewModel returns it as stored.
   */
  public KeyboardViewModel mViewModel;

  public FeatureTabContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ContentBinding2 moodTab, IncludeSlotBinding translationTab,
      BaseLabelBinding wordingTab, MoodPanelBinding synonymsTab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.moodTab = moodTab;
    this.translationTab = translationTab;
    this.wordingTab = wordingTab;
    this.synonymsTab = synonymsTab;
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
    // Delegates to the four-argument overload with a null binding component.
    return inflate(inflater, parent, attachToParent, null);
  }
  @NonNull
  public static FeatureTabContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object bindingComponent) {
    // inflateInternal inflates feature_tab_container, attaching it to parent only when
    // attachToParent is true, and returns the binding for its root, narrowed here by the cast.
    return (FeatureTabContainerBinding)ViewDataBinding.<FeatureTabContainerBinding>inflateInternal(inflater, R.layout.feature_tab_container, parent, attachToParent, bindingComponent);
  }
}
