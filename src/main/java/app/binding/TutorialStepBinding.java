/*
 * Holds a tutorial step's artwork placeholder, finish button and step label. It also offers static
 * inflate methods that build the binding for the item_tutorial_step layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cynolor.grammatica.android.R;

public abstract class TutorialStepBinding extends ViewDataBinding {

    public final android.view.View artworkPlaceholder;
    public final com.google.android.material.button.MaterialButton finishButton;
    public final android.widget.TextView labelTutorialStep;

    public TutorialStepBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View artworkPlaceholder
        , com.google.android.material.button.MaterialButton finishButton
        , android.widget.TextView labelTutorialStep
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.artworkPlaceholder = artworkPlaceholder;
        this.finishButton = finishButton;
        this.labelTutorialStep = labelTutorialStep;
    }

    public static TutorialStepBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // the default component is looked up but not passed on
        DataBindingUtil.getDefaultComponent();
        // Delegates to the four-argument form with a null component.
        return inflate(inflater, root, attachToRoot, null);
    }

    public static TutorialStepBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal inflates the layout and returns the binding created for it. The cast
        // throws ClassCastException if that binding is not a TutorialStepBinding.
        return (TutorialStepBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_tutorial_step, root, attachToRoot, component);
    }

}
