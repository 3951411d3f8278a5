/*
 * Abstract binding for one row of the keyboard languages overview, holding the row's flag image
 * and language name text. Both inflate overloads hand the item layout to
 * ViewDataBinding.inflateInternal and cast the result. The shorter overload passes a null
 * component.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cynolor.grammatica.android.R;

public abstract class KeyboardLanguageOverviewItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView flag;

  @NonNull
  public final TextView languageName;

  public KeyboardLanguageOverviewItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView flag, TextView languageName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flag = flag;
    this.languageName = languageName;
  }

  @NonNull
  public static KeyboardLanguageOverviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is fetched but its value is discarded. The null passed below is what
    // reaches inflateInternal.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static KeyboardLanguageOverviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Throws ClassCastException if the binding registered for this layout is not a subclass of
    // this type.
    return (KeyboardLanguageOverviewItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_keyboard_languages_overview, root, attachToRoot, component);
  }
}
