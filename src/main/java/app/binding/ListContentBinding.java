/*
 * Abstract binding for a list screen with an empty state. It holds a frame container, an icon,
 * title and message for the empty case, a recycler view, a nested scroll container and a footer
 * text as final fields. A keyboard layouts view model is the single bindable variable, and a
 * concrete subclass implements its setter.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.calviria.KeyboardLayoutsViewModel;

public abstract class ListContentBinding extends ViewDataBinding {
  
@NonNull
    public final FrameLayout container;
  
@NonNull
    public final ImageView emptyIcon;
  
@NonNull
    public final TextView emptyMessage;
  
@NonNull
    public final TextView emptyTitle;
  
@NonNull
    public final RecyclerView list;
  
@NonNull
    public final NestedScrollView scrollContainer;
  
@NonNull
    public final TextView footerText;
  
    public KeyboardLayoutsViewModel mListModel;
  public ListContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout container, ImageView emptyIcon, TextView emptyMessage, TextView emptyTitle,
        RecyclerView list, NestedScrollView scrollContainer, TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.emptyIcon = emptyIcon;
    this.emptyMessage = emptyMessage;
    this.emptyTitle = emptyTitle;
    this.list = list;
    this.scrollContainer = scrollContainer;
    this.footerText = footerText;
  }
  /**
   * Accepts null. The subclass decides how the model feeds the list and empty-state views.
   */
  public abstract void setListModel(@Nullable KeyboardLayoutsViewModel listModel);
}
