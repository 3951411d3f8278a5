/*
 * Declares the views of a keyboard setup dialog (title and subtitle, two buttons in a bar, two
 * icons, a scroll container, separators and a layout barrier) plus a field for the setup view
 * model; the constructor only stores the views.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import app.keyboard.setup.KeyboardSetupViewModel;

public abstract class SetupDialogBinding extends ViewDataBinding {
    public final View separatorView;
    public final Button primaryButton;
    public final Button secondaryButton;
    public final TextView titleView;
    /**
     * A ConstraintLayout helper that positions views against the edge of a group of views; it
     * draws nothing itself.
     */
    public final Barrier topBarrier;
    public final ImageView startIcon;
    public final ImageView endIcon;
    public final ScrollView scrollContainer;
    public final TextView subtitleView;
    public final LinearLayout buttonBar;
    public final View footerDivider;
    /**
     * Not assigned by the constructor, so it stays null until it is set.
     */
    public KeyboardSetupViewModel mViewModel;

    public SetupDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, View separatorView, Button primaryButton, Button secondaryButton, TextView titleView, Barrier topBarrier, ImageView startIcon, ImageView endIcon, ScrollView scrollContainer, TextView subtitleView, LinearLayout buttonBar, View footerDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.separatorView = separatorView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.titleView = titleView;
        this.topBarrier = topBarrier;
        this.startIcon = startIcon;
        this.endIcon = endIcon;
        this.scrollContainer = scrollContainer;
        this.subtitleView = subtitleView;
        this.buttonBar = buttonBar;
        this.footerDivider = footerDivider;
    }

}
