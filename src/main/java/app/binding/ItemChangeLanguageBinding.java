/*
 * Binds the views of one language row in a change-language list without using data binding. bind
 * looks up five child views by id in a fixed order and stops at the first one it cannot find,
 * throwing with that view's resource name. inflate creates the row from item_change_language,
 * attaches it to the parent only on request, and then passes it through the same bind. getRoot
 * returns the ConstraintLayout the row was built on.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.cynolor.grammatica.android.R;

import androidx.viewbinding.ViewBindings;

public final class ItemChangeLanguageBinding {

    public final ConstraintLayout rootView;
    public final Group group;
    public final View languageLayout;
    public final TextView languageName;
    public final RadioButton languageRadioButton;
    public final TextView textView;

    public ItemChangeLanguageBinding(final ConstraintLayout rootView,
        final Group group, final View languageLayout,
        final TextView languageName,
        final RadioButton languageRadioButton,
        final TextView textView) {
        this.rootView = rootView;
        this.group = group;
        this.languageLayout = languageLayout;
        this.languageName = languageName;
        this.languageRadioButton = languageRadioButton;
        this.textView = textView;
    }

    public static ItemChangeLanguageBinding bind(final View rootView) {
        // Set only when a lookup fails, just before the exception is built.
        String missingId;
        // id always holds the view being looked up, so when a check fails it still names the
        // missing view. For example, if language_name is absent, the loop stops with id equal to
        // R.id.language_name.
        int id = R.id.group;
        Group group = (Group) ViewBindings.findChildViewById(rootView, R.id.group);
        if (group != null) {
            id = R.id.language_layout;
            View languageLayout = ViewBindings.findChildViewById(rootView, R.id.language_layout);
            if (languageLayout != null) {
                id = R.id.language_name;
                TextView languageName = (TextView) ViewBindings.findChildViewById(rootView, R.id.language_name);
                if (languageName != null) {
                    id = R.id.language_radiobutton;
                    RadioButton languageRadioButton = (RadioButton) ViewBindings.findChildViewById(rootView, R.id.language_radiobutton);
                    if (languageRadioButton != null) {
                        id = R.id.layout_title;
                        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.layout_title);
                        if (textView != null) {
            // The root must be a ConstraintLayout. A root of any other type makes this cast throw
            // ClassCastException even when all five children are found.
            return new ItemChangeLanguageBinding((ConstraintLayout)rootView, group, languageLayout, languageName, languageRadioButton, textView);
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full "package:type/entry" name for the
        // message.
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ItemChangeLanguageBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
        final boolean attachToParent) {
        // Inflates with attach set to false so the parent supplies only layout params. The view is
        // added below if asked. parent must be non-null when attachToParent is true.
        View view = inflater.inflate(R.layout.item_change_language, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // The attached and unattached paths both end in bind, so a missing child throws here as
        // well.
        return bind(view);
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
