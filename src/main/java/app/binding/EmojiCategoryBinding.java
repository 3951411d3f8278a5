package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cynolor.grammatica.android.R;

/**
 * Holds the single RecyclerView of layout_emoji_category.
 */
public abstract class EmojiCategoryBinding extends ViewDataBinding {

  public final RecyclerView recyclerView;

  public EmojiCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public static EmojiCategoryBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Calls DataBindingUtil.getDefaultComponent() first, then delegates with a null binding component.
    androidx.databinding.DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  public static EmojiCategoryBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    // The cast throws ClassCastException if inflateInternal returns a binding of another type for
    // this layout.
    return (EmojiCategoryBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_emoji_category, root, attachToRoot, bindingComponent);
  }
}
