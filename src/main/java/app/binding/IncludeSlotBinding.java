/*
 * Holds the child binding of an included layout, typed DialogButtonsBinding2, so that a subclass
 * can reach the included views through promptBinding.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class IncludeSlotBinding extends ViewDataBinding {

    public final DialogButtonsBinding2 promptBinding;

    public IncludeSlotBinding(Object _bindingComponent, View _root, int _localFieldCount
        , DialogButtonsBinding2 promptBinding
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.promptBinding = promptBinding;
    }

}
