/*
 * Maps a layout of purchase-related buttons inside a scroll view into the view fields of its base
 * class. It has no variables and no observed fields, so its refresh cycle only tracks and clears a
 * dirty mask. The short constructor scans six slots using the id table. The array constructor
 * casts slot 0 as the scroll view and the rest as buttons, clears the root tag, records itself on
 * the root and schedules a first refresh.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cynolor.grammatica.android.R;

public class SubscriptionOptionsBinding extends PurchaseOptionsBindingBase {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewsWithIds = new android.util.SparseIntArray();
    static {
        viewsWithIds.put(R.id.get_purchase_history_for_sku_type, 1);
        viewsWithIds.put(R.id.getPurchases, 2);
        viewsWithIds.put(R.id.switchSubscriptionToYearly, 3);
        viewsWithIds.put(R.id.switchSubscriptionToMonthly, 4);
        viewsWithIds.put(R.id.switchSubscriptionToSubscribeAndInstallMonthly, 5);
    }

    /**
     * All bits start set so the binding counts as pending until its first refresh; invalidateAll
     * narrows the mask to 0x1.
     */
    public long dirtyFlags = -1L;
    public SubscriptionOptionsBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }
    public SubscriptionOptionsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order here decides which base-class field receives each button: slot 3 is
        // passed last and slot 5 before it, so changing the id table requires matching changes
        // here.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.ScrollView) bindings[0]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[3]
            );
        // Clearing the root's tag before setRootTag lets this binding be looked up from the root
        // view.
        this.scrollView.setTag(null);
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id without storing anything, since this class keeps no variable
        // fields.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // The mask is consumed under the lock; no view depends on it.
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
