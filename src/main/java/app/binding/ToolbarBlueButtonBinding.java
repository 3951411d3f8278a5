/*
 * Binds a toolbar button made of an icon over an included background layout. The included layout
 * becomes a child binding, and invalidation, pending checks, the lifecycle owner and each binding
 * pass are all forwarded to it. The click listener is attached only on a full invalidation and
 * reads mState at click time, so a new state needs no rewiring.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.callback.ClickHandler;
import app.keyboard.KeyboardViewModel;

import com.cynolor.grammatica.android.R;

/**
 * Wires a click on the icon to the state's insertTranslation, which inserts the translation.
 * It also nests the included small-background layout as a child binding.
 */
public class ToolbarBlueButtonBinding extends AvatarBinding implements ClickHandler.ClickCallback {

    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray views;
    static {
        // There are three slots in total. The included layout sits under slot 0, the root, and its
        // binding is stored in slot 2.
        includes = new ViewDataBinding.IncludedLayouts(3);
        includes.setIncludes(0
            , new String[] {"toolbar_item_button_background_blue_small"}
            , new int[] {2}
            , new int[] {R.layout.toolbar_item_button_background_blue_small});
        // No views are looked up by id; the container and icon are found by tag.
        views = null;
    }

    public final ConstraintLayout container;
    public final ImageRowBinding toolbarItem;

    public final android.view.View.OnClickListener clickListener;
    public long mDirtyFlags = -1L;
    public ToolbarBlueButtonBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, views));
    }

    public ToolbarBlueButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            );
        this.toolbarItem = (ImageRowBinding) bindings[2];
        // Registers the included binding as a child, so the base class manages it together with
        // this binding.
        setContainedBinding(this.toolbarItem);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.icon.setTag(null);
        setRootTag(root);
        // Source id 1 is the only one. onClick therefore ignores sourceId.
        this.clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so a full refresh also rebinds the included background.
        toolbarItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending child counts as pending here, because the child is run from this binding's
        // executeBindings.
        if (toolbarItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding ties the child's LiveData observation to the same owner.
        toolbarItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (17 == variableId) {
            setState((KeyboardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setState(KeyboardViewModel State) {
        this.mState = State;
        synchronized(this) {
            // Bit 0x1 records the new state. It does not re-attach the listener, which reads
            // mState when clicked.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x2 comes only from invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {
            this.icon.setOnClickListener(clickListener);
        }
        // The child pass runs on every pass, whatever the flags are.
        executeBindingsOn(toolbarItem);
    }

    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        KeyboardViewModel state = this.mState;

        boolean stateJavaLangObjectNull = false;

        stateJavaLangObjectNull = (state) != (null);
        // A click before setState, or after the state is set to null, does nothing.
        if (stateJavaLangObjectNull) {

            state.insertTranslation();
        }
    }
}
