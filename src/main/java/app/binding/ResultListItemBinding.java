package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import app.keyboard.KeyboardViewModel;

import java.util.List;

/**
 * Abstract base for a result list row, with eight views, an items list and a KeyboardViewModel
 * view state.
 */
public abstract class ResultListItemBinding extends ViewDataBinding {

    // views
    public final View dividerTop;
    public final View dividerBottom;
    public final ConstraintLayout itemLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView countText;
    public final Group groupOne;
    public final Group groupTwo;

    // variables
    public List items;
    public KeyboardViewModel viewState;

    /**
     * Views are assigned once here and never reassigned.
     */
    public ResultListItemBinding(Object bindingComponent, View root, int localFieldCount, View dividerTop, View dividerBottom, ConstraintLayout itemLayout, TextView titleText, TextView subtitleText, TextView countText, Group groupOne, Group groupTwo) {
        super(bindingComponent, root, localFieldCount);
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.itemLayout = itemLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.countText = countText;
        this.groupOne = groupOne;
        this.groupTwo = groupTwo;
    }

    /**
     * items is a raw List, so element types are not checked at compile time.
     */
    public abstract void setItems(List items);

    public abstract void setViewState(KeyboardViewModel viewState);

}
