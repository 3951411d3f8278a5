/*
 * Maps a small toolbar button background layout into ImageRowBinding's fields and binds nothing
 * dynamic. The layout is an outer ring and an icon background inside a ConstraintLayout root. A
 * pass only clears the pending flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cynolor.grammatica.android.R;

public class ToolbarItemBackgroundSmallBinding extends ImageRowBinding {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * The view with id outerRing goes to slot 1 and iconBackground to slot 2; slot 0 is the root,
     * found by tag.
     */
    public static final SparseIntArray views = new SparseIntArray();
    static {
        views.put(R.id.outerRing, 1);
        views.put(R.id.iconBackground, 2);
    }
    public long mDirtyFlags = -1L;

    public ToolbarItemBackgroundSmallBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, views));
    }

    public ToolbarItemBackgroundSmallBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed as 2, 0, 1 to follow the base constructor's parameter order rather
        // than slot order.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[1]
            );
        // Only the root is found by tag, so only its tag is cleared.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With a single bit, invalidating just marks a pass as due; the pass itself
                // changes no view.
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
