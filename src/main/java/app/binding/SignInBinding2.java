/*
 * Binds the sign-in screen: a scroll view wrapping a linear content layout, the auth buttons and
 * texts stored in BaseAuthBinding, and an included full logo layout. Three click handlers feed
 * onClick, which calls requestCreateAccount, requestSkip or requestSignIn on the current
 * AuthViewModel and does nothing while it is null. A full invalidation sets bit 0x4. The next
 * executeBindings then attaches the listeners and sets the logo's color, hidden wordmark and
 * animation before running the logo binding.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callback.ClickHandler;
import com.cynolor.grammatica.android.R;

public class SignInBinding2 extends BaseAuthBinding implements ClickHandler.ClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    public static final android.util.SparseIntArray viewsWithIds;
    static {
        // There are ten slots. The include entry sits under slot 1, the content layout, and puts
        // the logo binding in slot 5, while slots 6 to 9 come from the id table.
        includes = new ViewDataBinding.IncludedLayouts(10);
        includes.setIncludes(1,
            new String[] {"typeright_logo_full"},
            new int[] {5},
            new int[] {R.layout.typeright_logo_full});
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.bannerWelcome, 6);
        viewsWithIds.put(R.id.subtitle, 7);
        viewsWithIds.put(R.id.googleSignInButton, 8);
        viewsWithIds.put(R.id.labelPrivacyPolicy, 9);
    }
    // views
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final LinearLayout contentLayout;
    // listeners
    public final android.view.View.OnClickListener tertiaryClickListener;
    public final android.view.View.OnClickListener primaryClickListener;
    public final android.view.View.OnClickListener secondaryClickListener;

    public SignInBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includes, viewsWithIds));
    }
    public SignInBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 reserves observed field 0 for the logo include, which onFieldChange
        // handles. In this mapping titleText gets the view with id labelPrivacyPolicy, privacyText
        // gets the one with id subtitle, and subtitleText gets the tagged view in slot 4.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[6]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (app.binding.TyperightLogoBinding) bindings[5]
            );
        this.createAccountButton.setTag(null);
        this.skipButton.setTag(null);
        this.subtitleText.setTag(null);
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        // Adopts the logo binding so that its rebind requests go through this binding.
        setContainedBinding(this.logoInclude);
        setRootTag(root);
        // listeners
        this.tertiaryClickListener = new ClickHandler(this, 3);
        this.primaryClickListener = new ClickHandler(this, 1);
        this.secondaryClickListener = new ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        logoInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (logoInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onLogoChanged((app.binding.TyperightLogoBinding) object, fieldId);
        }
        return false;
    }

    public boolean onLogoChanged(app.binding.TyperightLogoBinding Logo, int fieldId) {
        switch (fieldId) {
            // Only field 0 of the logo counts: it marks bit 0x1 and returns true, while any other
            // field id returns false.
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        logoInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (17 == variableId) {
            setViewModel((account.ui.AuthViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable account.ui.AuthViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // executeBindings does not test 0x2; the model matters only when a click reads it in
            // onClick.
            dirtyFlags |= 0x2L;
        }
        // Property listeners are told about the same id 17 that setVariable handles.
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                account.ui.AuthViewModel viewModel = this.viewModel;



                // The model is read when the click happens, so a model set after binding still
                // receives the call, and a null model makes the click do nothing.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.requestCreateAccount();
                }
                break;
            }
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                account.ui.AuthViewModel viewModel = this.viewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.requestSkip();
                }
                break;
            }
            case 3: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                account.ui.AuthViewModel viewModel = this.viewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    // Case 3 belongs to the listener attached to subtitleText, so tapping that
                    // text requests sign-in.
                    viewModel.requestSignIn();
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear the flags under the lock, so that flags set by another thread during
            // binding are kept for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only invalidateAll sets bit 0x4, so the listeners and the logo's fixed values are
        // applied once per full invalidation and not on model changes.
        if ((dirtyFlags & 0x4L) != 0) {
            this.createAccountButton.setOnClickListener(primaryClickListener);
            this.skipButton.setOnClickListener(secondaryClickListener);
            this.subtitleText.setOnClickListener(tertiaryClickListener);
            // The logo's state is the white_100a color, resolved against the root's context. Its
            // wordmark is hidden and its animation turned on.
            this.logoInclude.setLogoState(ViewDataBinding.getColorFromResource(getRoot(), R.color.white_100a));
            this.logoInclude.setWordmarkVisible(java.lang.Boolean.FALSE);
            this.logoInclude.setAnimating(java.lang.Boolean.TRUE);
        }
        // The logo binding runs after its inputs are set above, so it binds the new values in the
        // same pass.
        ViewDataBinding.executeBindingsOn(logoInclude);
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Logo
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
