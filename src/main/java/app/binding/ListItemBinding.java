/*
 * Abstract binding for a ConstraintLayout holding four header cards (left, right, top and bottom)
 * and four divider views, plus a KeyboardViewModel that subclasses receive through setViewModel.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.keyboard.KeyboardViewModel;

public abstract class ListItemBinding extends ViewDataBinding {

    public final ConstraintLayout root;
    /**
     * The cards are typed as MotionHeaderBinding, so a subclass such as BackgroundTabBinding can
     * fill any of them.
     */
    public final app.binding.MotionHeaderBinding leftCard;
    public final app.binding.MotionHeaderBinding rightCard;
    public final View topDivider;
    public final View middleDivider;
    public final View bottomDivider;
    public final View footerDivider;
    public final app.binding.MotionHeaderBinding topCard;
    public final app.binding.MotionHeaderBinding bottomCard;
    public KeyboardViewModel viewModel;

    public ListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout Root
        , MotionHeaderBinding LeftCard
        , MotionHeaderBinding RightCard
        , View TopDivider
        , View MiddleDivider
        , View BottomDivider
        , View FooterDivider
        , app.binding.MotionHeaderBinding TopCard
        , app.binding.MotionHeaderBinding BottomCard
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = Root;
        this.leftCard = LeftCard;
        this.rightCard = RightCard;
        this.topDivider = TopDivider;
        this.middleDivider = MiddleDivider;
        this.bottomDivider = BottomDivider;
        this.footerDivider = FooterDivider;
        this.topCard = TopCard;
        this.bottomCard = BottomCard;
    }

    public abstract void setViewModel(KeyboardViewModel ViewModel);
}
