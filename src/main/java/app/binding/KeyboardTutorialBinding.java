/*
 * Binds the keyboard tutorial layout: the id table maps four view ids to slots 1 to 4 of the array
 * that mapBindings fills, and the constructor casts those slots into typed fields. The layout has
 * no variables and no observed fields, so the binding cycle of invalidateAll, then
 * hasPendingBindings, then executeBindings only sets and clears a single dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cynolor.grammatica.android.R;
import com.cynolor.grammatica.android.ui.keyboardtutorial.TutorialView;

/**
 * Binds fragment_keyboard_tutorial: the title texts, the tutorial pager view and the skip/finish
 * button. The layout holds no expressions, so nothing is written to the views on a rebind.
 */
public class KeyboardTutorialBinding extends ViewDataBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 holds the root, so the views with ids take slots 1 to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tutorial_title, 1);
        sViewsWithIds.put(R.id.tutorial_subtitle, 2);
        sViewsWithIds.put(R.id.tutorial, 3);
        sViewsWithIds.put(R.id.btn_skip_tutorial, 4);
    }

    public final TextView titleText;
    public final TextView subtitleText;
    public final TutorialView tutorialView;
    public final Button actionButton;
    /**
     * Starts all dirty, so the binding counts as pending until the first pass runs.
     */
    public long mDirtyFlags = -1L;

    public KeyboardTutorialBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus the four views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    public KeyboardTutorialBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since nothing in the layout is observed.
        super(bindingComponent, root, 0);
        this.titleText = (TextView) bindings[1];
        this.subtitleText = (TextView) bindings[2];
        this.tutorialView = (TutorialView) bindings[3];
        this.actionButton = (Button) bindings[4];
        // Tags the root so DataBindingUtil can find this binding from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Flag 1 is the only flag this binding uses.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No layout variables exist, so every variable id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole pass; no view is written.
            mDirtyFlags = 0;
        }
    }
}
