/*
 * Holds typed references to the views of the account screen, plus a view model field, so callers
 * reach the views without looking them up by id. A subclass finds and casts the views, then passes
 * them to the constructor. The constructor hands the binding bookkeeping to ViewDataBinding and
 * stores each view in a final field. Only viewModel can change after construction; every other
 * field is set once.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.dx.dxloadingbutton.lib.LoadingButton;

import app.restore.AccountViewModel;

/**
 * Base for the account screen. Its viewModel type is app.restore.AccountViewModel, not the
 * account.AccountViewModel used by the profile binding.
 */
public abstract class AccountScreenBinding extends ViewDataBinding {
    @NonNull
    public final CardView headerCard;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final LinearLayout detailsLayout;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final CardView footerCard;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final TextView labelOne;
    @NonNull
    public final TextView labelTwo;
    @NonNull
    public final TextView labelThree;
    @NonNull
    public final TextView labelFour;
    @NonNull
    public final TextView labelFive;
    @NonNull
    public final TextView labelSix;
    /**
     * Both buttons use the LoadingButton widget from the dxloadingbutton library rather than a
     * platform Button.
     */
    @NonNull
    public final LoadingButton primaryButton;
    @NonNull
    public final CardView actionCard;
    @NonNull
    public final LinearLayout actionLayout;
    @NonNull
    public final LoadingButton secondaryButton;
    /**
     * Public and not final, so it can be replaced after construction; it is null until something
     * assigns it.
     */
    public AccountViewModel viewModel;

    public AccountScreenBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CardView headerCard
        , LinearLayout contentLayout
        , TextView titleText
        , LinearLayout detailsLayout
        , ScrollView scrollView
        , CardView footerCard
        , LinearLayout footerLayout
        , TextView labelOne
        , TextView labelTwo
        , TextView labelThree
        , TextView labelFour
        , TextView labelFive
        , TextView labelSix
        , LoadingButton primaryButton
        , CardView actionCard
        , LinearLayout actionLayout
        , LoadingButton secondaryButton
        ) {
        // The base constructor must run before any field is set. The count is forwarded unchanged
        // and tells ViewDataBinding how many observable slots to reserve for this binding.
        super( _bindingComponent, _root, _localFieldCount);
        // Parameters arrive in the same order as the fields. A subclass that swapped two views of
        // the same type, such as two TextViews, would still compile and would bind the wrong view.
        this.headerCard = headerCard;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.detailsLayout = detailsLayout;
        this.scrollView = scrollView;
        this.footerCard = footerCard;
        this.footerLayout = footerLayout;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
        this.primaryButton = primaryButton;
        this.actionCard = actionCard;
        this.actionLayout = actionLayout;
        this.secondaryButton = secondaryButton;
    }
}
