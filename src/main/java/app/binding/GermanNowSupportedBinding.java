/*
 * Gives typed access to the views of the activity_german_now_supported layout (a button, four
 * texts, three images and two labels) and inflates that layout. Subclasses pass the found views to
 * the constructor, which stores each one in a final field after ViewDataBinding is set up. inflate
 * builds the binding without a parent, so the caller must place getRoot() itself, for example as
 * an activity's content view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cynolor.grammatica.android.R;

public abstract class GermanNowSupportedBinding extends ViewDataBinding {
    @NonNull
    public final Button okButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView bodyText;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final ImageView iconOne;
    @NonNull
    public final ImageView iconTwo;
    @NonNull
    public final ImageView iconThree;
    @NonNull
    public final TextView labelOne;
    @NonNull
    public final TextView labelTwo;

    public GermanNowSupportedBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button okButton
        , TextView titleText
        , TextView subtitleText
        , TextView bodyText
        , TextView footerText
        , ImageView iconOne
        , ImageView iconTwo
        , ImageView iconThree
        , TextView labelOne
        , TextView labelTwo
        ) {
        super( _bindingComponent, _root, _localFieldCount);
        this.okButton = okButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.bodyText = bodyText;
        this.footerText = footerText;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
    }
    @NonNull
    public static GermanNowSupportedBinding inflate(@NonNull LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }
    @NonNull
    public static GermanNowSupportedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and attachToRoot false. No parent layout parameters are applied,
        // and the view stays detached until the caller adds it.
        return ViewDataBinding.<GermanNowSupportedBinding>inflateInternal(inflater, R.layout.activity_german_now_supported, null, false, component);
    }
}
