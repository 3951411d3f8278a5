/*
 * Binds one dialect row that has an enable switch. setSelectedPosition and setChecked store their
 * values, set dirty bits 1 and 2, and request a rebind; invalidateAll sets bit 4. executeBindings
 * turns these values into the title's active state, the switch's checked state and whether the
 * switch can be toggled. Bits 8 and 0x10 are added only inside executeBindings, to record whether
 * the row is checked.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.cynolor.grammatica.android.R;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import adapters.BindingAdapters;

public class DialectSwitchBinding extends KeyboardLanguageSettingsBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Views listed here have no bound expressions and are located by id during mapBindings.
        // The three bound views (root, switch and title layout) sit in slots 0 to 2 and are found
        // by their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.flag_icon, 3);
        sViewsWithIds.put(R.id.dialect_title, 4);
        sViewsWithIds.put(R.id.dialect_enable_click_area, 5);
        sViewsWithIds.put(R.id.divider, 6);
        sViewsWithIds.put(R.id.layout_title, 7);
    }

    public long mDirtyFlags = -1L;

    public DialectSwitchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public DialectSwitchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[5]
                , (LinearLayout) bindings[2]
                , (TextView) bindings[4]
                , (View) bindings[6]
                , (ImageView) bindings[3]
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[7]
                , (SwitchMaterial) bindings[1]
        );

        this.titleLayout.setTag(null);
        this.rootLayout.setTag(null);
        this.switchView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled = false;
        // Id 8 arrives as an Integer and is unboxed into the int parameter, so a null value throws
        // NullPointerException. Id 5 accepts null because setChecked takes a Boolean.
        if (8 == variableId) {
            setSelectedPosition((Integer) variable);
            handled = true;
        }
        else if (5 == variableId) {
            setChecked((Boolean) variable);
            handled = true;
        }
        return handled;
    }

    @Override
    public boolean onFieldChange(int index, Object objj, int k) {
        return false;
    }

    @Override
    public void setChecked(@Nullable Boolean checked) {
        this.checked = checked;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int selectedPosition = this.selectedPosition;
        Boolean checked = this.checked;
        long changedFlags = dirtyFlags & 7L;
        boolean switchEnabled = false;
        boolean dynamicChecked;
        if (changedFlags != 0L) {
            // safeUnbox maps null to false, so an unset checked value binds as unchecked.
            dynamicChecked = ViewDataBinding.safeUnbox(checked);
            if (changedFlags != 0L) {
                if (dynamicChecked) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 8L;
                }
            }
        } else {
            dynamicChecked = false;
        }
        // Bit 0x10 can only have been set just above, and only when the row is checked. So this is
        // true only when the row is checked and the position is 1.
        boolean checkedAtFirstPosition = (dirtyFlags & 0x10L) != 0L && selectedPosition == 1;
        // Any of the three input bits refreshes the enabled state. Checked true at position 1
        // gives switchEnabled true, which the flip turns to false. Checked true at position 0, or
        // checked false, leaves it false before the flip, so the switch ends up enabled.
        long enabledFlags = 7L & dirtyFlags;
        if (enabledFlags != 0L) {
            // The switch is disabled only while checked at position 1
            if (dynamicChecked) {
                switchEnabled = checkedAtFirstPosition;
            }
            switchEnabled ^= true;
        }
        // Mask 6 skips position-only changes (bit 1), because the title's active state and the
        // switch's checked state depend only on checked.
        if ((dirtyFlags & 6L) != 0L) {
            BindingAdapters.setActive(this.titleLayout, dynamicChecked);
            CompoundButtonBindingAdapter.setChecked(this.switchView, dynamicChecked);
        }
        if (enabledFlags != 0L) {
            this.switchView.setEnabled(switchEnabled);
        }
    }
}
