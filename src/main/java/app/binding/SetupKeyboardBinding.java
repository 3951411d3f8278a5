/*
 * Binds a keyboard setup row whose button forwards taps to
 * KeyboardSettingsViewModel.onSetupClicked. The constructor maps four slots, casts the button,
 * description and icon into ActionItemBinding, creates one ClickHandler and marks everything
 * dirty. executeBindings then attaches that handler to the button once. setViewModel only swaps
 * the model that the handler reads, so no rebind work depends on it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.cynolor.grammatica.android.R;

import app.callback.ClickHandler;
import keyboardsettings.KeyboardSettingsViewModel;

public class SetupKeyboardBinding extends ActionItemBinding implements ClickHandler.ClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes =
    null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon_setup_keyboard, 2);
        sViewsWithIds.put(R.id.description_setup_keyboard, 3);
    }
    @NonNull
    public final ConstraintLayout root;
    @Nullable
    public final View.OnClickListener onClickListener;

    public SetupKeyboardBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 1 is absent from sViewsWithIds: the button is found through its binding tag, which
        // is cleared once mapped. Slots 2 and 3 come from the id table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public SetupKeyboardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[1]
            , (TextView) bindings[3]
            , (ImageView) bindings[2]
            );
        this.actionButton.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        // The only listener, with source id 1. onClick ignores the source id.
        this.onClickListener = new ClickHandler(this, 1);
        // Bit 0x2 makes the first executeBindings attach onClickListener to actionButton. Until
        // that pass runs, taps on the button do nothing through this binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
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
        // Id 17 is the only variable. It goes through setViewModel, so the dirty bit and change
        // notification happen just as for a direct call.
        if (17 == variableId) {
            setViewModel((KeyboardSettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable KeyboardSettingsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Marks 0x1, which executeBindings never tests. A new view model still takes effect
            // because onClick reads the field on each click.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        KeyboardSettingsViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onSetupClicked();
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the bits together under the lock, so a later invalidateAll sets
            // fresh bits for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.actionButton.setOnClickListener(onClickListener);
        }
    }
    // dirty flags: 0x1L = viewModel, 0x2L = invalidate all
    public  long dirtyFlags = 0xffffffffffffffffL;
}
