/*
 * Binds a toolbar button whose image shows the view model's getDialectIcon live data and whose
 * click opens the language picker. It also owns an included OuterRingBinding and forwards
 * invalidation, pending checks, the lifecycle owner and binding execution to it, so the pair acts
 * as one binding. Changes set bits in dirtyFlags under the lock: 0x1 for a new drawable, 0x2 for a
 * new view model and 0x4 for a full refresh. executeBindings takes and clears these bits, applies
 * the updates they call for, then runs the included binding.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.cynolor.grammatica.android.R;

import app.callback.ClickHandler;
import app.keyboard.KeyboardViewModel;

public class ToolbarItemButtonBindingImpl extends ToolbarItemButtonBinding implements ClickHandler.ClickCallback {
    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Three slots: the root at 0, the background image at 1, and the included layout at 2,
        // which mapBindings turns into its own binding.
        sIncludes = new IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"toolbar_item_button_background_gray_small"}, new int[]{2}, new int[]{R.layout.toolbar_item_button_background_gray_small});
        // null because no view in this layout is looked up by ID alone.
        sViewsWithIds = null;
    }
    @NonNull
    public final ConstraintLayout rootLayout;
    @Nullable
    public final View.OnClickListener clickListener;
    @NonNull
    public final OuterRingBinding toolbarItemBinding;
    public long dirtyFlags = -1L;

    public ToolbarItemButtonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @SuppressWarnings("unchecked")
    public ToolbarItemButtonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @Nullable Object[] bindings) {
        // One observed local field, the drawable live data registered at index 0.
        super(bindingComponent, root, 1
                , (ImageView) bindings[1]
                );
        this.backgroundImage.setTag(null);
        this.toolbarItemBinding = (OuterRingBinding) bindings[2];
        // Links the included binding to this one, so rebind requests from the included binding are
        // routed through this binding.
        setContainedBinding(toolbarItemBinding);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x4L;
        }
        // Also invalidates the included binding, so both refresh fully on the next pass.
        toolbarItemBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, because executeBindings
        // runs it too.
        if (toolbarItemBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 17 sets the view model. Any other id returns false.
        if (17 == variableId) {
            setViewModel((KeyboardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable KeyboardViewModel ViewModel) {
        // The field is set before the flag, so the next pass reads the new model. Bit 0x2 makes
        // that pass re-read the icon.
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so its live data observers follow the same
        // lifecycle.
        toolbarItemBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the icon live data registered in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelData((LiveData<Drawable>) object, fieldId);
        }
        return false;
    }
    public boolean onChangeViewModelData(LiveData<Drawable> ViewModelData, int fieldId) {
        switch (fieldId) {
            // Field id 0 is a value change. Bit 0x1 is recorded, and returning true makes the base
            // class schedule a rebind.
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                return true;
                }
            }
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        KeyboardViewModel viewModel = null;

        viewModel = this.viewModel;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // The click is ignored when no view model is set.
        if (viewModelJavaLangObjectNull) {

            viewModel.openLanguagePicker();
        }
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so changes during this pass set new
        // bits for a later pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LiveData<Drawable> viewModelData = null;
        KeyboardViewModel viewModel = this.viewModel;
        Drawable viewModelDataValue = null;

        // Any bit causes the icon to be re-read. For example, after a drawable change the flags
        // are 0x1, and 0x1 & 0x7 is nonzero, so the value is read again and set on the image.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.iconDrawable
                    viewModelData = viewModel.getDialectIcon();
                }
                // Registration happens even for null live data, which removes the observer from an
                // earlier view model's icon.
                updateLiveDataRegistration(0, viewModelData);

                if (viewModelData != null) {
                    // read viewModel.iconDrawable.value
                    viewModelDataValue = viewModelData.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // A null drawable, from a missing view model or a missing value, clears the image.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.backgroundImage, viewModelDataValue);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The click listener is attached only on a full refresh.
            this.backgroundImage.setOnClickListener(clickListener);
        }
        // The included binding runs last, on every pass, whichever bits were set here.
        ViewDataBinding.executeBindingsOn(toolbarItemBinding);
    }
}
