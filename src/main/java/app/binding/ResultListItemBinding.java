/*
 * Abstract binding for a result list row with top and bottom dividers, three text views and two
 * ConstraintLayout Group widgets, which set the visibility of their referenced views together. It
 * declares a raw List of items and a KeyboardViewModel as variables, which a concrete subclass
 * binds through the two setters.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import app.keyboard.KeyboardViewModel;

import java.util.List;

public abstract class ResultListItemBinding extends ViewDataBinding {

    // views
    public final View dividerTop;
    public final View dividerBottom;
    public final ConstraintLayout rootLayout;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final Group secondGroup;
    public final Group thirdGroup;

    // variables
    public List items;
    public KeyboardViewModel viewState;

    /**
     * Stores each view as passed; localFieldCount is handed to ViewDataBinding to size its table
     * of observed fields.
     */
    public ResultListItemBinding(Object bindingComponent, View root, int localFieldCount, View dividerTop, View dividerBottom, ConstraintLayout rootLayout, TextView firstText, TextView secondText, TextView thirdText, Group secondGroup, Group thirdGroup) {
        super(bindingComponent, root, localFieldCount);
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.rootLayout = rootLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.secondGroup = secondGroup;
        this.thirdGroup = thirdGroup;
    }

    public abstract void setItems(List items);

    public abstract void setViewState(KeyboardViewModel viewState);

}
