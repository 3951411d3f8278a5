/*
 * Binds a close-icon toolbar item: a ConstraintLayout root at slot 0, an included
 * toolbar_item_button_background_small layout at slot 1 and the close icon ImageView at slot 2.
 * The included IconBadgeBinding keeps its own state, so invalidateAll, executeBindings,
 * setLifecycleOwner and hasPendingBindings each pass the call on to it after handling this
 * binding's own flag. The KeyboardViewModel received through setVariable is stored but drives no
 * binding here.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.cynolor.grammatica.android.R;

import app.keyboard.KeyboardViewModel;

public class ToolbarItemCloseIconBindingImpl extends ToolbarItemCloseIconBinding {
    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    /**
     * The included child binding, registered as contained in the constructor.
     */
    public final IconBadgeBinding buttonBackground;
    public final ConstraintLayout mboundView0;
    public long mDirtyFlags = -1L;

    public ToolbarItemCloseIconBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        // Three slots: the root, the include and the close icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public ToolbarItemCloseIconBindingImpl(final DataBindingComponent bindingComponent, final View root,
        final Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.ImageView)bindings[2]);
        this.buttonBackground = (IconBadgeBinding) bindings[1];
        setContainedBinding(this.buttonBackground);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        // The table is sized to the three slots. Entry 0 says the root at slot 0 holds one
        // include, placed at slot 1 and inflated from toolbar_item_button_background_small.
        sIncludes = new IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[] {"toolbar_item_button_background_small"}, new int[] {1}, new int[] {R.layout.toolbar_item_button_background_small});
        sViewsWithIds = new SparseIntArray();
        // Only close_icon is found by id. The root and the include are located through slot 0 and
        // the include table.
        sViewsWithIds.put(R.id.close_icon, 2);
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // This binding has no expressions of its own, so a pass clears its flag and runs the
        // child's pending bindings at once.
        ViewDataBinding.executeBindingsOn(this.buttonBackground);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2L is the only bit this binding uses. Any nonzero value reads as pending.
            mDirtyFlags = 2L;

        }
        // The child keeps its own flags, so it must be invalidated directly, before the rebind
        // request.
        buttonBackground.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the child observes under the same owner as this binding.
        buttonBackground.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if either this binding or its child has work left.
        if (buttonBackground.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        // 17 is the view model's variable id. Any other id returns false, meaning this binding did
        // not take it.
        if (17 == variableId) {
            setViewModel((app.keyboard.KeyboardViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(final KeyboardViewModel item) {
        // Stores the model only. No flag is set and no rebind is requested, and executeBindings
        // does not read it.
        this.viewModel = item;
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object,
        final int fieldId) {
        return false;
    }
}
