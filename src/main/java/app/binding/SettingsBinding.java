/*
 * Connects a settings screen layout to a SettingsViewModel through the data binding library. The
 * constructors locate every view and included sub-binding by slot index. Field-change callbacks
 * and setViewModel then record work as bits in one dirty mask, and executeBindings later reads
 * that mask to push the model's values, observed LiveData and click actions into the views. Each
 * click listener carries a numeric id, and onClick routes it to a view-model method. Six small
 * delegate classes wrap view-model toggle methods as Kotlin functions for the included switch
 * rows. The model and lifecycle owner should be set before the next rebind so that LiveData is
 * observed with the right owner.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.cynolor.grammatica.android.R;

import adapters.BindingAdapters;
import app.callback.ClickHandler;
import settings.SettingsViewModel;

/**
 * Binds the settings screen and also acts as the ClickCallback for every ClickHandler it creates,
 * so all listener clicks come back into onClick below with their id.
 */
public class SettingsBinding extends ArticleBinding implements ClickHandler.ClickCallback {

    /**
     * Tells the mapper which included layouts sit inside which host view. It uses the same slot
     * numbering as the bindings array handed to the second constructor.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Sized 38 because the layout has slots 0 to 37. Included layouts fill slots 12 to 27, and
        // views found only by id fill 28 to 37.
        INCLUDES = new ViewDataBinding.IncludedLayouts(38);
        // The root view at slot 0 hosts a single include, which becomes the sub-binding in slot
        // 27.
        INCLUDES.setIncludes(
                0, new String[]{"view_social_media_icons"},
                new int[]{27},
                new int[]{R.layout.view_social_media_icons});
        // Host slot 5 holds one include whose binding lands in slot 12.
        INCLUDES.setIncludes(
                5, new String[]{"item_settings_keyboard_languages"},
                new int[]{12},
                new int[]{R.layout.item_settings_keyboard_languages});
        INCLUDES.setIncludes(
                6, new String[]{"typeright_logo_mini"},
                new int[]{13},
                new int[]{R.layout.typeright_logo_mini});
        // The three arrays are positional: the first layout name, first slot and first layout id
        // describe one include. Here slot 14 is an item_settings and slot 15 is an
        // item_settings_switch.
        INCLUDES.setIncludes(
                7, new String[]{"item_settings", "item_settings_switch"},
                new int[]{14, 15},
                new int[]{R.layout.item_settings, R.layout.item_settings_switch});
        // The same switch layout is included five times under host slot 8. Each copy gets its own
        // slot, 16 to 20, so the name appears once per copy.
        INCLUDES.setIncludes(
                8, new String[]{"item_settings_switch", "item_settings_switch", "item_settings_switch", "item_settings_switch", "item_settings_switch"},
                new int[]{16, 17, 18, 19, 20},
                new int[]{R.layout.item_settings_switch, R.layout.item_settings_switch, R.layout.item_settings_switch, R.layout.item_settings_switch, R.layout.item_settings_switch});
        // Host slot 9 holds six copies of item_settings in slots 21 to 26.
        INCLUDES.setIncludes(
                9, new String[]{"item_settings", "item_settings", "item_settings", "item_settings", "item_settings", "item_settings"},
                new int[]{21, 22, 23, 24, 25, 26},
                new int[]{R.layout.item_settings, R.layout.item_settings, R.layout.item_settings, R.layout.item_settings, R.layout.item_settings, R.layout.item_settings});
        // Views that are reached by resource id rather than by binding tag, mapped to their slots
        // 28 to 37 in the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.settings_buy_pro_icon, 28);
        sViewsWithIds.put(R.id.settings_buy_pro_text, 29);
        sViewsWithIds.put(R.id.avatar, 30);
        sViewsWithIds.put(R.id.label_account, 31);
        sViewsWithIds.put(R.id.settings_languages_title, 32);
        sViewsWithIds.put(R.id.word_mark, 33);
        sViewsWithIds.put(R.id.plus_badge, 34);
        sViewsWithIds.put(R.id.settings_general_title, 35);
        sViewsWithIds.put(R.id.settings_advanced_title, 36);
        sViewsWithIds.put(R.id.settings_more_title, 37);
    }

    /**
     * Function0 wrappers created lazily in executeBindings and kept for reuse, so a rebind only
     * rebinds them to the current model instead of allocating new ones.
     */
    public ShareDelegate mDelegateA;
    public CapitalizationDelegate mDelegateB;
    public DictionaryDelegate mDelegateC;
    public OpenSourceDelegate mDelegateD;
    public ContactDelegate mDelegateE;
    public FaqDelegate mDelegateF;
    /**
     * Created once in the constructor, each with a fixed callback id. They read the view model at
     * click time through onClick, so they never need recreating when the model changes.
     */
    public final View.OnClickListener mOnClickSocialMedia;
    public final View.OnClickListener mOnClickAbout;
    public final View.OnClickListener mOnClickHelpCenter;
    public final View.OnClickListener mOnClickFaq;
    public final View.OnClickListener mOnClickLanguages;
    public final View.OnClickListener mOnClickShare;
    public final View.OnClickListener mOnClickCapitalization;
    public final View.OnClickListener mOnClickDictionary;
    public final View.OnClickListener mOnClickContact;
    public final View.OnClickListener mOnClickAboutRow;
    public final View.OnClickListener mOnClickBuyPro;
    public final View.OnClickListener mOnClickSupport;
    /**
     * Pending-work mask guarded by this object's lock. Bits 0 to 24 match the local field ids
     * handled in onFieldChange, bit 25 (0x2000000) means a new view model, and bit 26 (0x4000000)
     * means a full rebind.
     */
    public long mDirtyFlags;


