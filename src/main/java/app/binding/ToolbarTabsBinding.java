/*
 * Concrete binding for a row of four feature tabs, each an included toolbar_feature_tab layout
 * bound through a nested MotionHeaderBinding, plus four sizing views. executeBindings tints each
 * card with a color read from the KeyboardViewModel and, on a full rebind only, loads each card's
 * icon and title from resources; it then runs each card's own pass. Changes reported by a card
 * arrive in onFieldChange by slot and set that card's bit. invalidateAll, hasPendingBindings and
 * setLifecycleOwner also reach all four cards.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import app.keyboard.KeyboardViewModel;

import com.cynolor.grammatica.android.R;

/**
 * Binds four included feature-tab cards. Dirty bits: 0x1 to 0x8 are one per tab, 0x10 is the view
 * model, and 0x20 is set only by invalidateAll(), which forces icons and titles to be bound.
 */
public class ToolbarTabsBinding extends ListItemBinding  {

  /**
   * 9 slots: root at 0, the four included cards at 1 to 4 and the sizing views at 5 to 8.
   */
  public static final ViewDataBinding.IncludedLayouts includes =  new ViewDataBinding.IncludedLayouts(9);
  public static final SparseIntArray sparseIds;

  static {
    // All four includes sit inside slot 0, the root, and fill slots 1 to 4 in the order listed.
    includes.setIncludes(0,
        new String[] {"toolbar_feature_tab", "toolbar_feature_tab", "toolbar_feature_tab", "toolbar_feature_tab"},
        new int[] {1,  2,  3,  4},
        new int[] {R.layout.toolbar_feature_tab, R.layout.toolbar_feature_tab, R.layout.toolbar_feature_tab, R.layout.toolbar_feature_tab});
    sparseIds = new SparseIntArray();
    sparseIds.put(R.id.tab1_sizing_view, 5);
    sparseIds.put(R.id.tab2_sizing_view, 6);
    sparseIds.put(R.id.tab3_sizing_view, 7);
    sparseIds.put(R.id.tab4_sizing_view, 8);
  }

