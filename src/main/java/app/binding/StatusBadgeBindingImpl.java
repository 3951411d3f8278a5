/*
 * Concrete binding for a status header with an outer ring, a progress oval, an icon background, a
 * corrections counter and a status badge. Seven id-only views fill slots 1 to 7 of an eight-entry
 * array, and the root constraint layout fills slot 0. A keyboard view model can be set through
 * variable id 17. No view reads it and no field is observed, so executeBindings only clears the
 * flag that invalidateAll sets.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.keyboard.KeyboardViewModel;
import com.cynolor.grammatica.android.R;

public class StatusBadgeBindingImpl extends ImageHeaderBinding  {


    @Nullable
    public static final IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.outerRing, 1);
        sViewsWithIds.put(R.id.progressOval, 2);
        sViewsWithIds.put(R.id.iconBackground, 3);
        sViewsWithIds.put(R.id.correctionsCounterBackground, 4);
        sViewsWithIds.put(R.id.correctionsCounter, 5);
        sViewsWithIds.put(R.id.statusBadgeBackground, 6);
        sViewsWithIds.put(R.id.statusBadgeIcon, 7);
    }
    public StatusBadgeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public StatusBadgeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots come from sViewsWithIds, not from argument position. For example, the counter text
        // is taken from slot 5 and passed first, and its background from slot 4.
        super(bindingComponent, root, 0
            , (TextView) bindings[5]
            , (AppCompatImageView) bindings[4]
            , (ImageView) bindings[3]
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (AppCompatImageView) bindings[6]
            , (AppCompatImageView) bindings[7]
            );
        this.headerLayout.setTag(null);
        setRootTag(root);
        // rebind dirty targets
        invalidateAll();
    }

    public long mDirtyFlags = -1;

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Value 2 is bit 1, the only bit this class sets.
            mDirtyFlags = 2;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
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
        this.viewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
