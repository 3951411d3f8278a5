/*
 * Concrete binding for the badge layout, with nothing to bind. The short constructor maps views
 * into three slots: the tagged root container at 0, and outerRing and iconBackground at 1 and 2,
 * looked up by the ids in sViewsWithIds. The long constructor hands them to the base class, clears
 * the root's tag and requests a first pass. That pass, executeBindings(), just resets mDirtyFlags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class IconBadgeBindingImpl extends IconBadgeBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public static final SparseIntArray sViewsWithIds;
    static {
        // Ids mapped here get slots 1 and 2 while slot 0 stays for the root, which is why
        // mapBindings is asked for 3 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.cynolor.grammatica.android.R.id.outerRing, 1);
        sViewsWithIds.put(com.cynolor.grammatica.android.R.id.iconBackground, 2);
    }

    public IconBadgeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public IconBadgeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order (iconBackground, container, outerRing), so
        // the slots go 2, 0, 1 rather than index order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            );
        // The two ImageViews are found by id, so only the root's tag is cleared here.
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
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