  public ToolbarTabsBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, sparseIds));

  }
  public ToolbarTabsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 4 is the count of observed fields, which matches cases 0 to 3 in onFieldChange().
    super(bindingComponent, root, 4
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (MotionHeaderBinding) bindings[3]
        , (MotionHeaderBinding) bindings[1]
        , (View) bindings[5]
        , (View) bindings[6]
        , (View) bindings[7]
        , (View) bindings[8]
        , (MotionHeaderBinding) bindings[2]
        , (MotionHeaderBinding) bindings[4]
        );
    // this.root is the inherited field cast from slot 0; the bare root passed to setRootTag below
    // is the constructor parameter.
    this.root.setTag(null);
    // Registering the cards as contained bindings routes their rebind requests through this
    // binding.
    setContainedBinding(leftCard);
    setContainedBinding(rightCard);
    setContainedBinding(topCard);
    setContainedBinding(bottomCard);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces all pending bits with 0x20; because 0x20 is inside the 0x30 mask, one full pass
      // also re-tints every card.
      mDirtyFlags = 0x20L;
    }
    // Each card is invalidated too, so it rebinds fully on its next pass.
    rightCard.invalidateAll();
    topCard.invalidateAll();
    leftCard.invalidateAll();
    bottomCard.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // This binding is checked first, then each card in turn; the first one with pending work ends
    // the check.
    if (rightCard.hasPendingBindings()) {
      return true;
    }
    if (topCard.hasPendingBindings()) {
      return true;
    }
    if (leftCard.hasPendingBindings()) {
      return true;
    }
    if (bottomCard.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot n selects tab n + 1, which sets bit 1 << n. Example: slot 2 calls onChangeTab3 and sets
    // 0x4. No mask in executeBindings tests these four bits, so a card change alone leads only to
    // the nested passes at its end.
    switch (localFieldId) {
      case 0 :
        return onChangeTab1((MotionHeaderBinding) object, fieldId);
      case 1 :
        return onChangeTab2((MotionHeaderBinding) object, fieldId);
      case 2 :
        return onChangeTab3((MotionHeaderBinding) object, fieldId);
      case 3 :
        return onChangeTab4((MotionHeaderBinding) object, fieldId);
    }
    return false;
  }
  public boolean onChangeTab1(MotionHeaderBinding Tab1, int fieldId) {
    // Only fieldId 0 marks the tab; any other id returns false and schedules nothing.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  public boolean onChangeTab2(MotionHeaderBinding Tab2, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  public boolean onChangeTab3(MotionHeaderBinding Tab3, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  public boolean onChangeTab4(MotionHeaderBinding Tab4, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    // The cards get the same owner, so LiveData they observe follows this binding's lifecycle.
    super.setLifecycleOwner(lifecycleOwner);
    rightCard.setLifecycleOwner(lifecycleOwner);
    topCard.setLifecycleOwner(lifecycleOwner);
    leftCard.setLifecycleOwner(lifecycleOwner);
    bottomCard.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
      // 17 is the only accepted variable id; any other id returns false.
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
    this.viewModel = ViewModel;
    synchronized(this) {
      // Sets only 0x10, so executeBindings() re-tints the cards but leaves icons and titles as they are.
      mDirtyFlags |= 0x10L;
    }
    // Observers of property 17 are told first, then super.requestRebind schedules the pass.
    notifyPropertyChanged(17);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // All four colors default to 0 and stay 0 when the model is null, so clearing the model passes
    // 0 to every card.
    int tab2FeatureColorVmGetWarningColor = 0;
    int tab4FeatureColorVmGetPositiveColor = 0;
    int tab3FeatureColorVmGetFeatureColor = 0;
    int tab1FeatureColorVmGetPrimaryColor = 0;
    KeyboardViewModel viewModel = this.viewModel;

    // 0x30 covers the model bit and the full-rebind bit. Example: after setViewModel the flags are
    // 0x10; 0x10 & 0x30 = 0x10 recomputes the colors, while 0x10 & 0x20 = 0 skips the resources
    // block.
    if ((dirtyFlags & 0x30L) != 0) {
          // read viewModel != null ? viewModel.getWarningPlaceholder() : 0
          tab2FeatureColorVmGetWarningColor = ((viewModel) != (null)) ? (viewModel.getWarningPlaceholder()) : (0);
          // read viewModel != null ? viewModel.getPositiveColor() : 0
          tab4FeatureColorVmGetPositiveColor = ((viewModel) != (null)) ? (viewModel.getPositiveColor()) : (0);
          // read viewModel != null ? viewModel.getTranslatePlaceholder() : 0
          tab3FeatureColorVmGetFeatureColor = ((viewModel) != (null)) ? (viewModel.getTranslatePlaceholder()) : (0);
          // read viewModel != null ? viewModel.getPrimaryColor() : 0
          tab1FeatureColorVmGetPrimaryColor = ((viewModel) != (null)) ? (viewModel.getPrimaryColor()) : (0);
    }
    if ((dirtyFlags & 0x30L) != 0) {
      // Fixed pairing: left gets getWarningPlaceholder, right getPositiveColor, top
      // getTranslatePlaceholder and bottom getPrimaryColor.
      this.leftCard.setDisplayState(tab2FeatureColorVmGetWarningColor);
      this.rightCard.setDisplayState(tab4FeatureColorVmGetPositiveColor);
      this.topCard.setDisplayState(tab3FeatureColorVmGetFeatureColor);
      this.bottomCard.setDisplayState(tab1FeatureColorVmGetPrimaryColor);
    }
    // Drawables and strings are read through the root view's context and resources;
    // AppCompatResources.getDrawable also handles vector drawables.
    if ((dirtyFlags & 0x20L) != 0) {
      this.leftCard.setIconDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_outline_wb_sunny_24));
      this.leftCard.setTitleText(getRoot().getResources().getString(R.string.mood));
      this.rightCard.setIconDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_baseline_swap_24));
      this.rightCard.setTitleText(getRoot().getResources().getString(R.string.synonyms));
      this.topCard.setIconDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_baseline_language_24));
      this.topCard.setTitleText(getRoot().getResources().getString(R.string.translation));
      this.bottomCard.setIconDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_baseline_sync_24));
      this.bottomCard.setTitleText(getRoot().getResources().getString(R.string.wording));
    }
    // The card passes run after the setters above, so the values just given to the cards are
    // applied in this same pass rather than a later one.
    executeBindingsOn(rightCard);
    executeBindingsOn(topCard);
    executeBindingsOn(leftCard);
    executeBindingsOn(bottomCard);
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): tab1
      flag 1 (0x2L): tab2
      flag 2 (0x4L): tab3
      flag 3 (0x8L): tab4
      flag 4 (0x10L): viewModel
      flag 5 (0x20L): null
    flag mapping end*/
}
