/*
 * Abstract binding for the emoji category empty-state layout. It holds the layout's single
 * TextView and offers static inflate methods that build the binding from that layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cynolor.grammatica.android.R;

public abstract class SingleTextViewBinding extends ViewDataBinding {
    public final TextView emptyStateText;

    public SingleTextViewBinding(Object bindingComponent, View root, int localFieldCount, TextView emptyStateText) {
        super(bindingComponent, root, localFieldCount);
        this.emptyStateText = emptyStateText;
    }
    public static SingleTextViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // Delegates with a null binding component.
        return inflate(inflater, root, attachToRoot, null);
    }
    public static SingleTextViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // Inflates layout_emoji_category_empty_state into the given parent and casts the binding
        // that ViewDataBinding creates.
        return (SingleTextViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_emoji_category_empty_state, root, attachToRoot, bindingComponent);
    }

}
