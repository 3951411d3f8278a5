/*
 * Abstract data-binding holder for a layout with a title text, a root constraint layout and a
 * horizontal scroll view, kept as final fields that the constructor sets once. Two bindable
 * variables, a keyboard view model and a chip list model, live in public fields. A concrete
 * subclass implements their setters.
 */
package app.binding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.keyboard.KeyboardViewModel;
import feature.ChipListModel;

public abstract class HorizontalChipsBinding extends ViewDataBinding {
  
@NonNull
    public final TextView titleText;
  
@NonNull
    public final ConstraintLayout rootLayout;
  
@NonNull
    public final HorizontalScrollView chipScroll;
  
    /**
     * This class never writes this field, so it holds only what a subclass setter stores.
     */
    public KeyboardViewModel mItem;

    public ChipListModel mChips;
  public HorizontalChipsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView titleText, ConstraintLayout rootLayout, HorizontalScrollView chipScroll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.rootLayout = rootLayout;
    this.chipScroll = chipScroll;
  }
  /**
   * Both setters accept null. Subclasses decide how a stored value reaches the views.
   */
  public abstract void setItem(@Nullable KeyboardViewModel item);
  public abstract void setChips(@Nullable ChipListModel chips);

  /**
   * Returns the stored chip model as is, which is null until a value has been stored.
   */
  public ChipListModel getChips() {
      return mChips;
  }
}
