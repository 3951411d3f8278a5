/*
 * Connects a confirmation layout that has no data variables to its views. The public two-argument
 * constructor asks ViewDataBinding.mapBindings to walk the root and fill a four-slot array: index
 * 0 holds the root, and indices 1 to 3 hold the ids listed in sViewsWithIds. The three-argument
 * constructor casts those slots into the base class fields. With no variables, the dirty flag only
 * records whether the first binding pass has run: invalidateAll sets it, executeBindings clears
 * it, and hasPendingBindings reports it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.cynolor.grammatica.android.R;

public class ConfirmationBinding extends ConfirmationBaseBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes =
    null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each id maps to the slot index where mapBindings places that view, and the casts in the
        // constructor depend on these indices.
        sViewsWithIds.put(R.id.background, 1);
        sViewsWithIds.put(R.id.confirmation_icon, 2);
        sViewsWithIds.put(R.id.confirmation_text, 3);
    }
    @NonNull
    public final ConstraintLayout root;

    public ConfirmationBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ConfirmationBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            );
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flags: 0x1L = invalidate all
    public  long dirtyFlags = 0xffffffffffffffffL;
}
