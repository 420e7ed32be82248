/*
 * Holds the views of fragment_focus_history: a refresh icon, a swipe-to-refresh container, a tab
 * bar and a ViewPager2. The inflate overloads build the tree and defer to bind. bind finds all
 * four views under the root in order and assembles the binding, or throws for the first missing
 * id. Refresh handling and tab-to-page linking are left to the caller.
 */
package id.lanmerio.sp630.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import id.lanmerio.sp630.R;

/**
 * Binding for fragment_focus_history. bind finds every view or throws, so no field is null.
 */
public final class FragmentFocusHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The XML id is icon_refresh, unlike the camel-case ids of the other three views.
   */
  @NonNull
  public final ImageButton iconRefresh;

  @NonNull
  public final SwipeRefreshLayout layRefresh;

  @NonNull
  public final TabLayout tabLayoutHistoryTransaction;

  @NonNull
  public final ViewPager2 viewPager2;

  private FragmentFocusHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton iconRefresh, @NonNull SwipeRefreshLayout layRefresh,
      @NonNull TabLayout tabLayoutHistoryTransaction, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.iconRefresh = iconRefresh;
    this.layRefresh = layRefresh;
    this.tabLayoutHistoryTransaction = tabLayoutHistoryTransaction;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFocusHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: no parent, no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFocusHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only shapes LayoutParams here. The root is added to it only by the addView
    // below, and only when asked.
    View root = inflater.inflate(R.layout.fragment_focus_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFocusHistoryBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view so its id can be reported.
    int id;
    // Order is icon_refresh, layRefresh, tabLayoutHistoryTransaction, viewPager2. If only
    // viewPager2 is absent, the other three are found and viewPager2 is reported.
    missingId: {
      id = R.id.icon_refresh;
      ImageButton iconRefresh = ViewBindings.findChildViewById(rootView, id);
      if (iconRefresh == null) {
        break missingId;
      }

      id = R.id.layRefresh;
      // The SwipeRefreshLayout is looked up as a descendant, so views nested inside it are still
      // found by the later lookups.
      SwipeRefreshLayout layRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layRefresh == null) {
        break missingId;
      }

      id = R.id.tabLayoutHistoryTransaction;
      TabLayout tabLayoutHistoryTransaction = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutHistoryTransaction == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The root view must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentFocusHistoryBinding((LinearLayout) rootView, iconRefresh, layRefresh,
          tabLayoutHistoryTransaction, viewPager2);
    }
    // Converts the failing id into its resource name, giving an exception text that points to the
    // XML id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
