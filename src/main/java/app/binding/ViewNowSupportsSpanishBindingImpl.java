/*
 * Binds view_now_supports_spanish, a layout with a ConstraintLayout root and nine views found by
 * id, none of them driven by expressions. The constructor maps ten slots, hands nine of the views
 * to the superclass in its parameter order and keeps the root itself. The rest of the class keeps
 * only a dirty flag: invalidateAll sets it and executeBindings clears it. A model passed to
 * setViewModel or setVariable id 17 is stored without triggering a rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.cynolor.grammatica.android.R;

import app.keyboard.KeyboardViewModel;

/**
 * Layout with no expressions. The view model is stored, but executeBindings never reads it.
 */
public class ViewNowSupportsSpanishBindingImpl extends ViewNowSupportsSpanishBinding {
    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    /**
     * The root at slot 0, kept here because the superclass has no root field.
     */
    public final ConstraintLayout mboundView0;
    public long mDirtyFlags = -1L;

    public ViewNowSupportsSpanishBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        // Ten slots: the root plus the nine ids in the table below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    public ViewNowSupportsSpanishBindingImpl(final DataBindingComponent bindingComponent, final View root,
        final Object[] bindings) {
        // Each index must match a slot in sViewsWithIds, for example slot 3 (button_close) becomes
        // closeButton and slot 9 becomes labelBody.
        super(bindingComponent, root, 0, (com.google.android.material.button.MaterialButton)bindings[3], (com.google.android.material.button.MaterialButton)bindings[4], (android.widget.ImageView)bindings[6], (android.widget.ImageView)bindings[5], (android.widget.TextView)bindings[9], (android.widget.TextView)bindings[7], (android.widget.ImageView)bindings[1], (android.view.View)bindings[8], (android.view.View)bindings[2]);

        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_background, 1);
        // Fully qualified, but it is the same R class imported above, so the same resource.
        sViewsWithIds.put(com.cynolor.grammatica.android.R.id.spacer, 2);
        sViewsWithIds.put(R.id.button_close, 3);
        sViewsWithIds.put(R.id.button_learn_more, 4);
        sViewsWithIds.put(R.id.icon2, 5);
        sViewsWithIds.put(R.id.icon1, 6);
        sViewsWithIds.put(R.id.label_header, 7);
        sViewsWithIds.put(R.id.overlap_sizer, 8);
        sViewsWithIds.put(R.id.label_body, 9);
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2L is the only bit used. Only zero versus nonzero is tested.
            mDirtyFlags = 2L;

        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        // 17 is the view model's variable id. Any other id returns false.
        if (17 == variableId) {
            setViewModel((app.keyboard.KeyboardViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(final KeyboardViewModel viewModel) {
        // Stores only. No flag is set and no rebind is requested.
        this.mViewModel = viewModel;
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object,
        final int fieldId) {
        return false;
    }
}
