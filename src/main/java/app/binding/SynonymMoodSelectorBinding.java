/*
 * Binds a view that already exists for a mood and synonym selector. bind looks up four ImageViews
 * by ID under the given root. Only when all four are present does it return an instance that holds
 * them, with the root cast to ConstraintLayout. The first missing ID stops the lookup and is
 * reported by resource name in a NullPointerException.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cynolor.grammatica.android.R;

public final class SynonymMoodSelectorBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backgroundMood;

  @NonNull
  public final ImageView backgroundSynonym;

  @NonNull
  public final ImageView moodIcon;

  @NonNull
  public final ImageView synonymIcon;

  public SynonymMoodSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backgroundMood, @NonNull ImageView backgroundSynonym,
      @NonNull ImageView moodIcon, @NonNull ImageView synonymIcon) {
    this.rootView = rootView;
    this.backgroundMood = backgroundMood;
    this.backgroundSynonym = backgroundSynonym;
    this.moodIcon = moodIcon;
    this.synonymIcon = synonymIcon;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SynonymMoodSelectorBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it on the missing view. For example, if
    // mood_icon is absent, both backgrounds are found first and the message names mood_icon.
    missingId: {
      id = R.id.background_mood;
      ImageView backgroundMood = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (backgroundMood == null) {
        break missingId;
      }

      id = R.id.background_synonym;
      ImageView backgroundSynonym = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (backgroundSynonym == null) {
        break missingId;
      }

      id = R.id.mood_icon;
      ImageView moodIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (moodIcon == null) {
        break missingId;
      }

      id = R.id.synonym_icon;
      ImageView synonymIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (synonymIcon == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a ConstraintLayout fails with
      // ClassCastException only after all four children were found.
      return new SynonymMoodSelectorBinding((ConstraintLayout) rootView, backgroundMood,
          backgroundSynonym, moodIcon, synonymIcon);
    }
    // Reached only through a break from the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
