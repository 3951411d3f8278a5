/*
 * Binds a "what's new" screen whose header contains an included logo layout with its own binding.
 * The constructor registers that binding as contained, and invalidateAll, hasPendingBindings and
 * setLifecycleOwner all pass through to it. On a full refresh, executeBindings marks the logo as
 * selected with a gray tint, then runs the logo binding's own pass.
 */
package app.binding;

import android.view.View;

import com.cynolor.grammatica.android.R;

public class WhatsNewBinding extends WhatsNewMoreBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 11 slots in total. The include entry says the view in slot 1 contains the included
        // layout, whose binding goes into slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, new String[] {"typeright_logo_mini"},
                         new int[] {2},
                         new int[] {R.layout.typeright_logo_mini});
        sViewsWithIds = new android.util.SparseIntArray();
        // The remaining plain views are mapped by id to slots 3 to 10.
        sViewsWithIds.put(R.id.header, 3);
        sViewsWithIds.put(R.id.sizing_view, 4);
        sViewsWithIds.put(R.id.first_news_header, 5);
        sViewsWithIds.put(R.id.first_news, 6);
        sViewsWithIds.put(R.id.second_news_icon, 7);
        sViewsWithIds.put(R.id.second_news_header, 8);
        sViewsWithIds.put(R.id.second_news, 9);
        sViewsWithIds.put(R.id.button_done, 10);
    }
    /**
     * Bits: 0x1 logo changed, 0x2 full refresh.
     */
    public long mDirtyFlags = -1L;
    public final androidx.constraintlayout.widget.ConstraintLayout headerLayout;
    public final androidx.constraintlayout.widget.ConstraintLayout newsLayout;

    public WhatsNewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public WhatsNewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives one observed field, the included logo binding, at local
        // field id 0.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (app.binding.ToggleBinding) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.view.View) bindings[4]
            );
        this.headerLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.headerLayout.setTag(null);
        this.newsLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.newsLayout.setTag(null);
        // Marks this binding as the container of logoBinding, so rebinds requested by the logo are
        // routed through this binding.
        setContainedBinding(this.logoBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The included binding keeps its own flags, so both are reset on a full refresh.
        logoBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here too.
        if (logoBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down so the included layout uses the same lifecycle.
        logoBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the logo binding, is handled.
        switch (localFieldId) {
            case 0 :
                return onChangeLogo((app.binding.ToggleBinding) object, fieldId);
        }
        return false;
    }
    public boolean onChangeLogo(app.binding.ToggleBinding LogoBinding, int fieldId) {
        switch (fieldId) {
            // Field id 0 sets bit 0x1 and returns true; any other field id returns false.
            // executeBindings does not test 0x1, so this only marks the binding as pending.
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int logoBindingTintIndex = 0;
        java.lang.Boolean logoBindingSelectedTrue = null;

        // Runs only on a full refresh. For example, after invalidateAll the flags are 0x2, so the
        // logo receives selected true and the gray_08 colour.
        if ((dirtyFlags & 0x2L) != 0) {
                logoBindingSelectedTrue = true;
                // The colour resource is resolved through the root view.
                logoBindingTintIndex = getColorFromResource(getRoot(), R.color.gray_08);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.logoBinding.setSelected(logoBindingSelectedTrue);
            this.logoBinding.setTintIndex(logoBindingTintIndex);
        }
        // Runs the logo binding's pending work now, inside this pass, instead of waiting for its
        // own scheduled rebind.
        executeBindingsOn(this.logoBinding);
    }
}
