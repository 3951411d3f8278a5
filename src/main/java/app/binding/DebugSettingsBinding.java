/*
 * Holds typed references to the views of a debug settings layout so callers can reach them without
 * lookups. The views are a check box, a title, seven plain buttons, four radio buttons with their
 * radio group, a confirm button and a scroll view. A concrete subclass supplies the views to the
 * constructor. The constructor hands the binding component, root and observed-field count to
 * ViewDataBinding and keeps each view in a final field.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.ViewDataBinding;

/**
 * Declared abstract, so ViewDataBinding's abstract binding methods such as executeBindings are
 * left to a subclass; this type only carries the view fields.
 */
public abstract class DebugSettingsBinding extends ViewDataBinding {
    public final CheckBox checkBox;
    public final TextView titleText;
    public final Button firstButton;
    public final Button secondButton;
    public final Button thirdButton;
    public final Button fourthButton;
    public final Button fifthButton;
    public final Button sixthButton;
    public final Button seventhButton;
    public final AppCompatRadioButton firstRadioButton;
    public final AppCompatRadioButton secondRadioButton;
    public final AppCompatRadioButton thirdRadioButton;
    public final AppCompatRadioButton fourthRadioButton;
    public final RadioGroup optionsRadioGroup;
    public final Button confirmButton;
    public final ScrollView optionsScrollView;

    /**
     * Each field is final and set only here, so every reference stays fixed for the binding's
     * life; localFieldCount tells ViewDataBinding how many observable fields the subclass will
     * track.
     */
    public DebugSettingsBinding(Object bindingComponent, View root, int localFieldCount, CheckBox checkBox, TextView titleText, Button firstButton, Button secondButton, Button thirdButton, Button fourthButton, Button fifthButton, Button sixthButton, Button seventhButton, AppCompatRadioButton firstRadioButton, AppCompatRadioButton secondRadioButton, AppCompatRadioButton thirdRadioButton, AppCompatRadioButton fourthRadioButton, RadioGroup optionsRadioGroup, Button confirmButton, ScrollView optionsScrollView) {
        super(bindingComponent, root, localFieldCount);
        this.checkBox = checkBox;
        this.titleText = titleText;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        this.fifthButton = fifthButton;
        this.sixthButton = sixthButton;
        this.seventhButton = seventhButton;
        this.firstRadioButton = firstRadioButton;
        this.secondRadioButton = secondRadioButton;
        this.thirdRadioButton = thirdRadioButton;
        this.fourthRadioButton = fourthRadioButton;
        this.optionsRadioGroup = optionsRadioGroup;
        this.confirmButton = confirmButton;
        this.optionsScrollView = optionsScrollView;
    }

}
