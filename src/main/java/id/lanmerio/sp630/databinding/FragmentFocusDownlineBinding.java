/*
 * Binds fragment_focus_downline: an add button, a tab bar and a ViewPager2, all non-null once
 * built. inflate inflates and hands off to bind. bind finds the three views under the root in
 * order and constructs the binding, or throws for the first absent id. Linking the tabs to the
 * pager and setting the pager's adapter happen outside this class.
 */
package id.lanmerio.sp630.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import id.lanmerio.sp630.R;

/**
 * Binding for fragment_focus_downline. bind finds every view or throws, so no field is null.
 */
public final class FragmentFocusDownlineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The XML id is icon_add; the field name is its camel-case form.
   */
  @NonNull
  public final ImageButton iconAdd;

  @NonNull
  public final TabLayout tabLayoutDownline;

  @NonNull
  public final ViewPager2 vpDownline;

  private FragmentFocusDownlineBinding(@NonNull LinearLayout rootView, @NonNull ImageButton iconAdd,
      @NonNull TabLayout tabLayoutDownline, @NonNull ViewPager2 vpDownline) {
    this.rootView = rootView;
    this.iconAdd = iconAdd;
    this.tabLayoutDownline = tabLayoutDownline;
    this.vpDownline = vpDownline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFocusDownlineBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so no LayoutParams are generated from the root's XML layout
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFocusDownlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater, so the returned View is always this layout's root.
    View root = inflater.inflate(R.layout.fragment_focus_downline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFocusDownlineBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view so its id can be reported.
    int id;
    // icon_add is looked up first, then tabLayoutDownline, then vpDownline. With the tab bar and
    // pager both gone, tabLayoutDownline is named.
    missingId: {
      id = R.id.icon_add;
      ImageButton iconAdd = ViewBindings.findChildViewById(rootView, id);
      if (iconAdd == null) {
        break missingId;
      }

      id = R.id.tabLayoutDownline;
      TabLayout tabLayoutDownline = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutDownline == null) {
        break missingId;
      }

      id = R.id.vpDownline;
      // ViewPager2 is matched by id as a descendant; its internal RecyclerView child does not
      // affect this lookup.
      ViewPager2 vpDownline = ViewBindings.findChildViewById(rootView, id);
      if (vpDownline == null) {
        break missingId;
      }

      // The root view must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentFocusDownlineBinding((LinearLayout) rootView, iconAdd, tabLayoutDownline,
          vpDownline);
    }
    // Reached only through a break, with id set to the missing view's resource id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
