/*
 * Concrete binding for an onboarding page with a header, two icon, title and description rows, a
 * footer image and a done button, with no variables and no observed fields. The first constructor
 * maps the view tree into an 11-slot array, and the second passes slots 1 to 10 to the
 * GermanNowSupportedBinding constructor and keeps slot 0 as the root. Because nothing is bound,
 * executeBindings only clears the dirty flag that invalidateAll set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cynolor.grammatica.android.R;

public class OnboardingPageBinding2 extends GermanNowSupportedBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * Maps each child view id to its slot in the bindings array; slot 0 is left for the root
     * layout.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.header, 1);
        VIEW_IDS.put(R.id.icon_german, 2);
        VIEW_IDS.put(R.id.title_german, 3);
        VIEW_IDS.put(R.id.description_german, 4);
        VIEW_IDS.put(R.id.icon_layouts, 5);
        VIEW_IDS.put(R.id.title_layouts, 6);
        VIEW_IDS.put(R.id.description_layouts, 7);
        VIEW_IDS.put(R.id.footer, 8);
        VIEW_IDS.put(R.id.imageView, 9);
        VIEW_IDS.put(R.id.button_done, 10);
    }

    // views
    public final ConstraintLayout rootLayout;

    // local fields
    public long dirtyFlags = -1L;

    public OnboardingPageBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, INCLUDES, VIEW_IDS));
    }

    public OnboardingPageBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Button) bindings[10]
                , (TextView) bindings[4]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[1]
                , (ImageView) bindings[2]
                , (ImageView) bindings[5]
                , (ImageView) bindings[9]
                , (TextView) bindings[3]
                , (TextView) bindings[6]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the binding tag that mapBindings used to find the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough with no variables; any nonzero value keeps hasPendingBindings
            // true until the next pass.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change ever requests a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
            return;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // check local fields first
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
