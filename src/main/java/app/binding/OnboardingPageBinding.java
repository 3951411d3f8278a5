/*
 * Binds an onboarding page layout to the ComingSoonBinding fields, with no data variables. The
 * page has a header, an icon, a title, a description, a footer layout and a done button.
 * mapBindings fills a seven-slot array with the ConstraintLayout root at index 0, and the
 * constructor casts slots 1 to 6 into the superclass. The dirty flag only records whether the
 * first, empty binding pass has run.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.cynolor.grammatica.android.R;

public class OnboardingPageBinding extends ComingSoonBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes =
    null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Ids are listed by slot index. The constructor passes them in the order of the
        // ComingSoonBinding constructor parameters instead: 6, 4, 1, 2, 5, 3.
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(com.cynolor.grammatica.android.R.id.icon, 2);
        sViewsWithIds.put(com.cynolor.grammatica.android.R.id.title, 3);
        sViewsWithIds.put(R.id.description, 4);
        sViewsWithIds.put(R.id.layout_footer, 5);
        sViewsWithIds.put(R.id.button_done, 6);
    }
    @NonNull
    public final ConstraintLayout root;

    public OnboardingPageBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public OnboardingPageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type in the layout for that id; a mismatch throws
        // ClassCastException here, while the binding is built.
        super(bindingComponent, root, 0
            , (Button) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[1]
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[5]
            , (TextView) bindings[3]
            );
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and keeps nothing. Since executeBindings only resets the flag,
        // this binding updates no view after construction.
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
