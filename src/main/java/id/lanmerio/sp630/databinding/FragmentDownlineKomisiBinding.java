/*
 * Gives typed access to the fragment_downline_komisi layout: a show-more button, an empty-state
 * card, a list and a shimmer placeholder. inflate builds the tree and calls bind, which resolves
 * the four ids under the root and constructs the binding only if every one exists. Deciding which
 * of these views is visible at a given time is left to the code holding the binding.
 */
package id.lanmerio.sp630.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import id.lanmerio.sp630.R;

/**
 * Binding for fragment_downline_komisi. bind finds every view or throws, so no field is null.
 */
public final class FragmentDownlineKomisiBinding implements ViewBinding {
  /**
   * NestedScrollView accepts only one direct child, so every lookup in bind is found inside that
   * single child.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnShowMore;

  @NonNull
  public final CardView layEmpty;

  @NonNull
  public final RecyclerView rvListKomisi;

  @NonNull
  public final ShimmerFrameLayout shimmerFrameLayout;

  private FragmentDownlineKomisiBinding(@NonNull NestedScrollView rootView,
      @NonNull Button btnShowMore, @NonNull CardView layEmpty, @NonNull RecyclerView rvListKomisi,
      @NonNull ShimmerFrameLayout shimmerFrameLayout) {
    this.rootView = rootView;
    this.btnShowMore = btnShowMore;
    this.layEmpty = layEmpty;
    this.rvListKomisi = rvListKomisi;
    this.shimmerFrameLayout = shimmerFrameLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDownlineKomisiBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the caller is left to add the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDownlineKomisiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always returns the layout's root here because attach is false; the manual
    // addView below covers the attach case.
    View root = inflater.inflate(R.layout.fragment_downline_komisi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDownlineKomisiBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view so its id can be reported.
    int id;
    // Checked in order btnShowMore, layEmpty, rvListKomisi, shimmerFrameLayout; only the first
    // missing id is reported.
    missingId: {
      id = R.id.btnShowMore;
      Button btnShowMore = ViewBindings.findChildViewById(rootView, id);
      if (btnShowMore == null) {
        break missingId;
      }

      id = R.id.layEmpty;
      CardView layEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layEmpty == null) {
        break missingId;
      }

      id = R.id.rvListKomisi;
      RecyclerView rvListKomisi = ViewBindings.findChildViewById(rootView, id);
      if (rvListKomisi == null) {
        break missingId;
      }

      id = R.id.shimmerFrameLayout;
      // ShimmerFrameLayout comes from the Shimmer library; the lookup is typed, so a plain
      // FrameLayout with this id would throw ClassCastException.
      ShimmerFrameLayout shimmerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerFrameLayout == null) {
        break missingId;
      }

      // The root view must be a NestedScrollView, or this cast throws ClassCastException.
      return new FragmentDownlineKomisiBinding((NestedScrollView) rootView, btnShowMore, layEmpty,
          rvListKomisi, shimmerFrameLayout);
    }
    // For a missing layEmpty, the message ends with the resource name of that id rather than its
    // integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
