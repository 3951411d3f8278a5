/*
 * Binds a subscription screen's views to a ZalriLioViewModel and a TrackableScreen. A change to an
 * observed LiveData or to either variable sets a bit in dirtyFlags under a lock and requests a
 * rebind. executeBindings then takes and clears those bits in one step and refreshes only the
 * views whose bits were set, reading current values from the view model's LiveData. Clicks go
 * through four ClickHandler instances into onClick, which forwards to a view-model method with the
 * current TrackableScreen. The included logo binding is invalidated, given the lifecycle owner and
 * executed along with this one.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.callback.ClickHandler;
import app.header.ZalriLioViewModel;
import app.toolbar.TrackableScreen;

import com.cynolor.grammatica.android.R;

/**
 * Subscription screen binding. Four ClickHandler listeners route clicks back through onClick
 * by source id, and the logo layout is included as headerBinding.
 */
public class FragmentPop10224Binding extends SubscriptionFragmentBinding implements ClickHandler.ClickCallback {

    /**
     * Declares one included layout, the full logo, placed inside slot 1 (the container), with its
     * binding stored at slot 7 of the 16-slot bindings array.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES;

    /**
     * Maps view ids to bindings-array slots 8 to 15, so mapBindings puts those views where the
     * constructor picks them up by index.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;
    public final ScrollView scrollView;
    public final View.OnClickListener subscribeClickListener;
    public final View.OnClickListener restoreClickListener;
    public final View.OnClickListener termsClickListener;
    public final View.OnClickListener trialClickListener;
    /**
     * Pending-change bits: 0x1 is the LiveData registered as field 0 (monthly text), 0x2 field 1
     * (read as the trial flag), 0x4 the logo binding, 0x8 billing status, 0x10 the
     * TrackableScreen, 0x20 the view model and 0x40 a full rebind. Bits 0x80 to 0x400 are scratch
     * bits set inside executeBindings.
     */
    public long dirtyFlags;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(16);
        INCLUDES.setIncludes(1, new String[]{"typeright_logo_full"}, new int[]{7}, new int[]{R.layout.typeright_logo_full});
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.topSpacingView, 8);
        VIEWS_WITH_IDS.put(com.cynolor.grammatica.android.R.id.title, 9);
        VIEWS_WITH_IDS.put(R.id.subtitle, 10);
        VIEWS_WITH_IDS.put(R.id.body, 11);
        VIEWS_WITH_IDS.put(R.id.priceInfo, 12);
        VIEWS_WITH_IDS.put(R.id.subscriptionTermsFooter, 13);
        VIEWS_WITH_IDS.put(R.id.termsFooter, 14);
        VIEWS_WITH_IDS.put(R.id.bottomSpacingView, 15);
    }
    public FragmentPop10224Binding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, INCLUDES, VIEWS_WITH_IDS));
    }

    public FragmentPop10224Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 4 as the number of observed local fields, which matches ids 0 to 3 in
        // onFieldChange, and hands the superclass views picked by slot index.
        super(bindingComponent, root, 4
                , (android.widget.Button) bindings[4]
                , (android.widget.TextView) bindings[11]
                , (android.view.View) bindings[15]
                , (android.widget.Button) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[12]
                , (android.widget.ProgressBar) bindings[5]
                , (android.widget.ImageButton) bindings[2]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[9]
                , (android.view.View) bindings[8]
                , (app.binding.TyperightLogoBinding) bindings[7]
        );
        // Starts with every bit set; the invalidateAll call at the end replaces this with only the
        // full-rebind bit.
        this.dirtyFlags = -1;
        this.subscribeButton.setTag(null);
        this.restoreButton.setTag(null);
        this.container.setTag(null);
        this.featureLabel1.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.progressBar.setTag(null);
        this.closeButton.setTag(null);
        setContainedBinding(this.headerBinding);
        setRootTag(root);
        // Each listener's number is the source id that onClick switches on: 4 calls onRestore,
        // 1 onSkip, 3 onMonthlyClicked and 2 onYearlyTrialClicked.
        subscribeClickListener = new ClickHandler(this, 4);
        restoreClickListener = new ClickHandler(this, 1);
        termsClickListener = new ClickHandler(this, 3);
        trialClickListener = new ClickHandler(this, 2);
        // Schedules the first binding pass. The listeners must be created before this call,
        // because that pass attaches them to the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, because 0x40 alone makes executeBindings take every branch:
            // each mask it tests on the incoming bits includes 0x40.
            dirtyFlags = 0x40L;
        }
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding has any dirty bit or if the logo binding still has
        // its own pending work.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Forwarded so the logo binding's LiveData observers follow the same lifecycle as this
        // screen's.
        super.setLifecycleOwner(lifecycleOwner);
        headerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by the local field id under which the changed object was registered; an
        // unknown id returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onPriceChanged((LiveData) object, fieldId);
            case 1 :
                return onTermsChanged((LiveData) object, fieldId);
            case 2 :
                return onLogoStateChanged((app.binding.TyperightLogoBinding) object, fieldId);
            case 3 :
                return onTrialChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }

    private boolean onPriceChanged(LiveData price, int fieldId) {
        // Only fieldId 0 marks the field dirty; returning true tells ViewDataBinding to schedule a
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    private boolean onTermsChanged(LiveData terms, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    private boolean onLogoStateChanged(app.binding.TyperightLogoBinding logoBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Follows the same rule as the other three handlers: fieldId 0 sets bit 0x8, and any other id
     * is ignored.
     */
    public boolean onTrialChanged(androidx.lifecycle.MutableLiveData trial, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int localFieldId, Object variable) {
        // Variable id 16 is the TrackableScreen and 17 is the view model. Any other id returns
        // false, and a value of the wrong type fails its cast.
        if (16 == localFieldId) {
            setTrackable((TrackableScreen) variable);
        }
        else {
            if (17 != localFieldId) {
                return false;
            }
            setViewModel((ZalriLioViewModel) variable);
        }
        return true;
    }

    @Override
    public void setTrackable(TrackableScreen Trackable) {
        // The stored screen reaches the views only through onClick, which reads it when a click
        // arrives.
        this.subscriptionPlan = Trackable;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setViewModel(ZalriLioViewModel ViewModel) {
        // Sets 0x20, which every LiveData mask in executeBindings includes, so all LiveData are
        // re-read and re-registered from the new model.
        this.subscriptionViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copies and clears the bits under the lock, so a change that arrives during the pass
            // sets new bits and gets its own rebind instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once into a local. With a null view model every LiveData is null, so the trial flag
        // unboxes to false, the subscribe text becomes empty and the billing text becomes null.
        ZalriLioViewModel viewModel = subscriptionViewModel;
        boolean isTrial;
        String billingStatus;
        int monthlyTrialVisibility;

        if ((dirtyFlags & 0x6bL) != 0) {
            if ((dirtyFlags & 0x63L) != 0) {
                LiveData trialLive;
                if (viewModel != null) {
                    trialLive = viewModel.getPriceCurrencyLiveData();
                } else {
                    trialLive = null;
                }
                // Registering under field 1 makes later changes to this LiveData reach
                // onTermsChanged and set 0x2; passing null drops any earlier observer for that
                // field.
                updateLiveDataRegistration(1, trialLive);
                isTrial = ViewDataBinding.safeUnbox(trialLive != null ? (Boolean) trialLive.getValue() : null);
                if ((dirtyFlags & 0x62L) != 0) {
                    // Records the trial outcome as scratch bits: 0x100 or 0x80 here, and 0x400 or
                    // 0x200 below. 0x400 later decides whether the monthly text LiveData is read.
                    dirtyFlags |= isTrial ? 0x100L : 0x80L;
                }
                if ((dirtyFlags & 0x63L) != 0) {
                    if (isTrial) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                // the progress bar is hidden while the trial flag is set
                if ((dirtyFlags & 0x62L) != 0 && isTrial) {
                    monthlyTrialVisibility = View.GONE;
                } else {
                    monthlyTrialVisibility = View.VISIBLE;
                }
            } else {
                isTrial = false;
                monthlyTrialVisibility = 0;
            }
            // Billing status is read only when 0x8, 0x20 or 0x40 is set. It is registered as field
            // 3, so its changes set 0x8.
            if ((dirtyFlags & 0x68L) != 0) {
                LiveData billingStatusLive;
                if (viewModel != null) {
                    billingStatusLive = viewModel.getBillingStatus();
                } else {
                    billingStatusLive = null;
                }
                updateLiveDataRegistration(3, billingStatusLive);
                if (billingStatusLive != null) {
                    billingStatus = (String) billingStatusLive.getValue();
                } else {
                    billingStatus = null;
                }
            } else {
                billingStatus = null;
            }
        } else {
            isTrial = false;
            monthlyTrialVisibility = 0;
            billingStatus = null;
        }
        String subscriptionPlanString;
        // Only set when the trial flag was true in this pass. For example, a full rebind with the
        // flag true fills subscribe_monthly___xyzmonth with the monthly LiveData's value as the
        // format argument.
        if ((dirtyFlags & 0x400L) != 0) {
            LiveData monthlyTrialLive;
            if (viewModel != null) {
                monthlyTrialLive = viewModel.getMonthlyTrialLiveData();
            } else {
                monthlyTrialLive = null;
            }
            updateLiveDataRegistration(0, monthlyTrialLive);
            String monthlyTrialString = monthlyTrialLive != null ? (String) monthlyTrialLive.getValue() : null;
            subscriptionPlanString = this.subscribeButton.getResources()
                    .getString(R.string.subscribe_monthly___xyzmonth, monthlyTrialString);
        } else {
            subscriptionPlanString = null;
        }
        // When any of 0x1, 0x2, 0x20 or 0x40 is set, a false flag forces the button text to an
        // empty string. Without those bits the text stays null and is not applied below.
        long trialDirtyFlags = dirtyFlags & 0x63L;
        if (trialDirtyFlags != 0) {
            if (!isTrial) {
                subscriptionPlanString = "";
            }
        } else {
            subscriptionPlanString = null;
        }
        // Only invalidateAll sets 0x40, so the listeners and the fixed logo settings are applied
        // once per full rebind, not on every data change.
        if ((dirtyFlags & 0x40L) != 0) {
            // Through onClick, subscribeButton calls onMonthlyClicked, restoreButton calls
            // onYearlyTrialClicked, featureLabel1 calls onRestore and closeButton calls onSkip.
            this.subscribeButton.setOnClickListener(this.termsClickListener);
            this.restoreButton.setOnClickListener(this.trialClickListener);
            this.featureLabel1.setOnClickListener(this.subscribeClickListener);
            this.closeButton.setOnClickListener(this.restoreClickListener);
            app.binding.TyperightLogoBinding logoBinding = this.headerBinding;
            Boolean visible = Boolean.TRUE;
            logoBinding.setWordmarkVisible(visible);
            this.headerBinding.setAnimating(visible);
            this.headerBinding.setLogoState(ViewDataBinding.getColorFromResource(getRoot(), R.color.gray_08));
        }
        if (trialDirtyFlags != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subscribeButton, subscriptionPlanString);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.restoreButton, billingStatus);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            this.progressBar.setVisibility(monthlyTrialVisibility);
        }
        // Runs the logo binding's pending work after this binding's pass, since its variables were
        // just set above.
        ViewDataBinding.executeBindingsOn(this.headerBinding);
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Source ids come from the four ClickHandler instances. An unknown id does nothing, and a
        // null view model turns the click into a no-op.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                ZalriLioViewModel viewModel = subscriptionViewModel;
                TrackableScreen subscriptionPlan = this.subscriptionPlan;
                if (viewModel != null) {
                    viewModel.onSkip(subscriptionPlan);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                ZalriLioViewModel viewModel = subscriptionViewModel;
                TrackableScreen subscriptionPlan = this.subscriptionPlan;
                if (viewModel != null) {
                    viewModel.onYearlyTrialClicked(subscriptionPlan);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                ZalriLioViewModel viewModel = subscriptionViewModel;
                TrackableScreen subscriptionPlan = this.subscriptionPlan;
                if (viewModel != null) {
                    viewModel.onMonthlyClicked(subscriptionPlan);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                ZalriLioViewModel viewModel = subscriptionViewModel;
                TrackableScreen subscriptionPlan = this.subscriptionPlan;
                if (viewModel != null) {
                    viewModel.onRestore(subscriptionPlan);
                }
                break;
            }
        }
    }
}
