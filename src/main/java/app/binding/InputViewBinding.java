/*
 * Binds the keyboard screen's child views to a KeyboardViewModel and drives their visibility from
 * the view model's LiveData. Each observed LiveData and the included emoji binding own one dirty
 * bit, set under a lock when they change; setViewModel and invalidateAll set their own bits.
 * executeBindings clears the bits and refreshes only the views those bits cover. The current
 * KeyboardFeature decides which of the keyboard, tutorial and what's-new views is VISIBLE.
 * Separate boolean LiveData values are passed to BindingAdapters.setVisible for the dialect
 * picker, features content, emoji layout and toolbar.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import adapters.BindingAdapters;
import app.keyboard.KeyboardFeature;
import app.keyboard.KeyboardViewModel;
import app.network.NonNullMutableLiveData;

import com.cynolor.aospkeyboardkit.latin.InputView;
import com.cynolor.grammatica.android.R;

public class InputViewBinding extends MainScreenBinding {

    /**
     * Puts the view_emoji layout inside slot 1 (the root constraint layout) and stores its binding
     * at slot 8 of the 10-slot array.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Only toolbar_background is found by id, at slot 9; the other slots come from binding tags
     * and the include.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;
    public final InputView keyboardView2;
    /**
     * Bits 0x1 to 0x10 are the LiveData registered as fields 0 to 4, 0x20 is the emoji binding,
     * 0x40 the view model and 0x80 a full rebind. Bits 0x100 to 0x8000 are scratch bits set during
     * executeBindings.
     */
    public long dirtyFlags;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(10);
        INCLUDES.setIncludes(1, new String[]{"view_emoji"}, new int[]{8}, new int[]{R.layout.view_emoji});
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.toolbar_background, 9);
    }

    public InputViewBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, INCLUDES, VIEWS_WITH_IDS));
    }

    public InputViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six observed local fields, matching ids 0 to 5 in onFieldChange.
        super(bindingComponent, root, 6
                , (com.cynolor.grammatica.android.ui.translation.DialectPickerView) bindings[5]
                , (com.cynolor.grammatica.android.ui.grammarfeatures.FeaturesContentLayout) bindings[4]
                , (EmojiPickerBinding) bindings[8]
                , (com.cynolor.aospkeyboardkit.keyboard.MainKeyboardView) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (android.view.View) bindings[9]
                , (com.cynolor.grammatica.android.ui.toolbar.ToolbarLayout) bindings[2]
                , (com.cynolor.grammatica.android.ui.keyboardtutorial.TutorialView) bindings[6]
                , (com.cynolor.grammatica.android.ui.whatsnew.NewsOverlayView) bindings[7]
        );
        // Starts with every bit set; the invalidateAll call below narrows it to 0x80.
        this.dirtyFlags = -1;
        this.dialectPicker.setTag(null);
        this.featuresContent.setTag(null);
        setContainedBinding(this.navigationBinding);
        this.keyboardView.setTag(null);
        this.rootLayout.setTag(null);
        this.keyboardView2 = (InputView) bindings[0];
        this.keyboardView2.setTag(null);
        this.toolbar.setTag(null);
        this.tutorialView.setTag(null);
        this.newsOverlay.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x80 is part of every mask executeBindings tests, so a full rebind re-reads every
            // LiveData and reapplies every view.
            dirtyFlags = 0x80L;
        }
        // Also invalidates the included emoji binding, so its views rebind too.
        navigationBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (navigationBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        navigationBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the registration indexes in executeBindings: 0 is the feature, 1
        // grammar features visible, 2 emoji keyboard visible, 3 language picker visible and 4
        // input language selected. Id 5 is the emoji binding.
        switch (localFieldId) {
            case 0 :
                return onTypeStateChanged((androidx.lifecycle.LiveData) object, fieldId);
            case 1 :
                return onKeyboardStateChanged((NonNullMutableLiveData) object, fieldId);
            case 2 :
                return onWhatsNewStateChanged((NonNullMutableLiveData) object, fieldId);
            case 3 :
                return onTutorialStateChanged((NonNullMutableLiveData) object, fieldId);
            case 4 :
                return onToolbarStateChanged((NonNullMutableLiveData) object, fieldId);
            case 5 :
                return onEmojiStateChanged((EmojiPickerBinding) object, fieldId);
        }
        return false;
    }

    public boolean onTypeStateChanged(androidx.lifecycle.LiveData keyboardFeature, int fieldId) {
        // Each handler reacts only to fieldId 0, setting its bit and returning true so
        // ViewDataBinding schedules a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    public boolean onKeyboardStateChanged(NonNullMutableLiveData featuresVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    public boolean onWhatsNewStateChanged(NonNullMutableLiveData emojiVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    public boolean onTutorialStateChanged(NonNullMutableLiveData dialectPickerVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    public boolean onToolbarStateChanged(NonNullMutableLiveData toolbarVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    public boolean onEmojiStateChanged(EmojiPickerBinding emojiState, int fieldId) {
        // Bit 0x20 is in none of the masks executeBindings tests, so a change here alters none of
        // this binding's own views; the emoji binding rebinds through executeBindingsOn.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int localFieldId, Object variable) {
        boolean variableSet = true;
        // Only variable id 17, the view model, is accepted; any other id returns false.
        if (17 == localFieldId) {
            setViewModel((KeyboardViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(KeyboardViewModel ViewModel) {
        // Sets 0x40, which every mask in executeBindings includes. Swapping models therefore
        // re-registers all five LiveData against the new model and passes it to the child views.
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Takes and clears the bits under the lock, so changes that arrive mid-pass set new
            // bits for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        KeyboardViewModel viewModel = this.mViewModel;
        KeyboardFeature feature;
        boolean isTypingKeyboard;
        int tutorialVisibility;
        int whatsNewVisibility;
        boolean featuresVisible;
        boolean emojiVisible;
        boolean dialectPickerVisible;
        boolean toolbarVisible;
        // 0xdf covers the five LiveData bits plus the view-model and full-rebind bits. Without any
        // of them, every computed value falls back to false or 0, and no view that reads them is
        // updated.
        if ((dirtyFlags & 0xdfL) != 0) {
            long featureDirtyFlags = dirtyFlags & 0xc1L;
            if (featureDirtyFlags != 0) {
                LiveData featureLive;
                if (viewModel != null) {
                    featureLive = viewModel.getKeyboardFeatureLive();
                } else {
                    featureLive = null;
                }
                // Registered as field 0, so later feature changes set 0x1. A null LiveData or null
                // value leaves feature null, which matches no KeyboardFeature and hides all three
                // feature-driven views.
                updateLiveDataRegistration(0, featureLive);
                if (featureLive != null) {
                    feature = (KeyboardFeature) featureLive.getValue();
                } else {
                    feature = null;
                }
                isTypingKeyboard = feature == KeyboardFeature.TYPING_KEYBOARD;
                boolean isTutorial = feature == KeyboardFeature.TUTORIAL;
                boolean isWhatsNew = feature == KeyboardFeature.WHATS_NEW;
                if (featureDirtyFlags != 0) {
                    if (isTypingKeyboard) {
                        // 0x400 records that the feature is not the typing keyboard; it is what
                        // lets the translation check below apply.
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
                if ((dirtyFlags & 0xc1L) != 0) {
                    dirtyFlags |= isTutorial ? 0x200L : 0x100L;
                }
                if ((dirtyFlags & 0xc1L) != 0) {
                    dirtyFlags |= isWhatsNew ? 0x8000L : 0x4000L;
                }
                // INVISIBLE rather than GONE, so these views keep their layout space when hidden.
                tutorialVisibility = isTutorial ? View.VISIBLE : View.INVISIBLE;
                whatsNewVisibility = isWhatsNew ? View.VISIBLE : View.INVISIBLE;
            } else {
                feature = null;
                tutorialVisibility = 0;
                whatsNewVisibility = 0;
                isTypingKeyboard = false;
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                NonNullMutableLiveData featuresVisibleLive;
                if (viewModel != null) {
                    featuresVisibleLive = viewModel.getGrammarFeaturesVisible();
                } else {
                    featuresVisibleLive = null;
                }
                // Each boolean LiveData is registered under its field id and unboxed with
                // safeUnbox, so a missing model or null value reads as false.
                updateLiveDataRegistration(1, featuresVisibleLive);
                featuresVisible = ViewDataBinding.safeUnbox(featuresVisibleLive != null ? (Boolean) featuresVisibleLive.getValue() : null);
            } else {
                featuresVisible = false;
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                NonNullMutableLiveData emojiVisibleLive;
                if (viewModel != null) {
                    emojiVisibleLive = viewModel.getEmojiKeyboardVisible();
                } else {
                    emojiVisibleLive = null;
                }
                updateLiveDataRegistration(2, emojiVisibleLive);
                emojiVisible = ViewDataBinding.safeUnbox(emojiVisibleLive != null ? (Boolean) emojiVisibleLive.getValue() : null);
            } else {
                emojiVisible = false;
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                NonNullMutableLiveData dialectPickerVisibleLive;
                if (viewModel != null) {
                    dialectPickerVisibleLive = viewModel.getLanguagePickerVisible();
                } else {
                    dialectPickerVisibleLive = null;
                }
                updateLiveDataRegistration(3, dialectPickerVisibleLive);
                dialectPickerVisible = ViewDataBinding.safeUnbox(dialectPickerVisibleLive != null ? (Boolean) dialectPickerVisibleLive.getValue() : null);
            } else {
                dialectPickerVisible = false;
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                NonNullMutableLiveData toolbarVisibleLive;
                if (viewModel != null) {
                    toolbarVisibleLive = viewModel.getInputLanguageSelected();
                } else {
                    toolbarVisibleLive = null;
                }
                updateLiveDataRegistration(4, toolbarVisibleLive);
                toolbarVisible = ViewDataBinding.safeUnbox(toolbarVisibleLive != null ? (Boolean) toolbarVisibleLive.getValue() : null);
            } else {
                toolbarVisible = false;
            }
        } else {
            feature = null;
            tutorialVisibility = 0;
            whatsNewVisibility = 0;
            emojiVisible = false;
            featuresVisible = false;
            dialectPickerVisible = false;
            isTypingKeyboard = false;
            toolbarVisible = false;
        }
        // the keyboard is shown while typing or translating
        boolean showKeyboard = (dirtyFlags & 0x400L) != 0 && feature == KeyboardFeature.TRANSLATION;
        long featureDirtyFlags = dirtyFlags & 0xc1L;
        int keyboardVisibility;
        if (featureDirtyFlags != 0) {
            if (isTypingKeyboard) {
                showKeyboard = true;
            }
            if (featureDirtyFlags != 0) {
                dirtyFlags |= showKeyboard ? 0x2000L : 0x1000L;
            }
            keyboardVisibility = showKeyboard ? View.VISIBLE : View.INVISIBLE;
        } else {
            keyboardVisibility = 0;
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            BindingAdapters.setVisible(this.dialectPicker, dialectPickerVisible);
        }
        // Pushes the view model to the six child views and the emoji binding only when the model
        // changed or on a full rebind.
        if ((dirtyFlags & 0xc0L) != 0) {
            this.dialectPicker.setViewModel(viewModel);
            this.featuresContent.setViewModel(viewModel);
            this.navigationBinding.setViewModel(viewModel);
            this.toolbar.setViewModel(viewModel);
            this.tutorialView.setViewModel(viewModel);
            this.newsOverlay.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            BindingAdapters.setVisible(this.featuresContent, featuresVisible);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            // Emoji visibility is applied to the root view of the included emoji layout.
            BindingAdapters.setVisible(this.navigationBinding.getRoot(), emojiVisible);
        }
        // The three feature views are set together, and at most one of them is VISIBLE for any
        // feature value.
        if ((dirtyFlags & 0xc1L) != 0) {
            this.keyboardView.setVisibility(keyboardVisibility);
            this.tutorialView.setVisibility(tutorialVisibility);
            this.newsOverlay.setVisibility(whatsNewVisibility);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            BindingAdapters.setVisible(this.toolbar, toolbarVisible);
        }
        // Flushes the emoji binding after the view model was passed to it.
        ViewDataBinding.executeBindingsOn(this.navigationBinding);
    }
}
