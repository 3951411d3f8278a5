/*
 * Binds the ring icon layout to BaseIconBinding's three views: the root constraint layout, the
 * outer ring image and the icon background image. It has no variables, listeners or observed
 * fields, so invalidating just sets one flag and binding just clears it. This class never changes
 * the views after construction.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cynolor.grammatica.android.R;

public class IconRingBinding2 extends BaseIconBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    public static final android.util.SparseIntArray viewsWithIds;
    static {
        includes = null;
        // The outer ring takes slot 1 and the icon background slot 2, and the root is slot 0,
        // giving the three slots mapBindings is asked for.
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.outerRing, 1);
        viewsWithIds.put(R.id.iconBackground, 2);
    }

    public IconRingBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }
    public IconRingBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes background, root and ring in that order, so the slots are passed as 2,
        // 0, 1.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            );
        // The parent constructor sets rootLayout from slot 0 before this line runs.
        this.rootLayout.setTag(null);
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
            dirtyFlags = 0;
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
