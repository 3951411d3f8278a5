/*
 * Binds a layout whose only view is a RecyclerView, held in bindings slot 0, and has no variables
 * and no observed fields. The short constructor maps the root's views into a one-slot array and
 * hands it to the long constructor. The long constructor stores the RecyclerView through the base
 * constructor, clears its tag and schedules a first pass. Each pass only clears mDirtyFlags, which
 * hasPendingBindings() reads under the same lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class EmojiCategoryBindingImpl extends EmojiCategoryBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }

    public EmojiCategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Slot count 1 covers just the root, and with no id map no other view is looked up.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public EmojiCategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[0]
            );
        this.recyclerView.setTag(null);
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
        // Nothing to bind. Clearing the flags makes hasPendingBindings() return false.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
