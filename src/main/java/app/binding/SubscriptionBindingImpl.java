/*
 * Drives the subscription header views from two variables, a ZalriLioViewModel and a
 * TrackableScreen, whose setters set dirty bits and request a rebind. executeBindings() snapshots
 * the bits and reads the pricesLoaded LiveData. From that value it sets internal bits that decide
 * whether the monthly and yearly price LiveData are read. It then writes the two price button
 * texts, the progress bar's visibility and, on a full rebind, four click listeners. Each click
 * comes back through onClick() with its ClickHandler source id and calls a headerModel method with
 * the toolbarModel.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.callback.ClickHandler;

/**
 * Binds the subscription header to a ZalriLioViewModel and a TrackableScreen. Dirty bits: 0x1
 * monthly price, 0x2 local field 1, 0x4 yearly price, 0x8 toolbarModel, 0x10 headerModel, 0x20
 * full rebind. Bits 0x40 to 0x800 are only ever set inside executeBindings().
 */
public class SubscriptionBindingImpl extends BaseHeaderBinding implements ClickHandler.ClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public static final SparseIntArray sViewsWithIds;
    static {
        // These ids cover the views with no binding expressions, slots 6 to 18; slots 0 to 5 are
        // the tagged bound views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.cynolor.grammatica.android.R.id.constraintlayout, 6);
        sViewsWithIds.put(com.cynolor.grammatica.android.R.id.topSpacingView, 7);
        sViewsWithIds.put(com.cynolor.grammatica.android.R.id.title_text_view, 8);
        sViewsWithIds.put(com.cynolor.grammatica.android.R.id.priceInfo, 9);
        sViewsWithIds.put(com.cynolor.grammatica.android.R.id.iconFeature1, 10);
        sViewsWithIds.put(com.cynolor.grammatica.android.R.id.label_feature1, 11);
        sViewsWithIds.put(com.cynolor.grammatica.android.R.id.iconFeature2, 12);
        sViewsWithIds.put(com.cynolor.grammatica.android.R.id.labelFeature2, 13);
        sViewsWithIds.put(com.cynolor.grammatica.android.R.id.subtitle, 14);
        sViewsWithIds.put(com.cynolor.grammatica.android.R.id.cancelInfoTextView, 15);
        sViewsWithIds.put(com.cynolor.grammatica.android.R.id.subscriptionTermsFooter, 16);
        sViewsWithIds.put(com.cynolor.grammatica.android.R.id.termsFooter, 17);
        sViewsWithIds.put(com.cynolor.grammatica.android.R.id.bottomSpacingView, 18);
    }
    // views
    public final android.widget.ScrollView scrollView;
    // listeners
    public final android.view.View.OnClickListener mCallback3;
    public final android.view.View.OnClickListener mCallback1;
    public final android.view.View.OnClickListener mCallback2;
    public final android.view.View.OnClickListener mCallback4;

    public SubscriptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 19 slots, indexes 0 to 18.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    public SubscriptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 matches the local field ids 0 to 2 handled in onFieldChange. Argument order follows the base
        // constructor's parameters, not index order.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[3]
            , (android.view.View) bindings[18]
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[7]
            );
        this.backButton.setTag(null);
        this.actionButton.setTag(null);
        this.labelText.setTag(null);
        // The ScrollView root, slot 0, is kept here because the base class has no field for it.
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.progressBar.setTag(null);
        this.closeButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new ClickHandler(this, 3);
        mCallback1 = new ClickHandler(this, 1);
        mCallback2 = new ClickHandler(this, 2);
        mCallback4 = new ClickHandler(this, 4);
        invalidateAll();
    }

    /**
     * @return true if the binding had to be invalidated, false otherwise
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 1 is the pricesLoaded LiveData passed to updateLiveDataRegistration(1, ...) in executeBindings(), whatever the
        // handler's name says.
        switch (localFieldId) {
            case 0:
                return onChangeMonthlyPrice((LiveData) object, fieldId);
            case 1:
                return onChangeTrialState((LiveData) object, fieldId);
            case 2:
                return onChangeYearlyPrice((LiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Each of the three handlers marks its bit and returns true only for fieldId 0; any other id
     * is ignored and returns false.
     */
    public boolean onChangeMonthlyPrice(LiveData headerModelMonthlyPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public boolean onChangeTrialState(LiveData headerModelPriceCurrencyHasTrial, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public boolean onChangeYearlyPrice(LiveData headerModelYearlyPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites, rather than ORs, all pending bits with 0x20. Every grouped mask in executeBindings()
            // includes 0x20, so every view is refreshed.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * @return is any variable modified
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 16 stores the TrackableScreen and 17 the ZalriLioViewModel; any other id leaves both
        // untouched and returns false.
        if (16 == variableId) {
            setToolbarModel((app.toolbar.TrackableScreen) variable);
        }
        else if (17 == variableId) {
            setHeaderModel((app.header.ZalriLioViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setToolbarModel(app.toolbar.TrackableScreen toolbarModel) {
        // 0x8 appears in none of the masks in executeBindings(), so a new screen rewrites no view;
        // onClick() reads the field directly when a button is pressed.
        this.toolbarModel = toolbarModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setHeaderModel(app.header.ZalriLioViewModel headerModel) {
        // Bit 0x10 is in the 0x37, 0x36, 0x33 and 0x32 masks, so a new header model rereads
        // pricesLoaded and refreshes both texts and the progress bar.
        this.headerModel = headerModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Copy and clear under the lock, so bits set during this pass wait for the next one
        // instead of being dropped.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.header.ZalriLioViewModel headerModel = this.headerModel;
        androidx.lifecycle.LiveData headerModelPricesLoaded = null;
        androidx.lifecycle.LiveData headerModelMonthlyPrice = null;
        androidx.lifecycle.LiveData headerModelYearlyPrice = null;
        boolean headerModelPricesLoadedValue = false;
        int progressBarVisibility = 0;
        java.lang.String monthlyPriceText = null;
        java.lang.String yearlyPriceText = null;

        // 0x37 is 0x20, 0x10, 0x4, 0x2 and 0x1, which covers any change that can affect a bound
        // view.
        if ((dirtyFlags & 0x37L) != 0) {

                if (headerModel != null) {
                    // read headerModel.pricesLoaded
                    headerModelPricesLoaded = headerModel.getPricesLoaded();
                }
                // Registered before its value is read, so that while it is observed a later
                // pricesLoaded change reaches onFieldChange() as local field 1 and sets 0x2.
                updateLiveDataRegistration(1, headerModelPricesLoaded);

                // When headerModel or its pricesLoaded LiveData is null, null is passed to safeUnbox.
                headerModelPricesLoadedValue = ViewDataBinding.safeUnbox(headerModelPricesLoaded != null ? (java.lang.Boolean) headerModelPricesLoaded.getValue() : null);
            // safeUnbox maps null to false, so with no model or no pricesLoaded the not-loaded
            // branches run. 0x36 is the yearly-text mask, and 0x80 triggers the yearly price read
            // below. For example, a new headerModel (0x10) with pricesLoaded true adds 0x80 and
            // 0x800 and sets the bar to GONE.
            if ((dirtyFlags & 0x36L) != 0) {
                if (headerModelPricesLoadedValue) {
                    dirtyFlags |= 0x80L;
                }
                else {
                    dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                dirtyFlags |= headerModelPricesLoadedValue ? 0x200L : 0x100L;
            }
            if ((dirtyFlags & 0x33L) != 0) {
                if (headerModelPricesLoadedValue) {
                    // 0x33 is the monthly-text mask, and 0x800 triggers the monthly price read
                    // below.
                    dirtyFlags |= 0x800L;
                }
                else {
                    dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                // the progress bar is hidden once the prices are there
                progressBarVisibility = headerModelPricesLoadedValue ? View.GONE : View.VISIBLE;
            }
        }

        // Reached only when prices are loaded, so the monthly LiveData is registered as local
        // field 0 only on such passes.
        if ((dirtyFlags & 0x800L) != 0) {

                if (headerModel != null) {
                    // read headerModel.monthlyPrice
                    headerModelMonthlyPrice = headerModel.getMonthlyTrialLiveData();
                }
                updateLiveDataRegistration(0, headerModelMonthlyPrice);

                // The price value is formatted into a string resource; the resources are taken
                // from backButton, which is also the view that shows the result.
                monthlyPriceText = backButton.getResources().getString(com.cynolor.grammatica.android.R.string.subscribe_monthly___xyzmonth, headerModelMonthlyPrice != null ? (java.lang.String) headerModelMonthlyPrice.getValue() : null);
        }

        if ((dirtyFlags & 0x80L) != 0) {

                if (headerModel != null) {
                    // read headerModel.yearlyPrice
                    headerModelYearlyPrice = headerModel.getYearlyPriceLiveData();
                }
                // Registered as local field 2, so a yearly price change comes back as bit 0x4.
                updateLiveDataRegistration(2, headerModelYearlyPrice);

                yearlyPriceText = actionButton.getResources().getString(com.cynolor.grammatica.android.R.string.subscribe_yearly___xyz, headerModelYearlyPrice != null ? (java.lang.String) headerModelYearlyPrice.getValue() : null);
        }
        // When prices are not loaded the yearly text becomes empty; outside the mask it is null,
        // but then it is never written, because the setText below tests the same mask.
        if ((dirtyFlags & 0x36L) != 0) {
            if (!headerModelPricesLoadedValue) {
                yearlyPriceText = "";
            }
        }
        else {
            yearlyPriceText = null;
        }
        // Monthly counterpart of the yearly rule above, using the 0x33 mask.
        if ((dirtyFlags & 0x33L) != 0) {
            if (!headerModelPricesLoadedValue) {
                monthlyPriceText = "";
            }
        }
        else {
            monthlyPriceText = null;
        }
        // 0x20 comes only from invalidateAll(), so listeners are attached once per full rebind and
        // not on data changes.
        if ((dirtyFlags & 0x20L) != 0) {

                backButton.setOnClickListener(mCallback3);
                actionButton.setOnClickListener(mCallback2);
                labelText.setOnClickListener(mCallback4);
                closeButton.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x33L) != 0) {

            // backButton carries the monthly text, matching its click, which calls
            // onMonthlyClicked.
            TextViewBindingAdapter.setText(this.backButton, monthlyPriceText);
        }
        if ((dirtyFlags & 0x36L) != 0) {

            // actionButton carries the yearly text, matching its click, which calls
            // onYearlyClicked.
            TextViewBindingAdapter.setText(this.actionButton, yearlyPriceText);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // Example: with pricesLoaded false the bar is VISIBLE and both button texts are empty.
            this.progressBar.setVisibility(progressBarVisibility);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // headerModel
        app.header.ZalriLioViewModel headerModel = this.headerModel;
        // toolbarModel
        app.toolbar.TrackableScreen toolbarModel = this.toolbarModel;
        // headerModel != null
        boolean headerModelJavaLangObjectNull = false;
        // headerModel.onRestore(toolbarModel)
        // headerModel.onMonthlyClicked(toolbarModel)
        // headerModel.onYearlyClicked(toolbarModel)
        // headerModel.onSkip(toolbarModel)



        switch(sourceId) {
            // Every branch null-checks only headerModel; toolbarModel is passed as it is and may
            // be null.
            case 1: {
                // headerModel != null
                headerModelJavaLangObjectNull = (headerModel) != (null);
                if (headerModelJavaLangObjectNull) {




                    headerModel.onSkip(toolbarModel);
                }
                break;
            }
            case 2: {
                // headerModel != null
                headerModelJavaLangObjectNull = (headerModel) != (null);
                if (headerModelJavaLangObjectNull) {




                    headerModel.onYearlyClicked(toolbarModel);
                }
                break;
            }
            case 3: {
                // headerModel != null
                headerModelJavaLangObjectNull = (headerModel) != (null);
                if (headerModelJavaLangObjectNull) {




                    headerModel.onMonthlyClicked(toolbarModel);
                }
                break;
            }
            case 4: {
                // headerModel != null
                headerModelJavaLangObjectNull = (headerModel) != (null);
                if (headerModelJavaLangObjectNull) {




                    headerModel.onRestore(toolbarModel);
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
