/*
 * Holds one title text view for subclasses such as LayoutTitleBinding, which passes it from slot 1
 * of its bindings array.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SingleTitleBinding extends ViewDataBinding {

    public final android.widget.TextView titleText;

    public SingleTitleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
    }

}
