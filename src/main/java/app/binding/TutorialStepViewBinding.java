/*
 * Maps the tutorial step layout's four views into TutorialStepBinding and binds nothing dynamic.
 * The constructor marks one pass as due, and that pass only clears the flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cynolor.grammatica.android.R;

public class TutorialStepViewBinding extends TutorialStepBinding {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slots 1 to 3 come from these ids; slot 0 is the root ConstraintLayout, found by tag.
     */
    public static final SparseIntArray views = new SparseIntArray();
    static {
        views.put(R.id.artwork_placeholder, 1);
        views.put(R.id.label_tutorial_step, 2);
        views.put(R.id.btn_finish_tutorial, 3);
    }
    public final ConstraintLayout rootLayout;

    public long mDirtyFlags = -1L;

    public TutorialStepViewBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, views));
    }

    public TutorialStepViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes slots 1, 3, 2 because the base constructor takes the artwork, then the finish
        // button, then the label.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough, because the only state is whether a pass is pending.
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // After this runs, hasPendingBindings returns false until invalidateAll is called again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
