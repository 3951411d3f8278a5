/*
 * Wires four image buttons to link-opening actions on a SettingsViewModel. The constructor builds
 * four ClickHandler listeners with source ids 1 to 4, and executeBindings attaches them on a bind
 * that follows invalidateAll (bit 2). onClick then resolves a string resource for the tapped id
 * and passes it to the view model's openUrl. setViewModel only stores the model and sets bit 1.
 * Because the model is read at tap time, a tap before it is set does nothing.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cynolor.grammatica.android.R;
import com.cynolor.grammatica.android.views.SMImageButton;

import settings.SettingsViewModel;

public class SocialLinksBinding extends ImageButtonsBinding implements app.callback.ClickHandler.ClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * There is no id table, so all five slots (the root and four buttons) are found through
     * binding tags in mapBindings.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    public final LinearLayout rootLayout;

    public long mDirtyFlags = -1L;

    public SocialLinksBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public SocialLinksBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (SMImageButton) bindings[1]
                , (SMImageButton) bindings[3]
                , (SMImageButton) bindings[4]
                , (SMImageButton) bindings[2]
        );

        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.thirdButton.setTag(null);
        this.fourthButton.setTag(null);

        setRootTag(root);
        // Source ids tie each listener to a case in onClick. Id 1 is facebookClickListener on
        // firstButton, id 2 is twitterClickListener on fourthButton, id 3 is
        // instagramClickListener on secondButton, and id 4 is linkedinClickListener on
        // thirdButton. Each case reads its string through the button its listener is attached to.
        linkedinClickListener = new app.callback.ClickHandler(this, 4);
        twitterClickListener = new app.callback.ClickHandler(this, 2);
        instagramClickListener = new app.callback.ClickHandler(this, 3);
        facebookClickListener = new app.callback.ClickHandler(this, 1);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled = false;
        // Id 17 is the only variable accepted here; any other id returns false.
        if (17 == variableId) {
            setViewModel((SettingsViewModel) variable);
            handled = true;
        }
        return handled;
    }

    @Override
    public boolean onFieldChange(int index, Object objj, int k) {
        return false;
    }

    @Override
    public void setViewModel(@Nullable SettingsViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        // Bit 1 lies outside the only mask tested in executeBindings, so the rebind requested here
        // changes no views.
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View view) {
        switch (sourceId) {
            case 1: {
                final SettingsViewModel ViewModel = this.viewModel;
                if (ViewModel != null) {
                    // The string is looked up through the button's resources on each tap rather
                    // than cached. The same pattern repeats in every case.
                    ViewModel.openUrl(firstButton.getResources().getString(R.string.link_grammatica_facebook));
                }
                break;
            }
            case 2: {
                final SettingsViewModel ViewModel = this.viewModel;
                if (ViewModel != null) {
                    ViewModel.openUrl(fourthButton.getResources().getString(R.string.link_itranslate_twitter));
                }
                break;
            }
            case 3: {
                final SettingsViewModel ViewModel = this.viewModel;
                if (ViewModel != null) {
                    ViewModel.openUrl(secondButton.getResources().getString(R.string.link_itranslate_instagram));
                }
                break;
            }
            case 4: {
                final SettingsViewModel ViewModel = this.viewModel;
                if (ViewModel != null) {
                    ViewModel.openUrl(thirdButton.getResources().getString(R.string.link_itranslate_linkedin));
                }
                break;
            }
        }
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listeners are fixed objects, so they are attached only after invalidateAll has run,
        // starting with the constructor's own call.
        if ((dirtyFlags & 2) != 0) {
        this.firstButton.setOnClickListener(facebookClickListener);
        this.secondButton.setOnClickListener(instagramClickListener);
        this.thirdButton.setOnClickListener(linkedinClickListener);
        this.fourthButton.setOnClickListener(twitterClickListener);
        }
    }

    /**
     * These are final and assigned in the constructor before invalidateAll, so they are non-null
     * by the first bind.
     */
    public final View.OnClickListener linkedinClickListener;
    public final View.OnClickListener twitterClickListener;
    public final View.OnClickListener instagramClickListener;
    public final View.OnClickListener facebookClickListener;
}
