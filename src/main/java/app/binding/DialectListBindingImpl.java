/*
 * Binds a picker layout whose five id-tagged child views are found by id and handed to the parent
 * binding, while the root ConstraintLayout is kept here. Construction maps the views, tags the
 * root and marks everything dirty. After that the only state is a dirty-flag word, which
 * executeBindings just clears because this binding writes no values to its views. The view model
 * can be set by id or directly, but storing it requests no rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.cynolor.grammatica.android.R;

import app.keyboard.KeyboardViewModel;

public class DialectListBindingImpl extends DialectPickerBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags = -1L;

    public final ConstraintLayout rootLayout;

    static {
        sIncludes = null;
        // Each id maps to its slot in the bindings array; slot 0 is the root, so the array needs 6
        // entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tap_catching_view, 1);
        sViewsWithIds.put(com.cynolor.grammatica.android.R.id.title, 2);
        sViewsWithIds.put(R.id.button_done, 3);
        sViewsWithIds.put(R.id.divider, 4);
        sViewsWithIds.put(R.id.list_source_dialect, 5);
    }

    public DialectListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public DialectListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields, so onFieldChange never receives callbacks; the slots are
        // reordered here to match the parent constructor's parameter order.
        super(bindingComponent, root, 0
            , (MaterialButton) bindings[3]
            , (View) bindings[4]
            , (RecyclerView) bindings[5]
            , (View) bindings[1]
            , (TextView) bindings[2]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only flag bit; any nonzero value makes hasPendingBindings report true
                // until executeBindings clears it.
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 17 is the id of the viewModel variable
        if (17 == variableId) {
            setViewModel((KeyboardViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(KeyboardViewModel ViewModel) {
        // Stores the model only; no dirty bit is set and no rebind is requested, since no view
        // reads it here.
        this.mViewModel = ViewModel;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
