package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.cynolor.grammatica.android.R;

/**
 * Static layout with no observed fields and no variables. E therefore always returns false, and
 * m() only clears the flags.
 */
public class SynonymHeaderBindingImpl extends BaseLabelBinding {

    public static final ViewDataBinding.i_2 sIncludes = null;

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(com.cynolor.grammatica.android.R.id.titleDivider, 2);
        sViewsWithIds.put(com.cynolor.grammatica.android.R.id.synonymListDivider, 3);
        sViewsWithIds.put(com.cynolor.grammatica.android.R.id.announcement, 4);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout container;

    public SynonymHeaderBindingImpl(androidx.databinding.e_2 bindingComponent, View root) {
        // 5 covers bindings indexes 0 to 4, with the root container at 0.
        this(bindingComponent, root, ViewDataBinding.D(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public SynonymHeaderBindingImpl(androidx.databinding.e_2 bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor, so the bindings indexes read are 4, 3, 1,
        // 2.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[2]
            );
        this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.container.setTag(null);
        M(root);
        A();
    }

    /**
     * @return true if the binding had to be invalidated, false otherwise
     */
    @Override
    public boolean E(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean y() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void A() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        I();
    }

    /**
     * @return is any variable modified
     */
    @Override
    public boolean N(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    public void m() {
        // Nothing to bind. Clearing the flags makes y() return false afterwards.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
