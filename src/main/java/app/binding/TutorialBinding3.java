/*
 * Holds a tutorial screen's action button, TutorialView, title and description as final fields. A
 * subclass passes them in once through the constructor; there is no view model or inflate helper
 * here.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.cynolor.grammatica.android.ui.keyboardtutorial.TutorialView;

public abstract class TutorialBinding3 extends ViewDataBinding {

    public final Button actionButton;
    public final TutorialView tutorialView;
    public final TextView titleView;
    public final TextView descriptionView;

    public TutorialBinding3(Object _bindingComponent, View _root, int _localFieldCount
        , Button actionButton
        , TutorialView tutorialView
        , TextView titleView
        , TextView descriptionView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.tutorialView = tutorialView;
        this.titleView = titleView;
        this.descriptionView = descriptionView;
    }

}
