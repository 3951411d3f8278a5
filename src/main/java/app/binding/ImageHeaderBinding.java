/*
 * Holds the eight views of a header (a title, a close button, a logo, the header layout, a spacer,
 * an arrow, and start and end icons) plus a keyboard view model. Subclasses supply the views
 * through the constructor and must implement setViewModel to take the model.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ImageHeaderBinding extends ViewDataBinding {

    public final android.widget.TextView titleText;
    public final androidx.appcompat.widget.AppCompatImageView closeButtonIcon;
    public final android.widget.ImageView logoIcon;
    public final androidx.constraintlayout.widget.ConstraintLayout headerLayout;
    public final android.widget.ImageView spacerIcon;
    public final android.widget.ImageView arrowIcon;
    public final androidx.appcompat.widget.AppCompatImageView iconStart;
    public final androidx.appcompat.widget.AppCompatImageView iconEnd;
    /**
     * Not final and not assigned by the constructor, so it stays null until setViewModel or other
     * code assigns it.
     */
    public app.keyboard.KeyboardViewModel viewModel;

    public ImageHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView titleText
        , androidx.appcompat.widget.AppCompatImageView closeButtonIcon
        , android.widget.ImageView logoIcon
        , androidx.constraintlayout.widget.ConstraintLayout headerLayout
        , android.widget.ImageView spacerIcon
        , android.widget.ImageView arrowIcon
        , androidx.appcompat.widget.AppCompatImageView iconStart
        , androidx.appcompat.widget.AppCompatImageView iconEnd
    ) {
        // _localFieldCount sizes the base class's table of observed fields; each view is then
        // stored in the field that matches its parameter.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.closeButtonIcon = closeButtonIcon;
        this.logoIcon = logoIcon;
        this.headerLayout = headerLayout;
        this.spacerIcon = spacerIcon;
        this.arrowIcon = arrowIcon;
        this.iconStart = iconStart;
        this.iconEnd = iconEnd;
    }

    public abstract void setViewModel(app.keyboard.KeyboardViewModel viewModel);
}
