/*
 * Binds the emoji picker layout to a KeyboardViewModel by routing three view clicks to the model.
 * The constructor maps seven views, creates one ClickHandler per source id and invalidates, so the
 * first executeBindings attaches the listeners. After that the listeners stay in place. onClick
 * reads mViewModel at click time, so setting a new model changes which object receives clicks
 * without re-attaching anything. No LiveData or observable field is watched.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callback.ClickHandler;
import app.keyboard.KeyboardViewModel;

import com.cynolor.grammatica.android.R;

public class EmojiPickerViewBinding extends EmojiPickerBinding implements ClickHandler.ClickCallback {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slots 4 to 6 come from these ids, and the base's container field receives the view with id
     * bottom_bar_layout. Slots 0 to 3 are tagged views, read as the root layout, title, action
     * button and icon.
     */
    public static final SparseIntArray views = new SparseIntArray();
    static {
        views.put(R.id.emoji_tabs, 4);
        views.put(R.id.bottom_bar_layout, 5);
        views.put(R.id.emoji_category_viewpager, 6);
    }
    public final ConstraintLayout rootLayout;
    public final View.OnClickListener clickListener3;
    public final View.OnClickListener clickListener1;
    public final View.OnClickListener clickListener2;

    /**
     * Bit 0x1 marks a new view model and 0x2 a full invalidation; only 0x2 changes the views.
     */
    public long mDirtyFlags = -1L;

    public EmojiPickerViewBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, views));
    }

    public EmojiPickerViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which is why onFieldChange returns
        // false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (ImageView) bindings[3]
            , (androidx.viewpager2.widget.ViewPager2) bindings[6]
            , (android.widget.Button) bindings[2]
            , (com.google.android.material.tabs.TabLayout) bindings[4]
            );
        this.titleView.setTag(null);
        this.iconView.setTag(null);
        this.actionButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // These ids match the onClick cases: 1 toggles the emoji keyboard, 2 opens settings and 3
        // hides the keyboard.
        this.clickListener3 = new ClickHandler(this, 3);
        this.clickListener1 = new ClickHandler(this, 1);
        this.clickListener2 = new ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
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
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 alone triggers a pass that changes no view, since the listeners read the
            // model when clicked.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached only on a full invalidation: the title gets id 1, the icon id 3
        // and the action button id 2.
        if ((dirtyFlags & 0x2L) != 0) {
            this.titleView.setOnClickListener(clickListener1);
            this.iconView.setOnClickListener(clickListener3);
            this.actionButton.setOnClickListener(clickListener2);
        }
    }

    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // Each case copies mViewModel once and skips the call when it is null, so a click before
        // setViewModel is ignored. An unknown id does nothing.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                KeyboardViewModel viewModel = mViewModel;

                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.toggleEmojiKeyboard();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                KeyboardViewModel viewModel = mViewModel;

                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.openSettings();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                KeyboardViewModel viewModel = mViewModel;

                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.hideKeyboard();
                }
                break;
            }
        }
    }
}
