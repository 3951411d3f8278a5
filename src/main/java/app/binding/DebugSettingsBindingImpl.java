/*
 * Binds a debug settings screen whose layout has no binding expressions. mapBindings fills a
 * 16-slot array: slot 0 is the root ScrollView and slots 1 to 15 come from the id table in the
 * static block. The constructor hands those views to the superclass in a fixed order. After that,
 * the binding only tracks a dirty flag, which invalidateAll sets, executeBindings clears and
 * hasPendingBindings reads.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.cynolor.grammatica.android.R;

public class DebugSettingsBindingImpl extends DebugSettingsBinding {
    /**
     * No included layouts, so mapBindings gets a null include table.
     */
    public static final IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. The root ScrollView takes slot 0
     * without an entry here.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * -1 sets every bit, so the binding reads as pending until the constructor's invalidateAll
     * replaces it with 1.
     */
    public long mDirtyFlags = -1L;

    public DebugSettingsBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        // 16 is the length of the bindings array, slots 0 to 15. A view added to the id table
        // needs a slot inside this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    public DebugSettingsBindingImpl(final DataBindingComponent bindingComponent, final View root,
        final Object[] bindings) {
        // Each index here must match a slot in sViewsWithIds, for example bindings[15] is
        // checkbox_write_logfile. Swapping two indices hands the wrong view to a superclass field.
        super(bindingComponent, root, 0, (android.widget.CheckBox)bindings[15], (android.widget.TextView)bindings[7], (android.widget.Button)bindings[8], (android.widget.Button)bindings[9], (android.widget.Button)bindings[3], (android.widget.Button)bindings[2], (android.widget.Button)bindings[5], (android.widget.Button)bindings[6], (android.widget.Button)bindings[4], (androidx.appcompat.widget.AppCompatRadioButton)bindings[14], (androidx.appcompat.widget.AppCompatRadioButton)bindings[11], (androidx.appcompat.widget.AppCompatRadioButton)bindings[12], (androidx.appcompat.widget.AppCompatRadioButton)bindings[13], (android.widget.RadioGroup)bindings[10], (android.widget.Button)bindings[1], (android.widget.ScrollView)bindings[0]);

        this.optionsScrollView.setTag(null);
        // The root's tag is cleared first, then setRootTag stores this binding on the root view.
        setRootTag(root);
        // Starts the first pass. With nothing to bind, that pass only clears the flag.
        invalidateAll();
    }

    static {
        sIncludes = null;
        SparseIntArray viewsWithIds = new SparseIntArray();
        sViewsWithIds = viewsWithIds;
        viewsWithIds.put(R.id.resetUserData, 1);
        sViewsWithIds.put(R.id.login, 2);
        sViewsWithIds.put(R.id.deleteAllUserInstallations, 3);
        sViewsWithIds.put(R.id.openNotificationVoice, 4);
        sViewsWithIds.put(R.id.openNotificationLens, 5);
        sViewsWithIds.put(R.id.openNotificationPhrasebook, 6);
        sViewsWithIds.put(R.id.debug_backend_host, 7);
        sViewsWithIds.put(R.id.debug_backend_host_change, 8);
        sViewsWithIds.put(R.id.debug_backend_host_clear, 9);
        sViewsWithIds.put(R.id.radiogroup_billing, 10);
        sViewsWithIds.put(R.id.radio_billing_google, 11);
        sViewsWithIds.put(R.id.radio_billing_huawei, 12);
        sViewsWithIds.put(R.id.radio_billing_none, 13);
        sViewsWithIds.put(R.id.radio_billing_default, 14);
        sViewsWithIds.put(R.id.checkbox_write_logfile, 15);
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so a pass only clears the flag and hasPendingBindings then returns
            // false.
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;

        }
        // Schedules executeBindings instead of running it here.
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
    public boolean setVariable(final int variableId, final Object variable) {
        // Reports every variable id as set and stores nothing.
        return true;
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object,
        final int fieldId) {
        // No observed fields are registered, so a field change never marks this binding dirty.
        return false;
    }
}
