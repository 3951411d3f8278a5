/*
 * Abstract data-binding holder for a card layout with approve and dismiss buttons and icons, a
 * corrected text, a description text and dictionary and info icons. It keeps the views as final
 * fields and declares one CorrectionItem variable, cardState, which a concrete subclass binds
 * through setCardState.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.correction.CorrectionItem;

public abstract class CardActionsBinding extends ViewDataBinding {

    // views
    public final ImageView approveIcon;
    public final ImageView dismissIcon;
    public final View approveButton;
    public final View dismissButton;
    public final TextView correctedText;
    public final ImageView dictionaryIcon;
    public final ImageView infoIcon;
    public final TextView descriptionText;

    // variables
    public CorrectionItem cardState;

    /**
     * Stores each view exactly as passed; localFieldCount goes to ViewDataBinding, which sizes its
     * table of observed fields from it.
     */
    public CardActionsBinding(Object bindingComponent, View root, int localFieldCount, ImageView approveIcon, ImageView dismissIcon, View approveButton, View dismissButton, TextView correctedText, ImageView dictionaryIcon, ImageView infoIcon, TextView descriptionText) {
        super(bindingComponent, root, localFieldCount);
        this.approveIcon = approveIcon;
        this.dismissIcon = dismissIcon;
        this.approveButton = approveButton;
        this.dismissButton = dismissButton;
        this.correctedText = correctedText;
        this.dictionaryIcon = dictionaryIcon;
        this.infoIcon = infoIcon;
        this.descriptionText = descriptionText;
    }

    public abstract void setCardState(CorrectionItem cardState);

}