    /**
     * Walks the inflated root once to collect all 38 slots, using the include table and id map
     * above, then hands the array to the other constructor.
     */
    public SettingsBinding(
            DataBindingComponent bindingComponent,
            View root
    ) {
        // mapBindings returns an Object array in which index n holds the view or sub-binding for
        // slot n.
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(bindingComponent, root, 38, INCLUDES, sViewsWithIds)
        );
    }


    /**
     * Casts each slot into the typed field expected by the parent class. A slot with an unexpected
     * type fails here with a ClassCastException.
     */
    public SettingsBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // The 25 passed here is the number of observable local field ids. It matches ids 0 to 24
        // in onFieldChange and is the range updateLiveDataRegistration may use.
        super(
                bindingComponent,
                root,
                25,
                (android.widget.ImageView) bindings[4],
                (com.google.android.material.imageview.ShapeableImageView) bindings[30],
                (android.widget.LinearLayout) bindings[8],
                (android.widget.LinearLayout) bindings[1],
                (android.widget.LinearLayout) bindings[9],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[6],
                (android.widget.LinearLayout) bindings[7],
                (android.widget.LinearLayout) bindings[5],
                (android.widget.TextView) bindings[31],
                (android.widget.LinearLayout) bindings[3],
                (ToggleBinding) bindings[13],
                (android.widget.ImageView) bindings[34],
                (android.widget.Button) bindings[10],
                (IconTextBinding) bindings[26],
                (android.widget.TextView) bindings[36],
                (FeatureToggleBinding) bindings[16],
                (android.widget.Button) bindings[2],
                (android.widget.ImageView) bindings[28],
                (android.widget.TextView) bindings[29],
                (FeatureToggleBinding) bindings[15],
                (FeatureToggleBinding) bindings[18],
                (IconTextBinding) bindings[22],
                (android.widget.TextView) bindings[35],
                (FeatureToggleBinding) bindings[20],
                (ContentBinding) bindings[12],
                (android.widget.TextView) bindings[32],
                (android.widget.LinearLayout) bindings[0],
                (android.widget.TextView) bindings[37],
                (IconTextBinding) bindings[14],
                (IconTextBinding) bindings[25],
                (FeatureToggleBinding) bindings[19],
                (FeatureToggleBinding) bindings[17],
                (IconTextBinding) bindings[23],
                (IconTextBinding) bindings[21],
                (IconTextBinding) bindings[24],
                (ImageButtonsBinding) bindings[27],
                (android.widget.TextView) bindings[11],
                (android.widget.ImageView) bindings[33]
        );
        // Marks everything dirty for now. invalidateAll at the end of the constructor overwrites
        // this with the full-rebind bit alone.
        this.mDirtyFlags = -1L;
        // Clears the tag that was used to find this view while mapping, so later tag reads in the
        // app do not see mapping data.
        this.iconView.setTag(null);
        this.actionRow.setTag(null);
        this.copyRow.setTag(null);
        this.shareRow.setTag(null);
        this.contentLayout.setTag(null);
        this.footerRow.setTag(null);
        this.headerRow.setTag(null);
        this.bodyRow.setTag(null);
        // Registers the included binding as a child, so this binding can drive its rebinds and
        // lifecycle.
        setContainedBinding(this.feedbackPanel);
        this.retryButton.setTag(null);
        setContainedBinding(this.summaryCard);
        setContainedBinding(this.primaryAction);
        this.secondaryButton.setTag(null);
        setContainedBinding(this.leftAction);
        setContainedBinding(this.rightAction);
        setContainedBinding(this.detailCard);
        setContainedBinding(this.footerAction);
        setContainedBinding(this.progressIndicator);
        this.statusRow.setTag(null);
        setContainedBinding(this.hintCard);
        setContainedBinding(this.tipCard);
        setContainedBinding(this.tipAction);
        setContainedBinding(this.cancelAction);
        setContainedBinding(this.extraCard);
        setContainedBinding(this.noteCard);
        setContainedBinding(this.warningCard);
        setContainedBinding(this.socialLinks);
        this.footnoteText.setTag(null);
        // Stores this binding as the root view's tag, which lets the library find the binding
        // again from the view.
        setRootTag(root);
        // listeners
        mOnClickSocialMedia = new ClickHandler(this, 9);
        // Each id here must match a case in onClick. For example, mOnClickAbout carries id 10 and
        // therefore reaches onPrivacyClicked.
        mOnClickAbout = new ClickHandler(this, 10);
        mOnClickHelpCenter = new ClickHandler(this, 3);
        mOnClickFaq = new ClickHandler(this, 7);
        mOnClickLanguages = new ClickHandler(this, 2);
        mOnClickShare = new ClickHandler(this, 8);
        mOnClickCapitalization = new ClickHandler(this, 1);
        mOnClickDictionary = new ClickHandler(this, 5);
        mOnClickContact = new ClickHandler(this, 6);
        mOnClickAboutRow = new ClickHandler(this, 11);
        mOnClickBuyPro = new ClickHandler(this, 4);
        mOnClickSupport = new ClickHandler(this, 12);
        // invalidate all
        invalidateAll();
    }


    /**
     * Requests a full rebind of this binding and of every included binding.
     */
    @Override
    public void invalidateAll(
    ) {
        synchronized (this) {
            // Assigns rather than ORs, replacing any pending bits. This loses nothing, because bit
            // 26 is part of every mask that executeBindings tests, so every block runs on the next
            // pass.
            mDirtyFlags = 67108864L;
        }
        // Children are invalidated first, so that their own executeBindings, triggered at the end
        // of this binding's pass, also does a full pass.
        this.progressIndicator.invalidateAll();
        this.feedbackPanel.invalidateAll();
        this.hintCard.invalidateAll();
        this.leftAction.invalidateAll();
        this.primaryAction.invalidateAll();
        this.cancelAction.invalidateAll();
        this.rightAction.invalidateAll();
        this.tipAction.invalidateAll();
        this.footerAction.invalidateAll();
        this.noteCard.invalidateAll();
        this.detailCard.invalidateAll();
        this.extraCard.invalidateAll();
        this.warningCard.invalidateAll();
        this.tipCard.invalidateAll();
        this.summaryCard.invalidateAll();
        this.socialLinks.invalidateAll();
        // Schedules executeBindings instead of running it now. Repeated calls before the frame
        // collapse into one pass.
        requestRebind();
    }


    /**
     * Reports true if this binding or any of its 16 included bindings still has work. The own-flag
     * check runs first and is the only one done under the lock.
     */
    @Override
    public boolean hasPendingBindings(
    ) {
        synchronized (this) {
            // Any set bit counts, including a single LiveData bit from onFieldChange.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.progressIndicator.hasPendingBindings()) {
            return true;
        }
        if (this.feedbackPanel.hasPendingBindings()) {
            return true;
        }
        if (this.hintCard.hasPendingBindings()) {
            return true;
        }
        if (this.leftAction.hasPendingBindings()) {
            return true;
        }
        if (this.primaryAction.hasPendingBindings()) {
            return true;
        }
        if (this.cancelAction.hasPendingBindings()) {
            return true;
        }
        if (this.rightAction.hasPendingBindings()) {
            return true;
        }
        if (this.tipAction.hasPendingBindings()) {
            return true;
        }
        if (this.footerAction.hasPendingBindings()) {
            return true;
        }
        if (this.noteCard.hasPendingBindings()) {
            return true;
        }
        if (this.detailCard.hasPendingBindings()) {
            return true;
        }
        if (this.extraCard.hasPendingBindings()) {
            return true;
        }
        if (this.warningCard.hasPendingBindings()) {
            return true;
        }
        if (this.tipCard.hasPendingBindings()) {
            return true;
        }
        if (this.summaryCard.hasPendingBindings()) {
            return true;
        }
        if (this.socialLinks.hasPendingBindings()) {
            return true;
        }
        return false;
    }


    /**
     * Generic entry point used by the library to set a layout variable by id. Only id 17, the view
     * model, is known here. Any other id returns false and leaves the binding unchanged.
     */
    @Override
    public boolean setVariable(
            int variableId,
            Object variable
    ) {
        boolean variableSet = true;
        if (17 == variableId) {
            // The cast throws if the caller passes anything other than a SettingsViewModel or null
            // for id 17.
            setViewModel((SettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }


    /**
     * Stores the model and marks the model-derived bindings dirty. The views change only on the
     * next executeBindings pass, not here.
     */
    @Override
    public void setViewModel(
            SettingsViewModel ViewModel
    ) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 25 is part of every mask in executeBindings except the full-rebind-only block,
            // so a new model refreshes the tints, actions, footnote text, visibilities and checked
            // LiveData.
            mDirtyFlags |= 0x2000000L;
        }
        // Notifies observers of this binding that variable 17 changed.
        notifyPropertyChanged(17);
        super.requestRebind();
    }


    /**
     * Called by the library when an observed object registered under localFieldId changes. It
     * returns true when the change should trigger a rebind.
     */
    @Override
    public boolean onFieldChange(
            int localFieldId,
            Object object,
            int fieldId
    ) {
        // Each case sets the dirty bit numbered by localFieldId. For example, id 22 leads to
        // onChangeViewModelTermsState, which sets 0x400000, and that re-runs the two blocks in
        // executeBindings that test 0x6400000.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelAvatar((IconTextBinding) object, fieldId);
            case 1:
                return onChangeViewModelCapitalizationState((IconTextBinding) object, fieldId);
            case 2:
                return onChangeViewModelShowKeyboardContent((LiveData) object, fieldId);
            case 3:
                return onChangeViewModelOpenSourceState((FeatureToggleBinding) object, fieldId);
            case 4:
                return onChangeViewModelAdvancedState((androidx.lifecycle.LiveData) object, fieldId);
            case 5:
                return onChangeViewModelAutoCapitalization((FeatureToggleBinding) object, fieldId);
            case 6:
                return onChangeViewModelSettingsTitle((LiveData) object, fieldId);
            case 7:
                return onChangeViewModelGeneralState((LiveData) object, fieldId);
            case 8:
                return onChangeViewModelSettingsSwitch((IconTextBinding) object, fieldId);
            case 9:
                return onChangeViewModelSpacebarState((IconTextBinding) object, fieldId);
            case 10:
                return onChangeViewModelShareRow((IconTextBinding) object, fieldId);
            case 11:
                return onChangeViewModelFaqState((FeatureToggleBinding) object, fieldId);
            case 12:
                return onChangeViewModelShareState((FeatureToggleBinding) object, fieldId);
            case 13:
                return onChangeViewModelHelpState((FeatureToggleBinding) object, fieldId);
            case 14:
                return onChangeViewModelDictionaryState((IconTextBinding) object, fieldId);
            case 15:
                return onChangeViewModelHeaderState((LiveData) object, fieldId);
            case 16:
                return onChangeViewModelLogoState((LiveData) object, fieldId);
            case 17:
                return onChangeViewModelContactState((IconTextBinding) object, fieldId);
            case 18:
                return onChangeViewModelBuyProState((FeatureToggleBinding) object, fieldId);
            case 19:
                return onChangePrimaryAction((ToggleBinding) object, fieldId);
            case 20:
                return onChangeViewModelTitleText((LiveData) object, fieldId);
            case 21:
                return onChangeViewModelSocialIcons((ImageButtonsBinding) object, fieldId);
            case 22:
                return onChangeViewModelTermsState((androidx.lifecycle.LiveData) object, fieldId);
            case 23:
                return onChangeViewModelLabelAccount((ContentBinding) object, fieldId);
            case 24:
                return onChangeViewModelHelpVisibility((LiveData) object, fieldId);
            // An id outside 0 to 24 is ignored and does not request a rebind.
            default:
                return false;
        }
    }

    /**
     * Handlers of this shape set their bit only when fieldId is 0, which is the whole-object
     * change. A change reported for a specific property id returns false and schedules nothing.
     */
    public boolean onChangeViewModelAvatar(IconTextBinding viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public boolean onChangeViewModelCapitalizationState(IconTextBinding viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 is the LiveData registered in executeBindings from getKeyboardLanguageLiveData. Its
     * change sets 0x4, which selects the blocks testing 0x6000004.
     */
    public boolean onChangeViewModelShowKeyboardContent(LiveData viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public boolean onChangeViewModelOpenSourceState(FeatureToggleBinding viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 4 (0x10) re-reads getShowLicenseLiveData and updates the visibility of contentLayout.
     */
    public boolean onChangeViewModelAdvancedState(androidx.lifecycle.LiveData viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    public boolean onChangeViewModelAutoCapitalization(FeatureToggleBinding viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    public boolean onChangeViewModelSettingsTitle(LiveData viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    public boolean onChangeViewModelGeneralState(LiveData viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    public boolean onChangeViewModelSettingsSwitch(IconTextBinding viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    public boolean onChangeViewModelSpacebarState(IconTextBinding viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    public boolean onChangeViewModelShareRow(IconTextBinding viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    public boolean onChangeViewModelFaqState(FeatureToggleBinding viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    public boolean onChangeViewModelShareState(FeatureToggleBinding viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    public boolean onChangeViewModelHelpState(FeatureToggleBinding viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    public boolean onChangeViewModelDictionaryState(IconTextBinding viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    public boolean onChangeViewModelHeaderState(LiveData viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    public boolean onChangeViewModelLogoState(LiveData viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    public boolean onChangeViewModelContactState(IconTextBinding viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    public boolean onChangeViewModelBuyProState(FeatureToggleBinding viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    public boolean onChangePrimaryAction(ToggleBinding viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 20 (0x100000) corresponds to the LiveData registered in slot 20 from getLicenseLiveData.
     * It drives the checked state of cancelAction.
     */
    public boolean onChangeViewModelTitleText(LiveData viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }

    public boolean onChangeViewModelSocialIcons(ImageButtonsBinding viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 22 (0x400000) corresponds to getUserInfoEvent in slot 22, which controls the visibility
     * of iconView.
     */
    public boolean onChangeViewModelTermsState(androidx.lifecycle.LiveData viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }

    public boolean onChangeViewModelLabelAccount(ContentBinding viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 24 (0x1000000) corresponds to getSignedOutLiveData in slot 24. Its mask 0x7000000 is the
     * only one in executeBindings that includes bit 24.
     */
    private boolean onChangeViewModelHelpVisibility(LiveData viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }


    /**
     * Passes the same owner to every included binding, so LiveData observed anywhere in the tree
     * follows one lifecycle.
     */
    @Override
    public void setLifecycleOwner(
            LifecycleOwner lifecycleOwner
    ) {
        // Calls super first so this binding's own LiveData registrations pick up the owner before
        // the children do.
        super.setLifecycleOwner(lifecycleOwner);
        this.progressIndicator.setLifecycleOwner(lifecycleOwner);
        this.feedbackPanel.setLifecycleOwner(lifecycleOwner);
        this.hintCard.setLifecycleOwner(lifecycleOwner);
        this.leftAction.setLifecycleOwner(lifecycleOwner);
        this.primaryAction.setLifecycleOwner(lifecycleOwner);
        this.cancelAction.setLifecycleOwner(lifecycleOwner);
        this.rightAction.setLifecycleOwner(lifecycleOwner);
        this.tipAction.setLifecycleOwner(lifecycleOwner);
        this.footerAction.setLifecycleOwner(lifecycleOwner);
        this.noteCard.setLifecycleOwner(lifecycleOwner);
        this.detailCard.setLifecycleOwner(lifecycleOwner);
        this.extraCard.setLifecycleOwner(lifecycleOwner);
        this.warningCard.setLifecycleOwner(lifecycleOwner);
        this.tipCard.setLifecycleOwner(lifecycleOwner);
        this.summaryCard.setLifecycleOwner(lifecycleOwner);
        this.socialLinks.setLifecycleOwner(lifecycleOwner);
    }


    /**
     * Dispatches a ClickHandler id to the view-model method it stands for. When no model is set,
     * the click does nothing. For example, mOnClickCapitalization carries id 1, so a tap on
     * secondaryButton calls onShareClicked.
     */
    @Override
    public final void onClick(
            int callbackId,
            View view
    ) {
        switch (callbackId) {
            case 1: {
                // Copies the field into a local once, so the null check and the call use the same
                // reference even if setViewModel runs concurrently.
                SettingsViewModel ViewModel = this.viewModel;
                if (ViewModel != null) {
                    ViewModel.onShareClicked();
                }
                break;
            }
            case 2: {
                SettingsViewModel ViewModel = this.viewModel;
                if (ViewModel != null) {
                    ViewModel.onLanguagesClicked();
                }
                break;
            }
            case 3: {
                SettingsViewModel ViewModel = this.viewModel;
                if (ViewModel != null) {
                    ViewModel.onTermsClicked();
                }
                break;
            }
            case 4: {
                SettingsViewModel ViewModel = this.viewModel;
                if (ViewModel != null) {
                    ViewModel.onLicenseClicked();
                }
                break;
            }
            case 5: {
                SettingsViewModel ViewModel = this.viewModel;
                if (ViewModel != null) {
                    ViewModel.onSignOutClicked();
                }
                break;
            }
            case 6: {
                SettingsViewModel ViewModel = this.viewModel;
                if (ViewModel != null) {
                    ViewModel.onSupportEmailClicked();
                }
                break;
            }
            case 7: {
                SettingsViewModel ViewModel = this.viewModel;
                if (ViewModel != null) {
                    // Resolves the URL from a string resource at click time through the root
                    // view's resources, so it follows the current configuration.
                    ViewModel.openUrl(
                            getRoot().getResources().getString(R.string.link_itranslate_faqs)
                    );
                }
                break;
            }
            case 8: {
                SettingsViewModel ViewModel = this.viewModel;
                if (ViewModel != null) {
                    ViewModel.onRateClicked();
                }
                break;
            }
            case 9: {
                SettingsViewModel ViewModel = this.viewModel;
                if (ViewModel != null) {
                    ViewModel.onHelpClicked();
                }
                break;
            }
            case 10: {
                SettingsViewModel ViewModel = this.viewModel;
                if (ViewModel != null) {
                    ViewModel.onPrivacyClicked();
                }
                break;
            }
            case 11: {
                SettingsViewModel ViewModel = this.viewModel;
                if (ViewModel != null) {
                    // Same pattern as case 7, but with a different link string resource. This is
                    // the target of mOnClickAboutRow, which is attached to the summaryCard row.
                    ViewModel.openUrl(
                            getRoot().getResources().getString(R.string.https_www_typeright_co)
                    );
                }
                break;
            }
            case 12: {
                SettingsViewModel ViewModel = this.viewModel;
                if (ViewModel != null) {
                    ViewModel.onRestorePurchaseClicked();
                }
                break;
            }
            // An unknown id is ignored, so adding a ClickHandler without a matching case yields a
            // listener that does nothing.
            default:
                break;
        }
    }


    /**
     * Runs on the frame after requestRebind. It reads and clears the dirty mask, computes only the
     * values whose bits are set, writes them into views and included bindings, and then rebinds
     * the children.
     */
    @Override
    public void executeBindings() {
        // These locals hold defaults. Every apply block below uses the same mask as its compute
        // block, so a default reaches a view only when that block deliberately recomputed it, for
        // example as a null-model fallback.
        long dirtyFlags = 0;
        SettingsViewModel viewModel = this.viewModel;
        boolean viewModelCapitalizationState = false;
        boolean showLoading = false;
        boolean viewModelSignedOut = false;
        int viewModelAccentColor = 0;
        java.lang.String buildString = null;
        FaqDelegate viewModelFaqActionAsFunction0 = null;
        ShareDelegate viewModelShareActionAsFunction0 = null;
        CapitalizationDelegate viewModelCapitalizationActionAsFunction0 = null;
        DictionaryDelegate viewModelDictionaryActionAsFunction0 = null;
        OpenSourceDelegate viewModelOpenSourceActionAsFunction0 = null;
        ContactDelegate viewModelContactActionAsFunction0 = null;
        LiveData viewModelAutoCapLiveData = null;
        LiveData viewModelAuthState = null;
        LiveData viewModelAutoCapitalization = null;
        LiveData viewModelLicenseExpired = null;
        LiveData viewModelLogoState = null;
        LiveData viewModelTermsState = null;

        // Snapshot and clear under the lock. A change that arrives while this method runs sets
        // fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // 0x75180d4 is the union of every compute mask below: bits 2, 4, 6, 7, 15, 16, 20, 22, 24,
        // 25 and 26. If none of these are set, all value computation is skipped.
        if ((dirtyFlags & 0x75180d4L) != 0L) {
            // Values that depend only on which model is bound. They are recomputed on a new model
            // (bit 25) or a full rebind (bit 26).
            if ((dirtyFlags & 0x6000000L) != 0L) {
                java.lang.String viewModelAppIdentifierXyz = null;
                if (viewModel != null) {
                    // The delegate is created on first use and then reused. bind returns the same
                    // instance pointed at the current model.
                    if (mDelegateF == null) {
                        mDelegateF = new FaqDelegate();
                    }
                    viewModelFaqActionAsFunction0 = mDelegateF.bind(viewModel);
                    if (mDelegateA == null) {
                        mDelegateA = new ShareDelegate();
                    }
                    viewModelShareActionAsFunction0 = mDelegateA.bind(viewModel);
                    if (mDelegateB == null) {
                        mDelegateB = new CapitalizationDelegate();
                    }
                    viewModelCapitalizationActionAsFunction0 = mDelegateB.bind(viewModel);
                    // Fetched here only to be formatted into the footnote string below.
                    viewModelAppIdentifierXyz = viewModel.getAppIdentifier();
                    if (mDelegateC == null) {
                        mDelegateC = new DictionaryDelegate();
                    }
                    viewModelDictionaryActionAsFunction0 = mDelegateC.bind(viewModel);
                    if (mDelegateD == null) {
                        mDelegateD = new OpenSourceDelegate();
                    }
                    viewModelOpenSourceActionAsFunction0 = mDelegateD.bind(viewModel);
                    if (mDelegateE == null) {
                        mDelegateE = new ContactDelegate();
                    }
                    viewModelContactActionAsFunction0 = mDelegateE.bind(viewModel);
                    viewModelAccentColor = viewModel.getAccentColor();
                } else {
                    viewModelAccentColor = 0;
                    viewModelFaqActionAsFunction0 = null;
                    viewModelAppIdentifierXyz = null;
                    viewModelShareActionAsFunction0 = null;
                    viewModelCapitalizationActionAsFunction0 = null;
                    viewModelDictionaryActionAsFunction0 = null;
                    viewModelOpenSourceActionAsFunction0 = null;
                    viewModelContactActionAsFunction0 = null;
                }
                // Built even when the model is null. In that case the format argument is null.
                buildString = this.footnoteText.getResources().getString(
                        R.string.grammatica_xyz, viewModelAppIdentifierXyz);
            }

            // updateLiveDataRegistration replaces whatever slot 2 was observing with the current
            // LiveData, or drops the observer when it is null. This is what makes later changes to
            // that LiveData arrive in onFieldChange as id 2.
            if ((dirtyFlags & 0x6000004L) != 0L) {
                if (viewModel != null) {
                    viewModelAutoCapLiveData = viewModel.getKeyboardLanguageLiveData();
                }
                updateLiveDataRegistration(2, viewModelAutoCapLiveData);
                if (viewModelAutoCapLiveData != null) {
                    Boolean value = (Boolean) viewModelAutoCapLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x6000010L) != 0L) {
                LiveData viewModelShowLicense = null;
                if (viewModel != null) {
                    viewModelShowLicense = viewModel.getShowLicenseLiveData();
                }
                updateLiveDataRegistration(4, viewModelShowLicense);
                // safeUnbox turns a null LiveData or a null value into false. So with no model,
                // showLoading is false.
                showLoading = safeUnbox(viewModelShowLicense != null ? (Boolean) viewModelShowLicense.getValue() : null);
            }
            if ((dirtyFlags & 0x6000040L) != 0L) {
                if (viewModel != null) {
                    viewModelAuthState = viewModel.getAuthStateLiveData();
                }
                updateLiveDataRegistration(6, viewModelAuthState);
                if (viewModelAuthState != null) {
                    Boolean value = (Boolean) viewModelAuthState.getValue();
                }
            }
            if ((dirtyFlags & 0x6000080L) != 0L) {
                if (viewModel != null) {
                    viewModelAutoCapitalization = viewModel.getAutoCorrectionLiveData();
                }
                updateLiveDataRegistration(7, viewModelAutoCapitalization);
                if (viewModelAutoCapitalization != null) {
                    Boolean value = (Boolean) viewModelAutoCapitalization.getValue();
                }
            }
            if ((dirtyFlags & 0x6008000L) != 0L) {
                if (viewModel != null) {
                    viewModelLicenseExpired = viewModel.getLicenseExpiredLiveData();
                }
                updateLiveDataRegistration(15, viewModelLicenseExpired);
                if (viewModelLicenseExpired != null) {
                    Boolean value = (Boolean) viewModelLicenseExpired.getValue();
                }
            }
            if ((dirtyFlags & 0x6010000L) != 0L) {
                if (viewModel != null) {
                    viewModelLogoState = viewModel.getAnonymousLiveData();
                }
                updateLiveDataRegistration(16, viewModelLogoState);
                if (viewModelLogoState != null) {
                    Boolean value = (Boolean) viewModelLogoState.getValue();
                }
            }
            if ((dirtyFlags & 0x6100000L) != 0L) {
                if (viewModel != null) {
                    viewModelTermsState = viewModel.getLicenseLiveData();
                }
                updateLiveDataRegistration(20, viewModelTermsState);
                if (viewModelTermsState != null) {
                    Boolean value = (Boolean) viewModelTermsState.getValue();
                }
            }
            if ((dirtyFlags & 0x6400000L) != 0L) {
                LiveData viewModelSettingsTitleState = null;
                if (viewModel != null) {
                    viewModelSettingsTitleState = viewModel.getUserInfoEvent();
                }
                updateLiveDataRegistration(22, viewModelSettingsTitleState);
                // The Boolean from getUserInfoEvent is unboxed here, and null becomes false,
                // before it feeds the visibility of iconView.
                viewModelCapitalizationState = safeUnbox(viewModelSettingsTitleState != null ? (Boolean) viewModelSettingsTitleState.getValue() : null);
            }
            if ((dirtyFlags & 0x7000000L) != 0L) {
                LiveData viewModelGeneralState = null;
                if (viewModel != null) {
                    viewModelGeneralState = viewModel.getSignedOutLiveData();
                }
                updateLiveDataRegistration(24, viewModelGeneralState);
                // The value is negated after unboxing. If getSignedOutLiveData holds true, the
                // result is false. If the LiveData or its value is null, the inner unbox gives
                // false and the result is true.
                viewModelSignedOut = safeUnbox(!safeUnbox(viewModelGeneralState != null ? (Boolean) viewModelGeneralState.getValue() : null));
            }
        }
        // Uses the same mask as the compute block for getUserInfoEvent, so
        // viewModelCapitalizationState is always freshly computed when this runs.
        if ((dirtyFlags & 0x6400000L) != 0L) {
            BindingAdapters.setVisible(this.iconView, viewModelCapitalizationState);
        }
        // Both views share one flag, so copyRow and retryButton always receive the same visibility
        // value.
        if ((dirtyFlags & 0x7000000L) != 0L) {
            BindingAdapters.setVisible(this.copyRow, viewModelSignedOut);
            BindingAdapters.setVisible(this.retryButton, viewModelSignedOut);
        }
        // This block runs only on the full-rebind bit. Its click listeners reach the view model
        // through onClick, which reads viewModel at click time, so they stay correct when
        // setViewModel swaps the model without this block running again.
        if ((dirtyFlags & 0x4000000L) != 0L) {
            this.contentLayout.setOnClickListener(this.mOnClickBuyPro);
            BindingAdapters.setOnClick(this.bodyRow, this.mOnClickLanguages);
            // The tint is resolved from a color resource against the root view, so it comes from
            // the current theme and configuration.
            this.feedbackPanel.setTintIndex(ViewDataBinding.getColorFromResource(
                    getRoot(), R.color.gray_08));
            // A constant, so it is applied only on full rebinds and is never tied to model state.
            this.feedbackPanel.setSelected(Boolean.FALSE);
            BindingAdapters.setOnClick(this.retryButton, this.mOnClickSupport);
            BindingAdapters.setOnClick(this.summaryCard.getRoot(), this.mOnClickAboutRow);
            this.summaryCard.setIcon(
                    androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_help));
            // Titles and icons are resolved from resources only on the full-rebind bit. After a
            // configuration change, a new call to invalidateAll is needed to pick up new strings.
            this.summaryCard.setTitle(getRoot().getResources().getString(R.string.about_typeright));
            this.primaryAction.setIcon(
                    androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_auto_capitalization));
            this.primaryAction.setTitle(
                    getRoot().getResources().getString(R.string.auto_capitalization));
            BindingAdapters.setOnClick(this.secondaryButton, this.mOnClickCapitalization);
            this.leftAction.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(
                    getRoot().getContext(), R.drawable.ic_baseline_cloud_upload_24));
            this.leftAction.setTitle(
                    getRoot().getResources().getString(R.string.sync_dictionary_with_account));
            this.rightAction.setIcon(
                    androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_fullstop));
            this.rightAction.setTitle(
                    getRoot().getResources().getString(R.string.double_space_period));
            BindingAdapters.setOnClick(this.detailCard.getRoot(), this.mOnClickFaq);
            this.detailCard.setIcon(
                    androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_faq));
            this.detailCard.setTitle(getRoot().getResources().getString(R.string.help_center));
            this.footerAction.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(
                    getRoot().getContext(), R.drawable.ic_haptic_feedback));
            this.footerAction.setTitle(
                    getRoot().getResources().getString(R.string.haptic_feedback));
            BindingAdapters.setOnClick(this.progressIndicator.getRoot(), this.mOnClickHelpCenter);
            BindingAdapters.setOnClick(this.hintCard.getRoot(), this.mOnClickDictionary);
            this.hintCard.setIcon(
                    androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_phrasebook));
            this.hintCard.setTitle(getRoot().getResources().getString(R.string.dictionary));
            BindingAdapters.setOnClick(this.tipCard.getRoot(), this.mOnClickAbout);
            this.tipCard.setIcon(
                    androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_open_source));
            this.tipCard.setTitle(
                    getRoot().getResources().getString(R.string.open_source_libraries));
            this.tipAction.setIcon(
                    androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_auto_correction));
            this.tipAction.setTitle(
                    getRoot().getResources().getString(R.string.enable_predictive_typing));
            this.cancelAction.setIcon(
                    androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_spacebar));
            this.cancelAction.setTitle(
                    getRoot().getResources().getString(R.string.autospace_after_sentence));
            BindingAdapters.setOnClick(this.extraCard.getRoot(), this.mOnClickShare);
            this.extraCard.setIcon(
                    androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_share));
            this.extraCard.setTitle(
                    getRoot().getResources().getString(R.string.share_typeright));
            BindingAdapters.setOnClick(this.noteCard.getRoot(), this.mOnClickContact);
            this.noteCard.setIcon(
                    androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_mail));
            this.noteCard.setTitle(
                    getRoot().getResources().getString(R.string.contact_support));
            // This row uses setOnClickListener directly, unlike most rows, which go through
            // BindingAdapters.setOnClick.
            this.warningCard.getRoot().setOnClickListener(this.mOnClickSocialMedia);
            this.warningCard.setIcon(
                    androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_info));
            this.warningCard.setTitle(
                    getRoot().getResources().getString(R.string.terms__privacy));
        }
        // showLoading comes from getShowLicenseLiveData and is false whenever that LiveData or its
        // value is null.
        if ((dirtyFlags & 0x6000010L) != 0L) {
            BindingAdapters.setVisible(this.contentLayout, showLoading);
        }
        // Each switch row receives the model's accent color and one delegate. With no model, the
        // tint is 0 and the action is null. For example, primaryAction gets the ShareDelegate,
        // which calls onAutoCapitalizationToggled.
        if ((dirtyFlags & 0x6000000L) != 0L) {
            this.primaryAction.setTintColor(viewModelAccentColor);
            this.primaryAction.setOnClickAction(viewModelShareActionAsFunction0);
            this.leftAction.setTintColor(viewModelAccentColor);
            this.leftAction.setOnClickAction(viewModelFaqActionAsFunction0);
            this.rightAction.setTintColor(viewModelAccentColor);
            this.rightAction.setOnClickAction(viewModelCapitalizationActionAsFunction0);
            this.footerAction.setTintColor(viewModelAccentColor);
            this.footerAction.setOnClickAction(viewModelOpenSourceActionAsFunction0);
            this.tipAction.setTintColor(viewModelAccentColor);
            this.tipAction.setOnClickAction(viewModelContactActionAsFunction0);
            this.cancelAction.setTintColor(viewModelAccentColor);
            this.cancelAction.setOnClickAction(viewModelDictionaryActionAsFunction0);
            // The included social icons binding gets the same model, which may be null, and then
            // runs its own bindings when executeBindingsOn is called below.
            this.socialLinks.setViewModel(viewModel);
            // Goes through the library's TextView adapter, which can skip the update when the text
            // is unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footnoteText, buildString);
        }
        // The LiveData object itself is handed over rather than its unboxed value. The included
        // switch binding observes it under its own lifecycle registration.
        if ((dirtyFlags & 0x6000004L) != 0L) {
            this.primaryAction.setChecked(viewModelAutoCapLiveData);
        }
        if ((dirtyFlags & 0x6000040L) != 0L) {
            // leftAction receives getAuthStateLiveData, which this binding also observes in slot 6
            // so that a swapped LiveData instance is re-delivered.
            this.leftAction.setChecked(viewModelAuthState);
        }
        if ((dirtyFlags & 0x6010000L) != 0L) {
            // rightAction is fed getAnonymousLiveData, registered in slot 16.
            this.rightAction.setChecked(viewModelLogoState);
        }
        if ((dirtyFlags & 0x6008000L) != 0L) {
            this.footerAction.setChecked(viewModelLicenseExpired);
        }
        if ((dirtyFlags & 0x6000080L) != 0L) {
            // tipAction is fed getAutoCorrectionLiveData, registered in slot 7.
            this.tipAction.setChecked(viewModelAutoCapitalization);
        }
        if ((dirtyFlags & 0x6100000L) != 0L) {
            this.cancelAction.setChecked(viewModelTermsState);
        }
        // Included bindings run after this binding has set their variables, so each one renders
        // the values from this pass. A child with nothing pending returns without doing work.
        ViewDataBinding.executeBindingsOn(this.progressIndicator);
        ViewDataBinding.executeBindingsOn(this.feedbackPanel);
        ViewDataBinding.executeBindingsOn(this.hintCard);
        ViewDataBinding.executeBindingsOn(this.leftAction);
        ViewDataBinding.executeBindingsOn(this.primaryAction);
        ViewDataBinding.executeBindingsOn(this.cancelAction);
        ViewDataBinding.executeBindingsOn(this.rightAction);
        ViewDataBinding.executeBindingsOn(this.tipAction);
        ViewDataBinding.executeBindingsOn(this.footerAction);
        ViewDataBinding.executeBindingsOn(this.noteCard);
        ViewDataBinding.executeBindingsOn(this.detailCard);
        ViewDataBinding.executeBindingsOn(this.extraCard);
        ViewDataBinding.executeBindingsOn(this.warningCard);
        ViewDataBinding.executeBindingsOn(this.tipCard);
        ViewDataBinding.executeBindingsOn(this.summaryCard);
        ViewDataBinding.executeBindingsOn(this.socialLinks);
    }

    // Each delegate forwards a no-argument switch callback to the bound view model.
    public static class FaqDelegate implements kotlin.jvm.functions.Function0 {
        /**
         * The model most recently passed to bind. Once a delegate has been bound, later rebinds
         * replace this value.
         */
        public SettingsViewModel value;

        /**
         * Returns null where Kotlin expects Unit. Callers of a Function0 returning Unit ignore the
         * value.
         */
        @Override
        public kotlin.Unit invoke() {
            // Relies on value being non-null. executeBindings hands out this delegate only when
            // bind returned it, which happens only for a non-null model.
            value.onSyncDictionaryToggled();
            return null;
        }

        /**
         * Returns null for a null model so that the switch row gets no action, and otherwise
         * returns this same reused instance.
         */
        public FaqDelegate bind(SettingsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }

    /**
     * Wraps onAutoCapitalizationToggled and is attached to primaryAction.
     */
    public static class ShareDelegate implements kotlin.jvm.functions.Function0 {
        public SettingsViewModel value;

        @Override
        public kotlin.Unit invoke() {
            value.onAutoCapitalizationToggled();
            return null;
        }

        /**
         * Same contract as FaqDelegate.bind: null in gives null out, otherwise the shared
         * instance.
         */
        public ShareDelegate bind(SettingsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }

    /**
     * Wraps onDoubleSpacePeriodToggled and is attached to rightAction.
     */
    public static class CapitalizationDelegate implements kotlin.jvm.functions.Function0 {
        public SettingsViewModel value;

        @Override
        public kotlin.Unit invoke() {
            value.onDoubleSpacePeriodToggled();
            return null;
        }

        public CapitalizationDelegate bind(SettingsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }

    /**
     * Wraps onAutospaceToggled and is attached to cancelAction.
     */
    public static class DictionaryDelegate implements kotlin.jvm.functions.Function0 {
        public SettingsViewModel value;

        @Override
        public kotlin.Unit invoke() {
            value.onAutospaceToggled();
            return null;
        }

        public DictionaryDelegate bind(SettingsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }

    /**
     * Wraps onHapticFeedbackToggled and is attached to footerAction.
     */
    public static class OpenSourceDelegate implements kotlin.jvm.functions.Function0 {
        public SettingsViewModel value;

        @Override
        public kotlin.Unit invoke() {
            value.onHapticFeedbackToggled();
            return null;
        }

        public OpenSourceDelegate bind(SettingsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }

    /**
     * Wraps onPredictiveTypingToggled and is attached to tipAction.
     */
    public static class ContactDelegate implements kotlin.jvm.functions.Function0 {
        public SettingsViewModel value;

        @Override
        public kotlin.Unit invoke() {
            value.onPredictiveTypingToggled();
            return null;
        }

        /**
         * Called on every model-derived rebind. It mutates the cached instance rather than
         * allocating a new one.
         */
        public ContactDelegate bind(SettingsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
}
