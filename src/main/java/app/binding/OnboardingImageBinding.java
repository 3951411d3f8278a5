/*
 * Holds a background image, an icon image and their ConstraintLayout root for an onboarding
 * layout. A subclass constructor fills them once, and they are exposed as final fields; there is
 * no view model.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class OnboardingImageBinding extends ViewDataBinding {

    public final ImageView backgroundView;
    public final ConstraintLayout rootLayout;
    public final ImageView iconView;

    public OnboardingImageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView backgroundView
        , ConstraintLayout rootLayout
        , ImageView iconView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundView = backgroundView;
        this.rootLayout = rootLayout;
        this.iconView = iconView;
    }

}
