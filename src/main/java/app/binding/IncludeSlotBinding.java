package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class IncludeSlotBinding extends ViewDataBinding {

    /**
     * The included layout's own binding. Its views are reached through this child.
     */
    public final DialogButtonsBinding2 includedLayout;

    public IncludeSlotBinding(Object _bindingComponent, View _root, int _localFieldCount
        , DialogButtonsBinding2 includedLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includedLayout = includedLayout;
    }

}
