/*
 * Abstract binding for a language selection list item, made of a checkbox, a flag image, a title
 * text and the root constraint layout, held as final fields. The static inflate methods build the
 * item from item_onboarding_language_selection through the data-binding inflater and cast the
 * result to this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cynolor.grammatica.android.R;

public abstract class LanguageSelectionItemBinding extends ViewDataBinding {
  
@NonNull
    public final CheckBox languageCheckbox;
  
@NonNull
    public final ImageView flagIcon;
  
@NonNull
    public final TextView languageTitle;
  
@NonNull
    public final ConstraintLayout rootLayout;
  public LanguageSelectionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CheckBox languageCheckbox, ImageView flagIcon, TextView languageTitle,
        ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.languageCheckbox = languageCheckbox;
    this.flagIcon = flagIcon;
    this.languageTitle = languageTitle;
    this.rootLayout = rootLayout;
  }
  /**
   * Convenience overload that passes a null binding component to the four-argument inflate.
   */
  @NonNull
  public static LanguageSelectionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }
  /**
   * When attachToRoot is true, the inflated view is added to root. The cast relies on the layout
   * producing a binding of this type.
   */
  @NonNull
  public static LanguageSelectionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (LanguageSelectionItemBinding)inflateInternal(inflater, R.layout.item_onboarding_language_selection, root, attachToRoot, bindingComponent);
  }
}
