/*
 * Abstract binding for the news container layout. It holds the layout's content frame and a
 * nullable KeyboardViewModel, which subclasses store through setModel. The static inflate methods
 * inflate that layout and return the binding created for it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.keyboard.KeyboardViewModel;
import com.cynolor.grammatica.android.R;

public abstract class NewsContainerBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout contentFrame;

  /**
   * getModel reads this back. Setting the field directly skips whatever a subclass's setModel
   * does.
   */
  @Nullable
  public KeyboardViewModel model;

  public NewsContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout contentFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentFrame = contentFrame;
  }

  @NonNull
  public static NewsContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // the default component is requested, but the layout is inflated without one
    DataBindingUtil.getDefaultComponent();
    // Delegates with a null component, the same as calling the four-argument form with null.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static NewsContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_news_container, root, attachToRoot, component);
  }

  @Nullable
  public KeyboardViewModel getModel() {
    return model;
  }

  public abstract void setModel(@Nullable KeyboardViewModel viewModel);
}
