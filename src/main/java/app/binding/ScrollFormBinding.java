/*
 * Keeps final references to three buttons, a scroll view and a text input of a form layout, for a
 * subclass to wire up after mapping. The constructor forwards component, root and observed-field
 * count to the base class, then stores the five views.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ScrollFormBinding extends ViewDataBinding {

    // views
    @NonNull
    public final Button primaryButton;
    @NonNull
    public final Button secondaryButton;
    @NonNull
    public final ScrollView formScrollView;
    @NonNull
    public final Button tertiaryButton;
    @NonNull
    public final EditText inputText;

    public ScrollFormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button primaryButton
        , Button secondaryButton
        , ScrollView formScrollView
        , Button tertiaryButton
        , EditText inputText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.formScrollView = formScrollView;
        this.tertiaryButton = tertiaryButton;
        this.inputText = inputText;
    }

}
