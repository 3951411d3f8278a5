/*
 * Concrete binding for the synonym header layout. The short constructor maps five slots: the
 * tagged ConstraintLayout root at 0, and title, titleDivider, synonymListDivider and announcement
 * at 1 to 4, by the ids in sViewsWithIds. The long constructor passes the four id-mapped views to
 * BaseLabelBinding in that class's parameter order. It also keeps the root in container, clears
 * the root's tag and schedules a first pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.cynolor.grammatica.android.R;

/**
 * Static layout with no observed fields and no variables. onFieldChange therefore always returns false, and
 * executeBindings() only clears the flags.
 */
public class SynonymHeaderBindingImpl extends BaseLabelBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public static final SparseIntArray sViewsWithIds;
    static {
        // These slot numbers must match the indexes read in the long constructor below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(com.cynolor.grammatica.android.R.id.titleDivider, 2);
        sViewsWithIds.put(com.cynolor.grammatica.android.R.id.synonymListDivider, 3);
        sViewsWithIds.put(com.cynolor.grammatica.android.R.id.announcement, 4);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout container;

    public SynonymHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 5 slots: the root plus the four id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public SynonymHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows BaseLabelBinding's parameters, so the slots go announcement (4),
        // synonymListDivider (3), title (1), titleDivider (2).
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[2]
            );
        this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Only the root was found by its tag, so only its tag is cleared.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * @return true if the binding had to be invalidated, false otherwise
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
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
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings() true until executeBindings() clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * @return is any variable modified
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    public void executeBindings() {
        // Nothing to bind. Clearing the flags makes hasPendingBindings() return false afterwards.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
