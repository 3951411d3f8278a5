/*
 * Binds a dialog layout holding a title, a message and two buttons, with no data variables.
 * mapBindings fills a five-slot array from the root and the ids in sViewsWithIds. The constructor
 * casts those slots into the DialogButtonsBinding fields, and the remaining methods only track
 * whether the first, empty binding pass is still pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.cynolor.grammatica.android.R;
import com.google.android.material.button.MaterialButton;

public class DialogBinding extends DialogButtonsBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes =
    null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.message, 2);
        sViewsWithIds.put(com.cynolor.grammatica.android.R.id.buttonContinue, 3);
        sViewsWithIds.put(com.cynolor.grammatica.android.R.id.buttonSkip, 4);
    }
    @NonNull
    public final ConstraintLayout root;

    public DialogBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 must exceed the largest index in sViewsWithIds, which is 4; otherwise
        // storing the view at index 4 would overflow the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public DialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order: Skip (4) is the primary button,
        // Continue (3) the secondary.
        super(bindingComponent, root, 0
            , (MaterialButton) bindings[4]
            , (MaterialButton) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        this.root = (ConstraintLayout) bindings[0];
        // Clears the root's tag so the view keeps no leftover mapping marker. setRootTag then
        // records this binding on the root, so the binding can be found from the view.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which replaces any earlier bits. requestRebind then
                // schedules executeBindings, and that pass clears the flag.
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flags: 0x1L = invalidate all
    public  long dirtyFlags = 0xffffffffffffffffL;
}
