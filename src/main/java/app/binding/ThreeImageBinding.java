/*
 * Binds an existing view tree that must contain three image views under fixed ids, without any
 * data binding refresh cycle. bind looks up each child in turn and, when all three are found,
 * builds an instance around the root cast to a constraint layout. The first missing id stops the
 * search and becomes an exception naming that resource.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cynolor.grammatica.android.R;

public final class ThreeImageBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView image_01;

  @NonNull
  public final ImageView image_02;

  @NonNull
  public final ImageView image_03;

  public ThreeImageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image_01,
      @NonNull ImageView image_02, @NonNull ImageView image_03) {
    this.rootView = rootView;
    this.image_01 = image_01;
    this.image_02 = image_02;
    this.image_03 = image_03;
  }

  @NonNull
  public static ThreeImageBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the constructor call while id still holds
    // the missing id. For example, if image_02 is absent, the error names image_02's resource.
    missingId: {
      id = R.id.image_01;
      ImageView image_01 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (image_01 == null) {
        break missingId;
      }

      id = R.id.image_02;
      ImageView image_02 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (image_02 == null) {
        break missingId;
      }

      id = R.id.image_03;
      ImageView image_03 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (image_03 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a constraint layout.
      return new ThreeImageBinding((ConstraintLayout) rootView, image_01, image_02, image_03);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
