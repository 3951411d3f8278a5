/*
 * Binds a layout whose only view is the root TextView, emptyStateText, which has no binding
 * expressions. mapBindings needs a single slot, and the binding itself only keeps a dirty flag
 * that invalidateAll sets and executeBindings clears.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

public class SingleTextViewBindingImpl extends SingleTextViewBinding {
    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    public SingleTextViewBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        // One slot, because the root TextView is the only view mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    public SingleTextViewBindingImpl(final DataBindingComponent bindingComponent, final View root,
        final Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.TextView)bindings[0]);

        this.emptyStateText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        // Both tables are null: the only view is the root, which mapBindings places at slot 0
        // without an id lookup or include.
        final IncludedLayouts includes = null;
        final SparseIntArray viewsWithIds = null;
        sIncludes = includes;
        sViewsWithIds = viewsWithIds;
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
            mDirtyFlags = 1L;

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
        // Reports every variable id as set and stores nothing.
        return true;
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object,
        final int fieldId) {
        // Nothing is observed, so no field change triggers a rebind.
        return false;
    }
}
