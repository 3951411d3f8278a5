/*
 * Holds direct references to the nine views of an article header layout, plus a bindable account
 * view model. It extends the data binding base class, so a concrete subclass can map the views and
 * push model values into them. The constructor forwards the binding component, root view and
 * observed-field count to the superclass before storing each view. Every view field is final, so
 * the references stay fixed for the binding's lifetime.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class ArticleHeaderBinding extends ViewDataBinding {


    // views
    @NonNull
    public final ShapeableImageView coverImage;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView sourceText;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView authorText;
    @NonNull
    public final TextView bodyText;
    @NonNull
    public final View divider;
    // variables
    @Bindable
    public app.account.AccountViewModel viewModel;

    public ArticleHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ShapeableImageView coverImage
        , Button actionButton
        , TextView titleText
        , TextView subtitleText
        , TextView sourceText
        , TextView dateText
        , TextView authorText
        , TextView bodyText
        , View divider
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coverImage = coverImage;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.sourceText = sourceText;
        this.dateText = dateText;
        this.authorText = authorText;
        this.bodyText = bodyText;
        this.divider = divider;
    }

}
