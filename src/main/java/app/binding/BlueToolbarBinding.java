/*
 * Binds a small blue toolbar button layout made of the root constraint layout, a clickable image
 * view and an included background layout bound as ImageRowBinding. The constructor maps the tagged
 * views, adopts the included binding and invalidates everything. The next executeBindings attaches
 * the click listener and then runs the included binding. setViewModel only stores the model and
 * marks it dirty, because onClick reads the current model only when a click arrives.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binds a toolbar button whose click calls translate on the keyboard view model. It
 * also holds one included layout as a child binding.
 */
public class BlueToolbarBinding extends ImageButtonBinding implements app.callback.ClickHandler.ClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    public static final android.util.SparseIntArray viewsWithIds;
    static {
        // There are three slots in all: the root at 0, the image view at 1 and the included layout
        // at 2. The include entry under index 0 places the included layout directly in the root.
        includes = new ViewDataBinding.IncludedLayouts(3);
        includes.setIncludes(0,
            new String[] {"toolbar_item_button_background_blue_small"},
            new int[] {2},
            new int[] {com.cynolor.grammatica.android.R.layout.toolbar_item_button_background_blue_small});
        viewsWithIds = null;
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final ImageRowBinding toolbarItem;
    // listeners
    public final android.view.View.OnClickListener clickListener;

    public BlueToolbarBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }
    public BlueToolbarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 because no observable fields are tracked, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        this.toolbarItem = (app.binding.ImageRowBinding) bindings[2];
        // Marks toolbarItem as contained in this binding, so its rebind requests go through this
        // binding.
        setContainedBinding(this.toolbarItem);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconView.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new app.callback.ClickHandler(this, 1);
        // This runs after the field initializers, so it replaces the all-ones starting value of
        // dirtyFlags with 0x2 and schedules the first binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full invalidation sets only the 0x2 bit, and that is the bit that makes
                // executeBindings attach the click listener.
                dirtyFlags = 0x2L;
        }
        toolbarItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (17 == variableId) {
            setViewModel((app.keyboard.KeyboardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.keyboard.KeyboardViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 records the model change, but executeBindings does not test it. onClick
            // reads this field when the click happens, so no view needs updating.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        app.keyboard.KeyboardViewModel viewModel = this.mViewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.translate();
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear the flags under the lock, then do the work outside it. A setter running
        // meanwhile sets fresh bits, which the next pass handles.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.iconView.setOnClickListener(clickListener);
        }
        // The included binding runs its own pending bindings after this one has finished.
        ViewDataBinding.executeBindingsOn(toolbarItem);
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
