/*
 * Wraps the activity_focus layout, which holds a fragment container and a bottom navigation bar.
 * The inflate methods inflate the layout and call bind. bind requires both views below the root
 * and builds the binding from them. Wiring the navigation bar to the container is not done here.
 */
package id.lanmerio.sp630.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import id.lanmerio.sp630.R;

/**
 * Binding for activity_focus. bind finds every view or throws, so no field is null.
 */
public final class ActivityFocusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FragmentContainerView navHostFragmentActivityMain;

  @NonNull
  public final BottomNavigationView navView;

  private ActivityFocusBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView navHostFragmentActivityMain,
      @NonNull BottomNavigationView navView) {
    this.rootView = rootView;
    this.navHostFragmentActivityMain = navHostFragmentActivityMain;
    this.navView = navView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFocusBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFocusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies LayoutParams; it is attached separately below when
    // requested.
    View root = inflater.inflate(R.layout.activity_focus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFocusBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view so its id can be reported.
    int id;
    // Two lookups; nav_host_fragment_activity_main is checked first and is the one reported if
    // both are absent.
    missingId: {
      id = R.id.nav_host_fragment_activity_main;
      // The search starts at rootView's children, so the id must sit on a descendant, not on the
      // root LinearLayout itself.
      FragmentContainerView navHostFragmentActivityMain = ViewBindings.findChildViewById(rootView,
          id);
      if (navHostFragmentActivityMain == null) {
        break missingId;
      }

      id = R.id.nav_view;
      BottomNavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      // The root view must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityFocusBinding((LinearLayout) rootView, navHostFragmentActivityMain,
          navView);
    }
    // The id here is the one whose lookup failed, resolved to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
