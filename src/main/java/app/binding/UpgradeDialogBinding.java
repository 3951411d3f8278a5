/*
 * Binds an upgrade dialog layout of ten slots: the root constraint layout, kept here, and nine
 * views found by id and passed in superclass parameter order. A keyboard view model can be set
 * through setVariable or setViewModel, but it is only stored. executeBindings clears the flag that
 * invalidateAll sets and updates no view.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cynolor.grammatica.android.R;

public class UpgradeDialogBinding extends GrammaticaPromoBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Every view except the root is found by id and takes slots 1 to 9 in the order listed.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.main_background, 1);
        sViewsWithIds.put(com.cynolor.grammatica.android.R.id.spacer, 2);
        sViewsWithIds.put(R.id.button_close, 3);
        sViewsWithIds.put(R.id.button_learn_more, 4);
        sViewsWithIds.put(R.id.grammatica_icon, 5);
        sViewsWithIds.put(R.id.typeright_icon, 6);
        sViewsWithIds.put(R.id.arrow, 7);
        sViewsWithIds.put(R.id.label_header, 8);
        sViewsWithIds.put(R.id.label_body, 9);
    }
    /**
     * Every bit starts set; the constructor's invalidateAll replaces this with 0x2.
     */
    public long mDirtyFlags = -1L;
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public UpgradeDialogBinding(DataBindingComponent bindingComponent, View root) {
        // Ten slots: the root and the nine ids, with no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public UpgradeDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not the slot order: 7 is the arrow, 3
        // and 4 are the two buttons, 6 is the typeright icon, 8 and 9 are the header and body
        // labels, 5 is the grammatica icon, 2 is the spacer and 1 is the background.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (android.view.View) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Drops the root's mapping tag, then links this binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit used; while it is set, hasPendingBindings reports true.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 17 is accepted and cast to KeyboardViewModel; a value of any other type throws
        // ClassCastException here.
        if (17 == variableId) {
            setViewModel((app.keyboard.KeyboardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passed a local field count of 0, so no observed field can report a
        // change.
        switch (localFieldId) {
        }
        return false;
    }

    public void setViewModel(app.keyboard.KeyboardViewModel ViewModel) {
        // Stores the model without setting a dirty bit or requesting a rebind, and executeBindings
        // does not read it.
        this.viewModel = ViewModel;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags under the lock, so a bit set by a concurrent
            // invalidateAll is either seen now or kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
