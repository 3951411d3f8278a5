/*
 * Concrete binding for a promotion panel whose views carry no expressions. Each child is found by
 * ID through sViewsWithIds into slots 1 to 9, with slot 0 holding the root, and is handed to the
 * superclass constructor. No live data is observed, so onFieldChange never asks for a rebind and
 * executeBindings only clears dirtyFlags. A view model passed through setVariable is assigned to
 * dialectModel but triggers no update.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.cynolor.grammatica.android.R;

import app.keyboard.KeyboardViewModel;

public class GrammaticaPromoBindingImpl extends ActionButtonsBinding {
    @Nullable
    public static final IncludedLayouts sIncludes = null;
    /**
     * Ten slots are used, matching the 10 passed to mapBindings: the root at 0 and these nine IDs
     * at 1 to 9.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.main_background, 1);
        sViewsWithIds.put(com.cynolor.grammatica.android.R.id.spacer, 2);
        sViewsWithIds.put(R.id.button_close, 3);
        sViewsWithIds.put(R.id.button_learn_more, 4);
        sViewsWithIds.put(R.id.grammatica_icon, 5);
        sViewsWithIds.put(R.id.typeright_icon, 6);
        sViewsWithIds.put(R.id.arrow, 7);
        sViewsWithIds.put(R.id.label_header, 8);
        sViewsWithIds.put(R.id.label_body, 9);
    }
    @NonNull
    public final ConstraintLayout rootLayout;
    public long dirtyFlags = -1L;

    public GrammaticaPromoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    @SuppressWarnings("unchecked")
    public GrammaticaPromoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @Nullable Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. For example, slot 7
        // comes first and slot 1 is last.
        super(bindingComponent, root, 0
                , (ImageView) bindings[7]
                , (MaterialButton) bindings[3]
                , (MaterialButton) bindings[4]
                , (ImageView) bindings[6]
                , (TextView) bindings[8]
                , (TextView) bindings[9]
                , (ImageView) bindings[5]
                , (View) bindings[2]
                , (ImageView) bindings[1]
                );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x2 is the only bit this class uses, and executeBindings clears it without
                // applying anything.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 17 is accepted. Any other id returns false and changes nothing.
        if (17 == variableId) {
            setViewModel((KeyboardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable KeyboardViewModel ViewModel) {
        // No flag is set and no rebind is requested, so a new view model leaves the screen as it
        // is.
        this.dialectModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false. There is no observed field, so no change can trigger a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing under the lock keeps this write consistent with invalidateAll, which writes
            // the same field under the same lock.
            this.dirtyFlags = 0;
        }
    }
}
