/*
 * Builds the tutorial screen binding from a 14-slot view array whose root, slot 0, contains three
 * included layouts, whose bindings are held in the superclass fields header, contentLayout and
 * dialogContent. This binding has no expressions of its own: it passes invalidation, the lifecycle
 * owner and executeBindings down to the three included bindings, and it reports pending work if
 * any of them has some. Slot 1 is not an include but a plain view, bound on the spot with
 * SynonymMoodSelectorBinding.bind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import com.cynolor.grammatica.android.R;

import app.keyboard.KeyboardViewModel;

public class TutorialBinding extends TutorialContainerBinding {
    public static final ViewDataBinding.IncludedLayouts INCLUDES;

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    // views
    public final ConstraintLayout rootLayout;

    static {
        // The includes sit under slot 0 and fill slots 2, 3 and 4 with the tutorial_correction,
        // tutorial_main_button and view_skip_tutorial bindings.
        INCLUDES = new ViewDataBinding.IncludedLayouts(14);
        INCLUDES.setIncludes(0, new String[]{"tutorial_correction", "tutorial_main_button", "view_skip_tutorial"}, new int[]{2, 3, 4}, new int[]{R.layout.tutorial_correction, R.layout.tutorial_main_button, R.layout.view_skip_tutorial});
        // Slots 1 and 5 to 13 are found by id; slot 1 is then bound as its own layout in the
        // constructor.
        VIEW_IDS.put(R.id.features_artwork, 1);
        VIEW_IDS.put(R.id.viewpager_background, 5);
        VIEW_IDS.put(com.cynolor.grammatica.android.R.id.spacer, 6);
        VIEW_IDS.put(R.id.viewOverflowPagerIndicator, 7);
        VIEW_IDS.put(R.id.icon_approve, 8);
        VIEW_IDS.put(R.id.icon_dismiss, 9);
        VIEW_IDS.put(R.id.icon_dictionary, 10);
        VIEW_IDS.put(R.id.corrections_counter, 11);
        VIEW_IDS.put(R.id.tutorial_viewpager, 12);
        VIEW_IDS.put(R.id.button_skip, 13);
    }

    // local fields
    public long dirtyFlags = -1L;

    public TutorialBinding(DataBindingComponent bindingComponent, View root) {
        // 14 slots: the root, the artwork view, three includes and nine id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, INCLUDES, VIEW_IDS));
    }

    public TutorialBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields, one per included binding, matching the cases 0 to 2 of
        // onFieldChange; if slot 1 has no view, the superclass gets a null binding instead of an
        // exception.
        super(bindingComponent, root, 3
                , (com.google.android.material.button.MaterialButton) bindings[13]
                , (CardActionsBinding) bindings[2]
                , (android.widget.TextView) bindings[11]
                , bindings[1] != null ? SynonymMoodSelectorBinding.bind((View) bindings[1]) : null
                , (android.widget.ImageView) bindings[8]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.ImageView) bindings[9]
                , (MoodSelectorBinding) bindings[3]
                , (DialogButtonsBinding) bindings[4]
                , (View) bindings[6]
                , (ViewPager2) bindings[12]
                , (ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator) bindings[7]
                , (android.widget.ImageView) bindings[5]
        );
        // Registers each included binding as contained, so its rebind requests reach this binding.
        setContainedBinding(header);
        setContainedBinding(contentLayout);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setContainedBinding(dialogContent);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is the full-refresh bit; bits 0x1, 0x2 and 0x4 belong to the three included
            // bindings.
            dirtyFlags = 0x10L;
        }
        // The included bindings keep their own dirty flags, so each one must be invalidated too.
        header.invalidateAll();
        contentLayout.invalidateAll();
        dialogContent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onFirstStateChanged((CardActionsBinding) object, fieldId);
            case 1 :
                return onSecondStateChanged((MoodSelectorBinding) object, fieldId);
            case 2 :
                return onThirdStateChanged((DialogButtonsBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Each included binding gets the same owner, so its LiveData observers follow this
        // screen's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
        contentLayout.setLifecycleOwner(lifecycleOwner);
        dialogContent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 17 is the only accepted variable id and routes to setTutorialState; any other id returns
        // false.
        if (17 == variableId) {
            setTutorialState((KeyboardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTutorialState(KeyboardViewModel TutorialState) {
        // Only stores the model; executeBindings here does not read it, so no bit is set.
        this.tutorialState = TutorialState;
    }

    /**
     * Sets 0x1 when local field 0 changed as a whole (fieldId 0); other field ids return false.
     */
    public boolean onFirstStateChanged(CardActionsBinding CorrectionBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern for local field 1, with bit 0x2.
     */
    public boolean onSecondStateChanged(MoodSelectorBinding MoodSelector, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern for local field 2, with bit 0x4.
     */
    public boolean onThirdStateChanged(DialogButtonsBinding SkipButtons, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The bits are cleared unread because no view here depends on them; the work is done by
        // flushing each included binding below.
        synchronized (this) {
            dirtyFlags = 0L;
        }
        // Each included binding does work only if it has pending bindings of its own.
        ViewDataBinding.executeBindingsOn(header);
        ViewDataBinding.executeBindingsOn(contentLayout);
        ViewDataBinding.executeBindingsOn(dialogContent);
    }

    @Override
    public boolean hasPendingBindings() {
        // check local fields first
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // check lower and included bindings
        if (header.hasPendingBindings()) {
            return true;
        }
        if (contentLayout.hasPendingBindings()) {
            return true;
        }
        if (dialogContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }
}
