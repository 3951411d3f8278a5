/*
 * Holds the six views of the debug menu's purchase page, passed in already found and cast by a
 * subclass; it adds no behaviour of its own.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the binding for the Google page of the debug menu (fragment_debugmenu_google): the
 * purchase-history, purchases and subscription-switch buttons in their scroll view.
 */
public abstract class PurchaseOptionsBindingBase extends ViewDataBinding {
    @NonNull
    public final Button firstButton;
    @NonNull
    public final Button secondButton;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final Button monthlyButton;
    @NonNull
    public final Button noOpButton;
    @NonNull
    public final Button yearlyButton;

    /**
     * Protected, so only a subclass that maps the layout creates it.
     */
    protected PurchaseOptionsBindingBase(Object bindingComponent, View root, int localFieldCount,
            Button firstButton, Button secondButton, ScrollView scrollView, Button monthlyButton,
            Button noOpButton, Button yearlyButton) {
        // Every view is final and set once, right after the base binding is set up.
        super(bindingComponent, root, localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.scrollView = scrollView;
        this.monthlyButton = monthlyButton;
        this.noOpButton = noOpButton;
        this.yearlyButton = yearlyButton;
    }
}
