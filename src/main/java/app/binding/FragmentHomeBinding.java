/*
 * Abstract binding for the home fragment layout. It holds the nested toolbar binding, the input
 * text field, and a HomeViewModel slot that subclasses fill through setViewModel. Both static
 * inflate methods go through ViewDataBinding.inflateInternal with the fragment layout and cast
 * what it returns to this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cynolor.grammatica.android.R;
import com.cynolor.grammatica.android.views.ClearFocusEditText;

import com.cynolor.grammatica.android.ui.home.HomeViewModel;

public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final TyperightLogoBinding toolbarBinding;

  @NonNull
  public final ClearFocusEditText inputText;

  public HomeViewModel viewModel;

  public FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TyperightLogoBinding toolbarBinding, ClearFocusEditText inputText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarBinding = toolbarBinding;
    this.inputText = inputText;
  }

  public abstract void setViewModel(@Nullable HomeViewModel viewModel);

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component's value is discarded, and null is passed as the component instead.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Throws ClassCastException if the binding registered for this layout is not a
    // FragmentHomeBinding.
    return (FragmentHomeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }
}
