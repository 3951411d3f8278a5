/*
 * Binds the keyboard tutorial layout: a root constraint layout with a skip button, a title, a
 * subtitle and a TutorialView found by id, all passed to TutorialBinding3. It binds no variables,
 * observes no fields and attaches no listeners. Its only state is one dirty flag, which
 * invalidateAll sets and executeBindings clears.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TutorialBinding4 extends TutorialBinding3 {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;
    @Nullable
    public static final android.util.SparseIntArray viewsWithIds;
    static {
        includes = null;
        // Slots 1 to 4 come from the ids below and the root is slot 0, giving the five slots
        // requested from mapBindings.
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(com.cynolor.grammatica.android.R.id.btn_skip_tutorial, 1);
        viewsWithIds.put(com.cynolor.grammatica.android.R.id.tutorial_title, 2);
        viewsWithIds.put(com.cynolor.grammatica.android.R.id.tutorial_subtitle, 3);
        viewsWithIds.put(com.cynolor.grammatica.android.R.id.tutorial, 4);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public TutorialBinding4(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }
    public TutorialBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed as 1, 4, 2, 3 to match the parent constructor's parameter order, not
        // the order of the id table.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (com.cynolor.grammatica.android.ui.keyboardtutorial.TutorialView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared once mapBindings has used it to find the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // This runs after the field initializer, so the all-ones starting value of dirtyFlags
        // becomes 0x1 and a first binding is scheduled.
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id is reported as set, and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
