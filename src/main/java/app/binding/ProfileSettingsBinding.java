/*
 * Binds a profile settings screen to an AccountViewModel: an avatar, an e-mail input field, error
 * and hint texts, a submit button and an included item_settings_switch layout held as toolbar.
 * Changes arrive three ways: setViewModel sets bit 0x10, observed LiveData call onFieldChange,
 * which sets one bit per field, and the included binding reports its own changes. Each of these
 * schedules executeBindings, which reads the view model and updates only the views whose bits are
 * set. Clicks and the switch action reach onClick and onInvoke, which forward to the view model,
 * and typing in the input field writes back into its e-mail LiveData.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.cynolor.grammatica.android.R;

import adapters.BindingAdapters;
import app.account.AccountViewModel;
import app.callback.ClickHandler;
import app.callback.InvokeHandler;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ProfileSettingsBinding extends LoginFormBinding implements ClickHandler.ClickCallback, InvokeHandler.InvokeCallback {

    public static final ViewDataBinding.IncludedLayouts INCLUDES;

    /**
     * Views with no binding tag are found by id and put into slots 7 to 9.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    // views
    public final ScrollView scrollView;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(10);
        // Declares that slot 3, contentFrame, holds one included item_settings_switch layout whose
        // binding lands in slot 6.
        INCLUDES.setIncludes(3, new String[]{"item_settings_switch"}, new int[]{6}, new int[]{R.layout.item_settings_switch});
        VIEW_IDS.put(R.id.avatar, 7);
        VIEW_IDS.put(R.id.layout_email, 8);
        VIEW_IDS.put(R.id.spacerView, 9);
    }

    // writes the text of the input field back into the view model's e-mail
    public InverseBindingListener inputFieldAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String email = TextViewBindingAdapter.getTextString(inputField);
            AccountViewModel viewModel = ProfileSettingsBinding.this.viewModel;
            // Does nothing while no view model is set or getEmailAddress returns null, so the
            // typed text then stays only in the view; setValue is main-thread only, which holds
            // because text watcher callbacks run on the UI thread.
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData emailData = viewModel.getEmailAddress();
                if (emailData != null) {
                    emailData.setValue(email);
                }
            }
        }
    };

    // local fields
    public long dirtyFlags = -1L;
    /**
     * Built in the constructor with source ids 3, 1 and 4; listener one goes on hintText, two on
     * errorText and three on submitButton, and each id selects a case in onClick.
     */
    public final View.OnClickListener clickListenerOne;
    public final View.OnClickListener clickListenerTwo;
    public final View.OnClickListener clickListenerThree;
    /**
     * Given to the included switch binding as its click action; built around this binding as its
     * InvokeCallback with id 2.
     */
    public final kotlin.jvm.functions.Function0 checkedChangeListener;

    public ProfileSettingsBinding(DataBindingComponent bindingComponent, View root) {
        // 10 is the size of the bindings array: the root in slot 0, tagged views in 1 to 5, the
        // included binding in 6 and id-mapped views in 7 to 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, INCLUDES, VIEW_IDS));
    }

    public ProfileSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields: 0 is the e-mail LiveData, 1 the newsletter flag, 2 the included
        // binding and 3 the pending-confirmation LiveData; onFieldChange maps each one to a dirty
        // bit.
        super(bindingComponent, root, 4
                , (com.google.android.material.imageview.ShapeableImageView) bindings[7]
                , (android.widget.Button) bindings[5]
                , (com.google.android.material.textfield.TextInputEditText) bindings[2]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[4]
                , (com.google.android.material.textfield.TextInputLayout) bindings[8]
                , (FeatureToggleBinding) bindings[6]
                , (android.widget.FrameLayout) bindings[3]
                , (View) bindings[9]
        );
        this.submitButton.setTag(null);
        this.inputField.setTag(null);
        this.errorText.setTag(null);
        this.hintText.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        // Makes the included binding report to this one, so its rebind requests are scheduled
        // through this binding.
        setContainedBinding(toolbar);
        this.contentFrame.setTag(null);
        setRootTag(root);
        // listeners
        clickListenerOne = new ClickHandler(this, 3);
        clickListenerTwo = new ClickHandler(this, 1);
        clickListenerThree = new ClickHandler(this, 4);
        checkedChangeListener = new InvokeHandler(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is the full-refresh bit: every mask in executeBindings includes it, so the next
            // pass sets all views and attaches the listeners.
            dirtyFlags = 0x20L;
        }
        // The included binding keeps its own flags, so it has to be invalidated separately.
        toolbar.invalidateAll();
        requestRebind();
    }

