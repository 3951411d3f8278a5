/*
 * Declares the views and the model slot of the keyboard language picker layout;
 * LanguagePickerBindingImpl fills them and implements setLanguageModel.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.languages.LanguagePickerViewModel;

/**
 * Base binding for the keyboard language picker. It holds the title and the language list.
 * Subclasses store the picker model in languageModel and schedule a rebind in setLanguageModel.
 */
public abstract class LanguagePickerBinding extends ViewDataBinding {

    /**
     * The views are passed in already found and cast, so this class only stores them.
     */
    public LanguagePickerBinding(@NonNull Object bindingComponent, @NonNull View root, int localFieldCount
, @NonNull TextView titleView
, @NonNull RecyclerView languageList
) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.languageList = languageList;
    }
    /**
     * Implementations must store the model in languageModel, which click handling reads.
     */
    public abstract void setLanguageModel(@Nullable LanguagePickerViewModel languageModel);

    /**
     * Not final, so a new model can be set at any time.
     */
    @Nullable
    public LanguagePickerViewModel languageModel;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final RecyclerView languageList;
}
