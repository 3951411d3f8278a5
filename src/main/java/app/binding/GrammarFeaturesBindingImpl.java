/*
 * Composes four included feature layouts inside one ConstraintLayout and acts as their parent:
 * invalidation, pending-binding checks, the lifecycle owner and binding execution are all
 * forwarded to the four child bindings. The parent itself binds no view values. Its dirty flags
 * only record that a refresh or a child change happened, and executeBindings clears them and then
 * runs each child's pending bindings. The view model can be assigned but is only stored.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.cynolor.grammatica.android.R;

import app.keyboard.KeyboardViewModel;

public class GrammarFeaturesBindingImpl extends FeatureTabContainerBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags = -1L;

    public final ConstraintLayout rootLayout;

    static {
        // Five slots: slot 0 is the root, and the four included layouts fill slots 1 to 4 inside
        // it, in the order of the names listed.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"grammar_feature_synonyms", "grammar_feature_mood", "grammar_feature_translation", "grammar_feature_wording"},
                new int[]{1, 2, 3, 4},
                new int[]{R.layout.grammar_feature_synonyms, R.layout.grammar_feature_mood, R.layout.grammar_feature_translation, R.layout.grammar_feature_wording});
        sViewsWithIds = null;
    }

    public GrammarFeaturesBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public GrammarFeaturesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields. The array slots are reordered to match the parent constructor's
        // parameter order, so slot 1, the first include, is passed last.
        super(bindingComponent, root, 4
            , (ContentBinding2) bindings[2]
            , (IncludeSlotBinding) bindings[3]
            , (BaseLabelBinding) bindings[4]
            , (MoodPanelBinding) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registers each child so that it is treated as part of this binding rather than as an
        // independent one.
        setContainedBinding(this.moodTab);
        setContainedBinding(this.synonymsTab);
        setContainedBinding(this.translationTab);
        setContainedBinding(this.wordingTab);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 marks a full refresh; the four lower bits are set only by the change
                // handlers.
                mDirtyFlags = 0x20L;
        }
        // The children are invalidated too, so the next pass rebinds their views and not only the
        // parent's flag.
        synonymsTab.invalidateAll();
        moodTab.invalidateAll();
        translationTab.invalidateAll();
        wordingTab.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Any child with pending work keeps the whole tree pending; they are checked in the same
        // order as in invalidateAll.
        if (synonymsTab.hasPendingBindings()) {
            return true;
        }
        if (moodTab.hasPendingBindings()) {
            return true;
        }
        if (translationTab.hasPendingBindings()) {
            return true;
        }
        if (wordingTab.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0 to 3 each route to a handler that sets one bit (0x1, 0x2, 0x4 or 0x8);
        // any other id is ignored.
        switch (localFieldId) {
        case 0 :
            return onTranslationSectionChanged((IncludeSlotBinding) object, fieldId);
        case 1 :
            return onWordingSectionChanged((BaseLabelBinding) object, fieldId);
        case 2 :
            return onPaywallSectionChanged((MoodPanelBinding) object, fieldId);
        case 3 :
            return onMoodSectionChanged((ContentBinding2) object, fieldId);
        }
        return false;
    }
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the children's LiveData observation follows the same lifecycle as the
        // parent's.
        synonymsTab.setLifecycleOwner(lifecycleOwner);
        moodTab.setLifecycleOwner(lifecycleOwner);
        translationTab.setLifecycleOwner(lifecycleOwner);
        wordingTab.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 17 is the id of the viewModel variable
        if (17 == variableId) {
            setViewModel((KeyboardViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(KeyboardViewModel ViewModel) {
        // Stored without a dirty bit or a rebind; no child receives it here.
        this.mViewModel = ViewModel;
    }

    public boolean onMoodSectionChanged(ContentBinding2 MoodSection, int fieldId) {
        // Only field id 0 marks the binding dirty; other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public boolean onPaywallSectionChanged(MoodPanelBinding PaywallSection, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public boolean onTranslationSectionChanged(IncludeSlotBinding TranslationSection, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public boolean onWordingSectionChanged(BaseLabelBinding WordingSection, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The children run after the parent's flags are cleared, in the same fixed order used
        // elsewhere.
        ViewDataBinding.executeBindingsOn(this.synonymsTab);
        ViewDataBinding.executeBindingsOn(this.moodTab);
        ViewDataBinding.executeBindingsOn(this.translationTab);
        ViewDataBinding.executeBindingsOn(this.wordingTab);
    }
}
