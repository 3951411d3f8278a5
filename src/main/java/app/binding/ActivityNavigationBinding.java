/*
 * Wraps the navigation activity layout and holds its root, its content area, the bottom navigation
 * bar and the nested secondary toolbar binding as final fields. Callers can inflate the layout,
 * which then calls bind, or they can call bind directly on a root view they already have. bind
 * finds each required child by ID. If a child is absent, it throws a NullPointerException that
 * names the first missing ID, so a layout that loses a view fails as soon as it is bound.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.cynolor.grammatica.android.R;

public final class ActivityNavigationBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentRoot;

  @NonNull
  public final BottomNavigationView navView;

  @NonNull
  public final ToolbarSecondaryBinding secondaryToolbar;

  public ActivityNavigationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentRoot, @NonNull BottomNavigationView navView,
      @NonNull ToolbarSecondaryBinding secondaryToolbar) {
    this.rootView = rootView;
    this.contentRoot = contentRoot;
    this.navView = navView;
    this.secondaryToolbar = secondaryToolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and then added by hand. When attachToParent is
    // true, parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNavigationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The content root is the root view itself, so the root must be a ConstraintLayout or this
      // cast throws ClassCastException.
      ConstraintLayout contentRoot = (ConstraintLayout) rootView;

      // id is set before each lookup. After a break it still holds the ID that was not found, and
      // the message below reports that ID.
      id = R.id.nav_view;
      BottomNavigationView navView = (BottomNavigationView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.secondaryToolbar;
      View secondaryToolbar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (secondaryToolbar == null) {
        break missingId;
      }
      // The toolbar view is passed to its own binding class, which resolves that subtree's inner
      // views.
      ToolbarSecondaryBinding binding_secondaryToolbar = ToolbarSecondaryBinding.bind(secondaryToolbar);

      return new ActivityNavigationBinding((ConstraintLayout) rootView, contentRoot, navView,
          binding_secondaryToolbar);
    }
    // This point is reached only through a break. getResourceName turns the unmatched numeric ID
    // into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
