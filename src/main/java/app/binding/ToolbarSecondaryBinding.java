/*
 * Wraps a layout whose only bound view is a toolbar, and binds an already inflated view to it
 * through static bind methods. Both overloads end in the base class bind with a fixed layout
 * resource and return the resulting binding cast to this type.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cynolor.grammatica.android.R;

public abstract class ToolbarSecondaryBinding extends ViewDataBinding {

    // views
    @NonNull
    public final Toolbar toolbar;

    public ToolbarSecondaryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
    }

    public static ToolbarSecondaryBinding bind(@NonNull View view) {
        // The default component result is discarded, and null is passed on as the component.
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }


    public static ToolbarSecondaryBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ToolbarSecondaryBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.toolbar_secondary);
    }

}
