/*
 * Binds the keyboard setup screen, whose only dynamic work is tinting the start icon's background
 * white. The constructor maps eleven views, clears the tags on the two tagged ones and
 * invalidates. Invalidating sets bit 0x2, which is the bit executeBindings acts on. The view model
 * is stored but feeds no view, and no observable data is registered.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.Converters;
import app.keyboard.setup.KeyboardSetupViewModel;

import com.cynolor.grammatica.android.R;

public class KeyboardSetupBinding extends SetupDialogBinding {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slots 2 to 10 come from these ids. Slot 0 is the scroll container and slot 1 the start icon,
     * both found by tag.
     */
    public static final SparseIntArray views = new SparseIntArray();
    static {
        views.put(R.id.btn_skip_keyboard_setup, 2);
        views.put(R.id.onboarding_enable_keyboard_imageview, 3);
        views.put(R.id.top_spacing_view, 4);
        views.put(R.id.imageview_barrier, 5);
        views.put(R.id.title_description_linearlayout, 6);
        views.put(R.id.subtitle, 7);
        views.put(R.id.description, 8);
        views.put(R.id.btn_keyboard_setup, 9);
        views.put(R.id.bottom_spacing_view, 10);
    }

    public long mDirtyFlags = -1L;

    public KeyboardSetupBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includes, views));
    }

    public KeyboardSetupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[10]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.Barrier) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ScrollView) bindings[0]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.view.View) bindings[4]
            );
        this.startIcon.setTag(null);
        this.scrollContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        if (17 == variableId) {
            setViewModel((KeyboardSetupViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model without setting a dirty bit or requesting a rebind, since executeBindings
     * reads nothing from it.
     */
    public void setViewModel(KeyboardSetupViewModel ViewModel) {
        this.mViewModel = ViewModel;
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
        // Only the invalidation bit 0x2 leads here, so the tint is applied on the first pass and
        // after each invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {
        // View.setBackgroundTintList exists from API 21 onward, so older devices keep the
        // background the layout gives them.
        if (getBuildSdkInt() >= 21) {

                    // The color resource is resolved against the icon and wrapped in a
                    // single-color ColorStateList.
                    startIcon.setBackgroundTintList(Converters.convertColorToColorStateList(ViewDataBinding.getColorFromResource(startIcon, R.color.white_100a)));
        }
        }
    }
}