// LiveData-aware fields
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, or 2 for the included
        // binding; each case ORs in one dirty bit when the whole object changed (fieldId 0).
        switch (localFieldId) {
            case 0 :
                return onEmailChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onTitleChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2 :
                return onToolbarChanged((FeatureToggleBinding) object, fieldId);
            case 3 :
                return onStatusChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding observes its own LiveData with the same owner.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 17 is the only accepted variable id and routes to setViewModel; any other id returns
        // false.
        if (17 == variableId) {
            setViewModel((AccountViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets 0x4, which appears in no mask of executeBindings, so it only keeps hasPendingBindings
     * true until the next pass clears it.
     */
    public boolean onToolbarChanged(FeatureToggleBinding Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public boolean onEmailChanged(androidx.lifecycle.MutableLiveData Email, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public boolean onStatusChanged(androidx.lifecycle.MutableLiveData Status, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public boolean onTitleChanged(androidx.lifecycle.MutableLiveData Title, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * 0x10 is part of every data mask in executeBindings, so a new model causes all values to be
     * re-read and the LiveData registrations to move to the new model's LiveData.
     */
    public void setViewModel(AccountViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        // Tells observers of this binding that variable 17 changed, then schedules
        // executeBindings.
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    /**
     * position is not read; any invoke toggles the newsletter setting when a view model is
     * present.
     */
    @Override
    public final void onInvoke(int position) {
        // localize variables for thread safety
        AccountViewModel viewModel = this.viewModel;
        // viewModel != null
        if (viewModel != null) {
            viewModel.toggleNewsletter();
        }
    }

    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        // Source ids match the ClickHandlers built in the constructor: 1 is errorText, 3 is
        // hintText and 4 is submitButton; id 2 belongs to the InvokeHandler and has no case here.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                AccountViewModel viewModel = this.viewModel;
                // viewModel != null
                if (viewModel != null) {
                    viewModel.requestAvatarChange();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                AccountViewModel viewModel = this.viewModel;
                // viewModel != null
                if (viewModel != null) {
                    viewModel.resendConfirmationEmail();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel
                AccountViewModel viewModel = this.viewModel;
                // viewModel != null
                if (viewModel != null) {
                    viewModel.requestDeleteDialog();
                }
                break;
            }
        }
    }

    // dirty bits: 0x1 e-mail, 0x2 promotions checked, 0x4 switch binding,
    // 0x8 hint visibility, 0x10 view model, 0x20 everything
    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits and schedules another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        AccountViewModel viewModel = this.viewModel;
        String email;
        LiveData emailPromotionsChecked;
        boolean showHint;
        int emailPromotionsVisibility;
        // 0x3b is 0x20|0x10|0x8|0x2|0x1, every bit that needs a value read; 0x4 alone skips all
        // reads. Example: an e-mail change leaves only 0x1, so only the 0x31 branch reads, and the
        // defaults set in the other branches are never applied because the view updates below test
        // the same masks.
        if ((0x3bL & dirtyFlags) != 0L) {
            if ((dirtyFlags & 0x31L) != 0L) {
                LiveData emailData;
                if (viewModel != null) {
                    emailData = viewModel.getEmailAddress();
                } else {
                    emailData = null;
                }
                // Re-registers local field 0 on each pass that reads it, moving the observer to
                // the current LiveData or dropping it when the LiveData is null.
                updateLiveDataRegistration(0, emailData);
                if (emailData != null) {
                    email = (String) emailData.getValue();
                } else {
                    email = null;
                }
            } else {
                email = null;
            }
            if ((dirtyFlags & 0x32L) != 0L) {
                if (viewModel != null) {
                    emailPromotionsChecked = viewModel.getNewsletterEnabled();
                } else {
                    emailPromotionsChecked = null;
                }
                updateLiveDataRegistration(1, emailPromotionsChecked);
                if (emailPromotionsChecked != null) {
                    Boolean checked = (Boolean) emailPromotionsChecked.getValue();
                }
            } else {
                emailPromotionsChecked = null;
            }
            // A plain getter, not LiveData, so it is re-read only on a full refresh or with a new
            // view model.
            if ((dirtyFlags & 0x30L) != 0L && viewModel != null) {
                emailPromotionsVisibility = viewModel.getEmailPromotionsVisibility();
            } else {
                emailPromotionsVisibility = 0;
            }
            if ((dirtyFlags & 0x38L) != 0L) {
                LiveData hintVisibleData;
                if (viewModel != null) {
                    hintVisibleData = viewModel.getConfirmationPending();
                } else {
                    hintVisibleData = null;
                }
                updateLiveDataRegistration(3, hintVisibleData);
                Boolean hintVisible;
                if (hintVisibleData != null) {
                    hintVisible = (Boolean) hintVisibleData.getValue();
                } else {
                    hintVisible = null;
                }
                // A missing view model, a null LiveData or a null value all end as showHint false.
                if (hintVisible != null) {
                    showHint = hintVisible;
                } else {
                    showHint = false;
                }
            } else {
                showHint = false;
            }
        } else {
            email = null;
            emailPromotionsChecked = null;
            emailPromotionsVisibility = 0;
            showHint = false;
        }
        // Runs only on a full refresh: the click listeners, the two-way text watcher and the
        // switch's action, icon and title do not depend on the view model, so they are set once.
        if ((0x20L & dirtyFlags) != 0L) {
            submitButton.setOnClickListener(clickListenerThree);
            // The last argument makes each text change call inputFieldAttrChanged, which writes
            // the text back into the view model.
            TextViewBindingAdapter.setTextWatcher(inputField, null, null, null, inputFieldAttrChanged);
            errorText.setOnClickListener(clickListenerTwo);
            hintText.setOnClickListener(clickListenerOne);
            toolbar.setOnClickAction(checkedChangeListener);
            toolbar.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_email_promotions));
            toolbar.setTitle(getRoot().getResources().getString(R.string.email_promotions));
        }
        if ((dirtyFlags & 0x31L) != 0L) {
            TextViewBindingAdapter.setText(inputField, email);
        }
        if ((0x38L & dirtyFlags) != 0L) {
            BindingAdapters.setVisible(hintText, showHint);
        }
        if ((dirtyFlags & 0x32L) != 0L) {
            toolbar.setChecked(emailPromotionsChecked);
        }
        if ((dirtyFlags & 0x30L) != 0L) {
            toolbar.getRoot().setVisibility(emailPromotionsVisibility);
        }
        // The included binding is flushed on every pass, even when no bit here was set, so its own
        // pending changes apply in the same frame.
        ViewDataBinding.executeBindingsOn(toolbar);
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
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }
}
