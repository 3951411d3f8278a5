/*
 * Wraps the views of a coming-soon layout and offers static inflate methods that create the view
 * hierarchy and its binding in one step. Both inflate overloads end in the base class's internal
 * inflater with a fixed layout resource, no parent and no attachment, so the caller must attach
 * the returned root itself. The constructor passes the component, root and field count upward,
 * then stores the six views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cynolor.grammatica.android.R;

public abstract class ComingSoonBinding extends ViewDataBinding {


    // views
    @NonNull
    public final Button actionButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView footerText;

    public ComingSoonBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button actionButton
        , TextView titleText
        , TextView subtitleText
        , ImageView icon
        , LinearLayout container
        , TextView footerText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.icon = icon;
        this.container = container;
        this.footerText = footerText;
    }


    @NonNull
    public static ComingSoonBinding inflate(@NonNull LayoutInflater inflater) {
        // The default component is fetched but its result is discarded; the two-argument overload
        // receives null as the component instead.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }


    @NonNull
    public static ComingSoonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Because the parent is null and attachToRoot is false, no container supplies layout
        // parameters for the root at inflate time.
        return (ComingSoonBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_german_coming_soon, null, false, bindingComponent);
    }

}
