/*
 * Binds a toolbar translate button in its loading state: the root constraint layout, a progress
 * bar and an included small blue button layout. It observes no data and takes no variables, so
 * each binding pass only clears its single dirty bit and runs the included button binding's
 * pending work. Invalidation, pending checks and the lifecycle owner are all passed on to that
 * included binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.cynolor.grammatica.android.R;

public class ToolbarItemTranslateButtonLoadingBinding extends ProgressBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES;

    public static final SparseIntArray VIEWS_WITH_IDS;
    public final ConstraintLayout rootLayout;
    public final ImageRowBinding toolbarButtonBinding;
    public long dirtyFlags;

    public ToolbarItemTranslateButtonLoadingBinding(DataBindingComponent bindingComponent, View root) {
        // Maps the root into three slots: the root at 0, the included button binding at 1 and
        // loading_progress at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, VIEWS_WITH_IDS));
    }

    public ToolbarItemTranslateButtonLoadingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, so no LiveData is ever registered and onFieldChange has
        // nothing to handle.
        super(bindingComponent, root, 0
                , (ProgressBar) bindings[2]
        );
        this.dirtyFlags = -1;
        this.toolbarButtonBinding = (ImageRowBinding) bindings[1];
        setContainedBinding(this.toolbarButtonBinding);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(3);
        // The included button layout sits inside slot 0, the root, with its binding at slot 1.
        INCLUDES.setIncludes(0, new String[]{"toolbar_item_button_background_blue_small"}, new int[]{1}, new int[]{R.layout.toolbar_item_button_background_blue_small});
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.loading_progress, 2);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The only bit this method sets; it just marks that a pass is pending.
            dirtyFlags = 0x1L;
        }
        toolbarButtonBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarButtonBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarButtonBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int localFieldId, Object variable) {
        // Returns true for every id while storing nothing.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clears the bit without reading it, since no view here depends on data; only the
            // included binding does work.
            this.dirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(toolbarButtonBinding);
    }
}
