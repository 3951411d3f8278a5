/*
 * Abstract binding for a screen with a header, an icon, title and description for Spanish and
 * another set for layouts, a footer, an image and a done button, all held as final fields. The
 * static inflate methods build it from activity_spanish_now_supported with no parent view and cast
 * the result to this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cynolor.grammatica.android.R;

public abstract class SpanishNowSupportedBinding extends ViewDataBinding {
  
@NonNull
    public final Button buttonDone;
  
@NonNull
    public final TextView descriptionLayouts;
  
@NonNull
    public final TextView descriptionSpanish;
  
@NonNull
    public final TextView footer;
  
@NonNull
    public final TextView header;
  
@NonNull
    public final ImageView iconLayouts;
  
@NonNull
    public final ImageView iconSpanish;
  
@NonNull
    public final ImageView imageView;
  
@NonNull
    public final TextView titleLayouts;
  
@NonNull
    public final TextView titleSpanish;
  public SpanishNowSupportedBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button buttonDone, TextView descriptionLayouts, TextView descriptionSpanish,
        TextView footer, TextView header, ImageView iconLayouts, ImageView iconSpanish,
        ImageView imageView, TextView titleLayouts, TextView titleSpanish) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonDone = buttonDone;
    this.descriptionLayouts = descriptionLayouts;
    this.descriptionSpanish = descriptionSpanish;
    this.footer = footer;
    this.header = header;
    this.iconLayouts = iconLayouts;
    this.iconSpanish = iconSpanish;
    this.imageView = imageView;
    this.titleLayouts = titleLayouts;
    this.titleSpanish = titleSpanish;
  }
  /**
   * Passes a null binding component to the two-argument overload.
   */
  @NonNull
  public static SpanishNowSupportedBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }
  /**
   * Root is null and attachToRoot is false, so the returned binding's root view is detached and
   * the caller must place it, for example with setContentView.
   */
  @NonNull
  public static SpanishNowSupportedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    return (SpanishNowSupportedBinding)inflateInternal(inflater, R.layout.activity_spanish_now_supported, null, false, bindingComponent);
  }
}
