/*
 * Gives typed, non-null access to the fragment_focus_info layout: a show-more button, a
 * pull-to-refresh container, a list, a Lottie animation view and a shimmer placeholder. inflate
 * inflates and calls bind. bind resolves the five ids under the root in order and builds the
 * binding only if every one is present, otherwise it throws naming the first gap. Loading data,
 * animations and refresh listeners are handled by whoever holds the binding.
 */
package id.lanmerio.sp630.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;

import id.lanmerio.sp630.R;

/**
 * Binding for fragment_focus_info. bind finds every view or throws, so no field is null.
 */
public final class FragmentFocusInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonShowMore;

  @NonNull
  public final SwipeRefreshLayout pullToRefresh;

  @NonNull
  public final RecyclerView rvListInfo;

  @NonNull
  public final LottieAnimationView sheetLottie;

  @NonNull
  public final ShimmerFrameLayout shimmerFrameLayout;

  private FragmentFocusInfoBinding(@NonNull LinearLayout rootView, @NonNull Button buttonShowMore,
      @NonNull SwipeRefreshLayout pullToRefresh, @NonNull RecyclerView rvListInfo,
      @NonNull LottieAnimationView sheetLottie, @NonNull ShimmerFrameLayout shimmerFrameLayout) {
    this.rootView = rootView;
    this.buttonShowMore = buttonShowMore;
    this.pullToRefresh = pullToRefresh;
    this.rvListInfo = rvListInfo;
    this.sheetLottie = sheetLottie;
    this.shimmerFrameLayout = shimmerFrameLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFocusInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the caller receives a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFocusInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false means the returned View is the layout root even when parent is
    // supplied.
    View root = inflater.inflate(R.layout.fragment_focus_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFocusInfoBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view so its id can be reported.
    int id;
    // Five lookups from buttonShowMore to shimmerFrameLayout; if rvListInfo and sheetLottie are
    // both missing, rvListInfo is reported.
    missingId: {
      id = R.id.buttonShowMore;
      Button buttonShowMore = ViewBindings.findChildViewById(rootView, id);
      if (buttonShowMore == null) {
        break missingId;
      }

      id = R.id.pullToRefresh;
      SwipeRefreshLayout pullToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefresh == null) {
        break missingId;
      }

      id = R.id.rvListInfo;
      RecyclerView rvListInfo = ViewBindings.findChildViewById(rootView, id);
      if (rvListInfo == null) {
        break missingId;
      }

      id = R.id.sheetLottie;
      // LottieAnimationView comes from the Lottie library; the view with this id must be that type
      // or the assignment throws ClassCastException.
      LottieAnimationView sheetLottie = ViewBindings.findChildViewById(rootView, id);
      if (sheetLottie == null) {
        break missingId;
      }

      // The id name shimmerFrameLayout also appears in FragmentDownlineKomisiBinding. Each bind
      // searches only its own root, so the two layouts do not interfere.
      id = R.id.shimmerFrameLayout;
      ShimmerFrameLayout shimmerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerFrameLayout == null) {
        break missingId;
      }

      // The root view must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentFocusInfoBinding((LinearLayout) rootView, buttonShowMore, pullToRefresh,
          rvListInfo, sheetLottie, shimmerFrameLayout);
    }
    // The message uses the resource name, such as the one for pullToRefresh, so the missing view
    // can be located in the layout XML.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
