/*
 * Exposes the title, divider, flag and selection-marker views of one dialect list row, so a
 * concrete subclass can wire them up after mapping. The constructor hands the component, root view
 * and observed-field count to the base class, then keeps each view in a final field.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialectItemBinding extends ViewDataBinding {


    // views
    @NonNull
    public final TextView dialectTitle;
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView flagIcon;
    @NonNull
    public final ImageView selectedIcon;

    public DialectItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView dialectTitle
        , View divider
        , ImageView flagIcon
        , ImageView selectedIcon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dialectTitle = dialectTitle;
        this.divider = divider;
        this.flagIcon = flagIcon;
        this.selectedIcon = selectedIcon;
    }

}
