/*
 * Concrete binding for a search screen that shows or hides loadingGroup from a LiveData<Boolean>
 * taken from the DictionaryViewModel. setViewModel stores the model and sets dirty bit 0x2, a
 * change in the observed LiveData arrives through onFieldChange and sets 0x1, and invalidateAll
 * sets 0x4. executeBindings copies and clears the flags under the lock, registers the current
 * LiveData in slot 0, unboxes its value with null read as false, and passes it to
 * BindingAdapters.setVisible. mDirtyFlags is shared by all these methods and is guarded by
 * synchronized(this).
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import adapters.BindingAdapters;
import app.dictionary.DictionaryViewModel;

import com.cynolor.grammatica.android.R;

public class DictionarySearchBinding extends SearchBinding  {

  public static final ViewDataBinding.IncludedLayouts includes =  null;
  /**
   * Maps view ids to their slot in the array built by mapBindings; slots 0 and 1, which the
   * constructor casts to the root and loadingGroup, are not listed here.
   */
  public static final SparseIntArray sparseIds;

  static {
    sparseIds = new SparseIntArray();
    sparseIds.put(R.id.inputText, 2);
    sparseIds.put(R.id.addButton, 3);
    sparseIds.put(R.id.dictionaryList, 4);
    sparseIds.put(R.id.emoji, 5);
    sparseIds.put(R.id.textNoEntries, 6);
    sparseIds.put(R.id.textTryDifferentSearch, 7);
    sparseIds.put(R.id.descriptionText, 8);
    sparseIds.put(R.id.emptySearchResultViewGroup, 9);
    sparseIds.put(R.id.progressBar, 10);
  }
  // views
  public final ConstraintLayout root;

  public DictionarySearchBinding(DataBindingComponent bindingComponent, View root) {
    // 11 is the size of the bindings array, one more than the highest slot used, 10.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includes, sparseIds));

  }
  public DictionarySearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the single observed field: the data in slot 0, handled by case 0 in onFieldChange().
    super(bindingComponent, root, 1
        , (ImageButton) bindings[3]
        , (TextView) bindings[8]
        , (RecyclerView) bindings[4]
        , (ImageView) bindings[5]
        , (Group) bindings[9]
        , (EditText) bindings[2]
        , (Group) bindings[1]
        , (ProgressBar) bindings[10]
        , (TextView) bindings[6]
        , (TextView) bindings[7]
        );
    this.root = (ConstraintLayout) bindings[0];
    // The tags on the root and loadingGroup are cleared after the bindings array has been built
    // from the layout.
    this.root.setTag(null);
    this.loadingGroup.setTag(null);
    setRootTag(root);
    // Schedules the first pass at once, so with no model yet loadingGroup is bound with false.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs, so any pending bits are replaced by 0x4; that one bit still
      // passes the 0x7 mask in executeBindings and triggers the whole update.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any nonzero flag means a pass is still owed.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeSearchLiveData((LiveData) object, fieldId);
    }
    return false;
  }
  public boolean onChangeSearchLiveData(LiveData SearchLiveData, int fieldId) {
    // Only fieldId 0 marks bit 0x1; returning true tells the caller a rebind is needed, while any
    // other id is ignored and returns false.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
      // 17 is the only variable id accepted; any other id returns false, so the caller knows
      // nothing was set.
      if (17 == variableId) {
        setViewModel((DictionaryViewModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setViewModel(DictionaryViewModel ViewModel) {
    // Stored in mViewState, which is where executeBindings() reads it from.
    this.mViewState = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    // Observers of property 17 are told first, then super.requestRebind schedules the pass that
    // reads the new model.
    notifyPropertyChanged(17);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Starts false, so loadingGroup is hidden whenever there is no model or no LiveData.
    boolean searchLiveDataGetValueJavaLangBooleanFalse = false;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Boolean searchLiveDataGetValue = null;
    DictionaryViewModel viewState = mViewState;
    LiveData searchLiveData = null;

    // 0x7 covers all three bits, so a LiveData change, a new model or a full invalidation each
    // recompute the value. Example: after setViewModel the flags are 0x2, and 0x2 & 0x7 = 0x2, so
    // this block runs.
    if ((dirtyFlags & 0x7L) != 0) {
      if (viewState != null) {
        // read viewState.searchLiveData
        searchLiveData = viewState.getEnabled();
      }
      // Slot 0 here matches case 0 in onFieldChange(), which sets 0x1 when this data changes.
      updateLiveDataRegistration(0, searchLiveData);

      // A null LiveData leaves the value null, which safeUnbox turns into false.
      if (searchLiveData != null) {
        // read searchLiveData.getValue()
        searchLiveDataGetValue = (Boolean) searchLiveData.getValue();
      }

      // read searchLiveData.getValue() ?: false
      searchLiveDataGetValueJavaLangBooleanFalse = safeUnbox(searchLiveDataGetValue);
    }
    // Same mask as the read step, so the view is touched only when the value was just recomputed.
    if ((dirtyFlags & 0x7L) != 0) {
      BindingAdapters.setVisible(this.loadingGroup, searchLiveDataGetValueJavaLangBooleanFalse);
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): searchLiveData
      flag 1 (0x2L): viewState
      flag 2 (0x4L): null
    flag mapping end*/
}
