/*
 * Binds a layout announcing German support: a background image, two icons, header and body text,
 * and close and learn-more buttons. Its views are resolved only by id. No layout is included, no
 * data is observed, and executeBindings changes no view, so a binding pass only clears the dirty
 * bits. A KeyboardViewModel can be set under variable id 17, and it is stored without scheduling a
 * rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.keyboard.KeyboardViewModel;

import com.cynolor.grammatica.android.R;

public class ViewNowSupportsGermanBinding extends SubscriptionOptionsBinding2 {

    public static final ViewDataBinding.IncludedLayouts INCLUDES;

    public static final SparseIntArray VIEWS_WITH_IDS;
    public final ConstraintLayout rootLayout;
    public long dirtyFlags;

    static {
        // Null because this layout includes no other layouts.
        INCLUDES = null;
        VIEWS_WITH_IDS = new SparseIntArray();
        // Nine ids map to slots 1 to 9, and slot 0 is the root, giving the 10-slot array used by
        // mapBindings.
        VIEWS_WITH_IDS.put(R.id.main_background, 1);
        VIEWS_WITH_IDS.put(com.cynolor.grammatica.android.R.id.spacer, 2);
        VIEWS_WITH_IDS.put(R.id.button_close, 3);
        VIEWS_WITH_IDS.put(R.id.button_learn_more, 4);
        VIEWS_WITH_IDS.put(R.id.icon2, 5);
        VIEWS_WITH_IDS.put(R.id.icon1, 6);
        VIEWS_WITH_IDS.put(R.id.label_header, 7);
        VIEWS_WITH_IDS.put(R.id.overlap_sizer, 8);
        VIEWS_WITH_IDS.put(R.id.label_body, 9);
    }
    public ViewNowSupportsGermanBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, INCLUDES, VIEWS_WITH_IDS));
    }

    public ViewNowSupportsGermanBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields; the views are handed to the superclass by slot index.
        super(bindingComponent, root, 0
                , (com.google.android.material.button.MaterialButton) bindings[3]
                , (com.google.android.material.button.MaterialButton) bindings[4]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[7]
                , (android.widget.ImageView) bindings[1]
                , (android.view.View) bindings[8]
                , (android.view.View) bindings[2]
        );
        this.dirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // invalidateAll sets only 0x2, and hasPendingBindings reports it until executeBindings
            // clears it.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int localFieldId, Object variable) {
        boolean variableSet = true;
        // Only variable id 17 is accepted; any other id returns false, and a wrong type fails the
        // cast.
        if (17 == localFieldId) {
            setViewModel((KeyboardViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(KeyboardViewModel ViewModel) {
        // Only stores the model: it sets no dirty bit, notifies no property and requests no
        // rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Just clears the flags, because no view here depends on bound data.
            dirtyFlags = 0;
        }
    }
}
