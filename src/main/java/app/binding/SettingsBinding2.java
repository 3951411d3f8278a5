/*
 * Holds the sixteen views of a subscription overview screen plus a SubscriptionOverviewViewModel.
 * The views are four buttons, two linear layouts, the root constraint layout, four divider views
 * and five text views. The constructor only forwards the base arguments and stores each view;
 * nothing is observed or bound at this level.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SettingsBinding2 extends ViewDataBinding {

    public final android.widget.Button primaryButton;
    public final android.widget.LinearLayout firstLayout;
    /**
     * Here the root constraint layout is one of the constructor's view arguments, whereas the
     * concrete bindings above keep their root in a field of their own.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final android.view.View divider1;
    public final android.view.View divider2;
    public final android.view.View divider3;
    public final android.view.View divider4;
    public final android.widget.Button secondaryButton;
    public final android.widget.Button tertiaryButton;
    public final android.widget.LinearLayout secondLayout;
    public final android.widget.Button quaternaryButton;
    public final android.widget.TextView titleText;
    public final android.widget.TextView bodyText;
    public final android.widget.TextView footerText;
    public final android.widget.TextView captionText;
    public final android.widget.TextView linkText;
    /**
     * Not assigned by the constructor and has no setter here, so it stays null until set from
     * outside.
     */
    public app.restore.SubscriptionOverviewViewModel viewModel;

    public SettingsBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button primaryButton
        , android.widget.LinearLayout firstLayout
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , android.view.View divider1
        , android.view.View divider2
        , android.view.View divider3
        , android.view.View divider4
        , android.widget.Button secondaryButton
        , android.widget.Button tertiaryButton
        , android.widget.LinearLayout secondLayout
        , android.widget.Button quaternaryButton
        , android.widget.TextView titleText
        , android.widget.TextView bodyText
        , android.widget.TextView footerText
        , android.widget.TextView captionText
        , android.widget.TextView linkText
    ) {
        // _localFieldCount sizes the base class's table of observed fields; the views are then
        // stored one for one in parameter order.
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.firstLayout = firstLayout;
        this.rootLayout = rootLayout;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.divider4 = divider4;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
        this.secondLayout = secondLayout;
        this.quaternaryButton = quaternaryButton;
        this.titleText = titleText;
        this.bodyText = bodyText;
        this.footerText = footerText;
        this.captionText = captionText;
        this.linkText = linkText;
    }
}
