/*
 * Binds a translation input row to a KeyboardViewModel: three EditTexts, a background view and six
 * included layouts, all fed from LiveData getters on the view model. Observed changes arrive in
 * onFieldChange, and each per-field handler sets one bit of mDirtyFlags. executeBindings then
 * takes and clears those bits under the lock and re-reads only the LiveData and views those bits
 * select. Bits 16 (setViewModel) and 17 (invalidateAll) are part of every LiveData mask, so either
 * one refreshes all of them. Text typed into textInput flows back through textWatcher into the
 * view model's input text, and each include gets the view model and lifecycle owner from here and
 * is rebound at the end of every pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import adapters.BindingAdapters;
import app.keyboard.KeyboardViewModel;

import com.cynolor.grammatica.android.R;

public class TranslateInputBinding extends KeyboardSettingsBinding2  {

  public static final ViewDataBinding.IncludedLayouts sIncludes;
  public static final SparseIntArray sViewsWithIds;
  static {
    // Slots 4 to 9 of the 11-slot bindings array receive the six layouts included under the root
    // (slot 0), matched by position across the name, index and layout id arrays. Slot 10 is the
    // view with id background, and slots 1 to 3 hold the three EditTexts.
    sIncludes = new ViewDataBinding.IncludedLayouts(11);
    sIncludes.setIncludes(0, 
       new String[] {"toolbar_item_language_button", "toolbar_item_translate_button", "toolbar_item_translate_button_disabled", "toolbar_item_translate_button_loading", "toolbar_item_translate_button_apply", "toolbar_item_close_button"},
       new int[] {4, 5, 6, 7, 8, 9},
       new int[] {R.layout.toolbar_item_language_button,
        R.layout.toolbar_item_translate_button,
        R.layout.toolbar_item_translate_button_disabled,
        R.layout.toolbar_item_translate_button_loading,
        R.layout.toolbar_item_translate_button_apply,
        R.layout.toolbar_item_close_button});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.background, 10);
  }

  /**
   * Starts at -1 until the constructor's invalidateAll replaces it. Bits 0 to 15 match the local
   * field ids handled in onFieldChange, bit 16 (65536) marks a new view model and bit 17 (131072)
   * a full invalidation.
   */
  public long mDirtyFlags = -1L;

  public TranslateInputBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  public TranslateInputBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 16 sizes the observed-field table for ids 0 to 15, the ids used by onFieldChange and
    // updateLiveDataRegistration.
    super(bindingComponent, root, 16
        , (View) bindings[10]
        , (ToolbarItemButtonBinding) bindings[4]
        , (ToolbarItemCloseIconBinding) bindings[9]
        , (ConstraintLayout) bindings[0]
        , (ImageButtonBinding) bindings[5]
        , (AvatarBinding) bindings[8]
        , (BaseImageBinding) bindings[6]
        , (ProgressBinding) bindings[7]
        , (EditText) bindings[1]
        , (EditText) bindings[2]
        , (EditText) bindings[3]
        );
    // setContainedBinding links each include to this binding, so rebinds the include requests are
    // run through this one.
    setContainedBinding(this.headerInclude);
    setContainedBinding(this.footerInclude);
    // Clears the tags that were used to locate these views during mapping.
    this.rootLayout.setTag(null);
    setContainedBinding(this.toolbarInclude);
    setContainedBinding(this.switchInclude);
    setContainedBinding(this.optionsInclude);
    setContainedBinding(this.actionInclude);
    this.textInput.setTag(null);
    this.textInputSecond.setTag(null);
    this.textInputThird.setTag(null);
    setRootTag(root);
    // Runs last because it touches every include, and those must already be assigned.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Plain assignment, not OR: earlier bits are replaced by bit 17 alone. Nothing is lost,
        // because every conditional block in executeBindings tests bit 17 through 0x30000, 0x20000
        // or 0x3794f.
        mDirtyFlags = 131072L;
    }
    // The includes are invalidated as well, so their own views refresh in the same pass.
    headerInclude.invalidateAll();
    toolbarInclude.invalidateAll();
    optionsInclude.invalidateAll();
    actionInclude.invalidateAll();
    switchInclude.invalidateAll();
    footerInclude.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in any include counts, even when this binding's own flags are clear.
    if (headerInclude.hasPendingBindings()) {
        return true;
    }
    if (toolbarInclude.hasPendingBindings()) {
        return true;
    }
    if (optionsInclude.hasPendingBindings()) {
        return true;
    }
    if (actionInclude.hasPendingBindings()) {
        return true;
    }
    if (switchInclude.hasPendingBindings()) {
        return true;
    }
    if (footerInclude.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 17 is accepted; any other id returns false so the caller knows nothing was
    // set here.
    if (17 == variableId) {
      setViewModel((KeyboardViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setViewModel(@Nullable KeyboardViewModel ViewModel) {
    // Bit 16 makes the next executeBindings re-read every LiveData from the new view model and
    // hand the view model to the includes. notifyPropertyChanged uses the same id 17 that
    // setVariable accepts.
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 65536L;
    }
    notifyPropertyChanged(17);
    // Schedules executeBindings instead of running it now, so several changes can share one pass.
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // The includes get the same owner, so their LiveData observers start and stop together with
    // this binding's.
    super.setLifecycleOwner(lifecycleOwner);
    headerInclude.setLifecycleOwner(lifecycleOwner);
    toolbarInclude.setLifecycleOwner(lifecycleOwner);
    optionsInclude.setLifecycleOwner(lifecycleOwner);
    actionInclude.setLifecycleOwner(lifecycleOwner);
    switchInclude.setLifecycleOwner(lifecycleOwner);
    footerInclude.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Each case marks one dirty bit equal to 1 shifted left by localFieldId; for example, id 12
    // sets 4096. Bits 4, 5, 7, 9, 10 and 15 are set but no block of executeBindings tests them, so
    // such a change only leads to the unconditional rebind of the includes at the end. Unknown ids
    // return false and schedule nothing.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelSourceText((LiveData<Boolean>) object, fieldId);
      case 1 :
        return onChangeViewModelSourceLanguage((LiveData<Boolean>) object, fieldId);
      case 2 :
        return onChangeViewModelTargetLanguage((LiveData<String>) object, fieldId);
      case 3 :
        return onChangeViewModelInputVisible((LiveData<Boolean>) object, fieldId);
      case 4 :
        return onChangeToolbarInclude((ToolbarItemButtonBinding) object, fieldId);
      case 5 :
        return onChangeSwitchInclude((AvatarBinding) object, fieldId);
      case 6 :
        return onChangeViewModelTranslateEnabled((LiveData<Boolean>) object, fieldId);
      case 7 :
        return onChangeOptionsInclude((BaseImageBinding) object, fieldId);
      case 8 :
        return onChangeViewModelHintText((LiveData<String>) object, fieldId);
      case 9 :
        return onChangeActionInclude((ImageButtonBinding) object, fieldId);
      case 10 :
        return onChangeFooterInclude((ToolbarItemCloseIconBinding) object, fieldId);
      case 11 :
        return onChangeViewModelApplyEnabled((LiveData<Boolean>) object, fieldId);
      case 12 :
        return onChangeViewModelInputText((MutableLiveData<String>) object, fieldId);
      case 13 :
        return onChangeViewModelTranslateVisible((LiveData<Boolean>) object, fieldId);
      case 14 :
        return onChangeViewModelTranslationSourceText((LiveData<String>) object, fieldId);
      case 15 :
        return onChangeViewModelTranslateLoading((ProgressBinding) object, fieldId);
    }
    return false;
  }
  /**
   * fieldId 0 reports a change of the observed object as a whole; returning true lets the base
   * class schedule a rebind, while any other fieldId is ignored and returns false. The handlers
   * below follow the same pattern with their own bits.
   */
  public boolean onChangeFooterInclude(ToolbarItemCloseIconBinding FooterInclude, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 1024L;
      }
      return true;
    }
    return false;
  }
  public boolean onChangeToolbarInclude(ToolbarItemButtonBinding ToolbarInclude, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 16L;
      }
      return true;
    }
    return false;
  }
  public boolean onChangeViewModelInputVisible(LiveData<Boolean> ViewModelInputVisible, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 8L;
      }
      return true;
    }
    return false;
  }
  public boolean onChangeSwitchInclude(AvatarBinding SwitchInclude, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 32L;
      }
      return true;
    }
    return false;
  }
  public boolean onChangeViewModelApplyEnabled(LiveData<Boolean> ViewModelApplyEnabled, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 2048L;
      }
      return true;
    }
    return false;
  }
  public boolean onChangeViewModelTranslationSourceText(LiveData<String> ViewModelTranslationSourceText, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 16384L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 4096 is also reached through textWatcher: a typed edit sets inputText, and that LiveData's
   * observer leads here.
   */
  public boolean onChangeViewModelInputText(MutableLiveData<String> ViewModelInputText, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 4096L;
      }
      return true;
    }
    return false;
  }
  public boolean onChangeActionInclude(ImageButtonBinding ActionInclude, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 512L;
      }
      return true;
    }
    return false;
  }
  public boolean onChangeOptionsInclude(BaseImageBinding OptionsInclude, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 128L;
      }
      return true;
    }
    return false;
  }
  public boolean onChangeViewModelHintText(LiveData<String> ViewModelHintText, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 256L;
      }
      return true;
    }
    return false;
  }
  public boolean onChangeViewModelSourceLanguage(LiveData<Boolean> ViewModelSourceLanguage, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 2L;
      }
      return true;
    }
    return false;
  }
  public boolean onChangeViewModelTranslateEnabled(LiveData<Boolean> ViewModelTranslateEnabled, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 64L;
      }
      return true;
    }
    return false;
  }
  public boolean onChangeViewModelTranslateVisible(LiveData<Boolean> ViewModelTranslateVisible, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 8192L;
      }
      return true;
    }
    return false;
  }
  public boolean onChangeViewModelTranslateLoading(ProgressBinding ViewModelTranslateLoading, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 32768L;
      }
      return true;
    }
    return false;
  }
  public boolean onChangeViewModelTargetLanguage(LiveData<String> ViewModelTargetLanguage, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 4L;
      }
      return true;
    }
    return false;
  }
  public boolean onChangeViewModelSourceText(LiveData<Boolean> ViewModelSourceText, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing the flags in one locked step means a change reported during this pass
    // sets fresh bits for the next pass instead of being lost.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // mViewModel is read once. When it is null, every LiveData stays null, the booleans stay false
    // and the strings stay null.
    KeyboardViewModel viewModel = mViewModel;
    LiveData<Boolean> viewModelCloseTriggers = null;
    boolean viewModelCloseTriggersValue = false;
    LiveData<Boolean> viewModelSwitchVisible = null;
    boolean viewModelSwitchVisibleValue = false;
    LiveData<String> viewModelSourceLanguage = null;
    String viewModelSourceLanguageValue = null;
    LiveData<Boolean> viewModelInputVisible = null;
    boolean viewModelInputVisibleValue = false;
    LiveData<Boolean> viewModelTranslateEnabled = null;
    boolean viewModelTranslateEnabledValue = false;
    LiveData<String> viewModelHintText = null;
    String viewModelHintTextValue = null;
    LiveData<Boolean> viewModelApplyEnabled = null;
    boolean viewModelApplyEnabledValue = false;
    MutableLiveData<String> viewModelInputText = null;
    String viewModelInputTextValue = null;
    LiveData<Boolean> viewModelTranslateVisible = null;
    boolean viewModelTranslateVisibleValue = false;
    LiveData<String> viewModelTranslationSourceText = null;
    String viewModelTranslationSourceTextValue = null;

    // 0x3794f is the union of the masks below (bits 0 to 3, 6, 8, 11 to 14, 16 and 17); when none
    // of these bits is set, no LiveData is read at all.
    if ((dirtyFlags & 0x3794fL) != 0) {

        // Example: after getEmptyTextFlag's value changes, onFieldChange sets 0x1, so only this
        // read and the optionsInclude visibility update below run. setViewModel sets 0x10000
        // instead, and every read runs.
        if ((dirtyFlags & 0x30001L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.closeTriggers
                        viewModelCloseTriggers = viewModel.getEmptyTextFlag();
                    }
                    // Registering under id 0 makes later changes to this LiveData call
                    // onFieldChange(0, ...); passing null drops any observer previously held for
                    // that id.
                    updateLiveDataRegistration(0, viewModelCloseTriggers);
                    // safeUnbox turns a missing LiveData or a null value into false.
                    viewModelCloseTriggersValue = ViewDataBinding.safeUnbox(viewModelCloseTriggers != null ? viewModelCloseTriggers.getValue() : null);
        }
        if ((dirtyFlags & 0x30002L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.switchVisible
                        viewModelSwitchVisible = viewModel.getResultFlag();
                    }
                    updateLiveDataRegistration(1, viewModelSwitchVisible);
                    viewModelSwitchVisibleValue = ViewDataBinding.safeUnbox(viewModelSwitchVisible != null ? viewModelSwitchVisible.getValue() : null);
        }
        if ((dirtyFlags & 0x30004L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.sourceLanguage
                        viewModelSourceLanguage = viewModel.getTranslationTargetText();
                    }
                    updateLiveDataRegistration(2, viewModelSourceLanguage);
                    // The string stays null when there is no view model or no LiveData, and that
                    // null is what setText receives below.
                    if (viewModelSourceLanguage != null) {
                        viewModelSourceLanguageValue = viewModelSourceLanguage.getValue();
                    }
        }
        if ((dirtyFlags & 0x30008L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.inputVisible
                        viewModelInputVisible = viewModel.getToolbarFeatureState();
                    }
                    updateLiveDataRegistration(3, viewModelInputVisible);
                    viewModelInputVisibleValue = ViewDataBinding.safeUnbox(viewModelInputVisible != null ? viewModelInputVisible.getValue() : null);
        }
        if ((dirtyFlags & 0x30040L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.translateEnabled
                        viewModelTranslateEnabled = viewModel.getNonEmptyTextFlag();
                    }
                    updateLiveDataRegistration(6, viewModelTranslateEnabled);
                    viewModelTranslateEnabledValue = ViewDataBinding.safeUnbox(viewModelTranslateEnabled != null ? viewModelTranslateEnabled.getValue() : null);
        }
        if ((dirtyFlags & 0x30100L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.hintText
                        viewModelHintText = viewModel.getDialectLabel();
                    }
                    updateLiveDataRegistration(8, viewModelHintText);
                    if (viewModelHintText != null) {
                        viewModelHintTextValue = viewModelHintText.getValue();
                    }
        }
        if ((dirtyFlags & 0x30800L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.applyEnabled
                        viewModelApplyEnabled = viewModel.getTranslationVisibility();
                    }
                    updateLiveDataRegistration(11, viewModelApplyEnabled);
                    viewModelApplyEnabledValue = ViewDataBinding.safeUnbox(viewModelApplyEnabled != null ? viewModelApplyEnabled.getValue() : null);
        }
        if ((dirtyFlags & 0x31000L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.inputText
                        viewModelInputText = viewModel.getInputText();
                    }
                    updateLiveDataRegistration(12, viewModelInputText);
                    if (viewModelInputText != null) {
                        viewModelInputTextValue = viewModelInputText.getValue();
                    }
        }
        if ((dirtyFlags & 0x32000L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.translateVisible
                        viewModelTranslateVisible = viewModel.getTranslatingFlag();
                    }
                    updateLiveDataRegistration(13, viewModelTranslateVisible);
                    viewModelTranslateVisibleValue = ViewDataBinding.safeUnbox(viewModelTranslateVisible != null ? viewModelTranslateVisible.getValue() : null);
        }
        if ((dirtyFlags & 0x34000L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.translationSourceText
                        viewModelTranslationSourceText = viewModel.getTranslationSourceText();
                    }
                    updateLiveDataRegistration(14, viewModelTranslationSourceText);
                    if (viewModelTranslationSourceText != null) {
                        viewModelTranslationSourceTextValue = viewModelTranslationSourceText.getValue();
                    }
        }
    }
    // The includes receive the view model only when it was replaced or everything was invalidated;
    // switchInclude takes it through setState.
    if ((dirtyFlags & 0x30000L) != 0) {
        this.headerInclude.setViewModel(viewModel);
        this.footerInclude.setViewModel(viewModel);
        this.toolbarInclude.setViewModel(viewModel);
        this.switchInclude.setState(viewModel);
    }
    if ((dirtyFlags & 0x30040L) != 0) {
        // Visibility sources: getNonEmptyTextFlag drives toolbarInclude, getResultFlag drives
        // switchInclude, getEmptyTextFlag drives optionsInclude, getTranslatingFlag drives
        // actionInclude, getTranslationVisibility drives textInput and getToolbarFeatureState
        // drives both other EditTexts.
        BindingAdapters.setVisible(this.toolbarInclude.getRoot(), viewModelTranslateEnabledValue);
    }
    if ((dirtyFlags & 0x30002L) != 0) {
        BindingAdapters.setVisible(this.switchInclude.getRoot(), viewModelSwitchVisibleValue);
    }
    if ((dirtyFlags & 0x30001L) != 0) {
        BindingAdapters.setVisible(this.optionsInclude.getRoot(), viewModelCloseTriggersValue);
    }
    if ((dirtyFlags & 0x32000L) != 0) {
        BindingAdapters.setVisible(this.actionInclude.getRoot(), viewModelTranslateVisibleValue);
    }
    if ((dirtyFlags & 0x31000L) != 0) {
        // TextViewBindingAdapter.setText leaves the view alone when the text already matches, so
        // the value written back by textWatcher does not start an endless loop.
        TextViewBindingAdapter.setText(this.textInput, viewModelInputTextValue);
    }
    if ((dirtyFlags & 0x30100L) != 0) {
        this.textInput.setHint(viewModelHintTextValue);
    }
    if ((dirtyFlags & 0x30800L) != 0) {
        BindingAdapters.setVisible(this.textInput, viewModelApplyEnabledValue);
    }
    if ((dirtyFlags & 0x20000L) != 0) {
        // The watcher is attached only on a full invalidation (bit 17), which the constructor
        // triggers, and not on ordinary value changes.
        TextViewBindingAdapter.setTextWatcher(this.textInput, null, null, null, textWatcher);
    }
    if ((dirtyFlags & 0x30008L) != 0) {
        BindingAdapters.setVisible(this.textInputSecond, viewModelInputVisibleValue);
        BindingAdapters.setVisible(this.textInputThird, viewModelInputVisibleValue);
    }
    if ((dirtyFlags & 0x30004L) != 0) {
        // textInputSecond shows getTranslationTargetText, textInputThird shows
        // getTranslationSourceText, and textInput takes its hint from getDialectLabel.
        TextViewBindingAdapter.setText(this.textInputSecond, viewModelSourceLanguageValue);
    }
    if ((dirtyFlags & 0x34000L) != 0) {
        TextViewBindingAdapter.setText(this.textInputThird, viewModelTranslationSourceTextValue);
    }
    // The includes are rebound last, after they received the view model above, so they see it in
    // this same pass; these calls run whatever the flags are.
    executeBindingsOn(headerInclude);
    executeBindingsOn(toolbarInclude);
    executeBindingsOn(optionsInclude);
    executeBindingsOn(actionInclude);
    executeBindingsOn(switchInclude);
    executeBindingsOn(footerInclude);
  }

  // Writes the edited text of textInput back into viewModel.inputText
  public InverseBindingListener textWatcher = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Runs after textInput's text changes. With no view model, or no input LiveData, the edit is
      // dropped.
      String viewModelInputText = TextViewBindingAdapter.getTextString(textInput);
      KeyboardViewModel viewModel = mViewModel;
      // viewModel.inputText != null
      boolean viewModelInputTextJavaLangObjectNull = false;
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      MutableLiveData<String> viewModelInputText1 = null;

      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {

        viewModelInputText1 = viewModel.getInputText();

        viewModelInputTextJavaLangObjectNull = (viewModelInputText1) != (null);
        if (viewModelInputTextJavaLangObjectNull) {

          // setValue must be called on the main thread, and it notifies the observer registered
          // under id 12, which marks bit 4096 for the next pass.
          viewModelInputText1.setValue(viewModelInputText);
        }
      }
    }
  };
}
