/*
 * Gives typed access to the views of the fragment_downline_list layout, so callers read fields
 * instead of searching the view tree themselves. An instance comes from either inflate overload,
 * which builds the tree and passes its root to bind, or from calling bind directly on a tree
 * inflated elsewhere. bind looks up all fifteen child views by id in a fixed order and builds the
 * binding only after every lookup has succeeded, so each public field is non-null once an instance
 * exists. Every field is final and set once in the private constructor, and getRoot hands back the
 * NestedScrollView root.
 */
package id.lanmerio.sp630.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;

import id.lanmerio.sp630.R;

public final class FragmentDownlineListBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; it is the same object handed to bind, cast to
   * NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageButton btnCopy;

  @NonNull
  public final ImageButton btnShare;

  @NonNull
  public final Button btnShowMore;

  @NonNull
  public final CardView cardView3;

  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * Guidelines are looked up like any other child, so deleting guideline6 or guideline7 from the
   * layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final Guideline guideline7;

  @NonNull
  public final CardView historyPrabayar;

  @NonNull
  public final CardView layEmpty;

  @NonNull
  public final RecyclerView rvListDownline;

  @NonNull
  public final LottieAnimationView sheetLottie;

  @NonNull
  public final ShimmerFrameLayout shimmerFrameLayout;

  @NonNull
  public final TextView textView28;

  @NonNull
  public final TextView textView29;

  @NonNull
  public final TextView txvKodeDownline;

  private FragmentDownlineListBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageButton btnCopy, @NonNull ImageButton btnShare, @NonNull Button btnShowMore,
      @NonNull CardView cardView3, @NonNull ConstraintLayout constraintLayout,
      @NonNull Guideline guideline6, @NonNull Guideline guideline7, @NonNull CardView historyPrabayar,
      @NonNull CardView layEmpty, @NonNull RecyclerView rvListDownline,
      @NonNull LottieAnimationView sheetLottie, @NonNull ShimmerFrameLayout shimmerFrameLayout,
      @NonNull TextView textView28, @NonNull TextView textView29, @NonNull TextView txvKodeDownline) {
    this.rootView = rootView;
    this.btnCopy = btnCopy;
    this.btnShare = btnShare;
    this.btnShowMore = btnShowMore;
    this.cardView3 = cardView3;
    this.constraintLayout = constraintLayout;
    this.guideline6 = guideline6;
    this.guideline7 = guideline7;
    this.historyPrabayar = historyPrabayar;
    this.layEmpty = layEmpty;
    this.rvListDownline = rvListDownline;
    this.sheetLottie = sheetLottie;
    this.shimmerFrameLayout = shimmerFrameLayout;
    this.textView28 = textView28;
    this.textView29 = textView29;
    this.txvKodeDownline = txvKodeDownline;
  }

  /**
   * Narrows the View return type of the ViewBinding contract to NestedScrollView, so callers need
   * no cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and does not attach, so the root's XML layout parameters are not resolved
   * against any container.
   */
  @NonNull
  public static FragmentDownlineListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDownlineListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the inflater returns the layout's own root rather than the
    // parent; a non-null parent still lets it build layout parameters for that root.
    View root = inflater.inflate(R.layout.fragment_downline_list, parent, false);
    // Attaching is done here by hand instead; passing attachToParent true with a null parent
    // throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the fifteen children in the order written and stops at the first whose lookup returns
   * null. For example, if btnCopy and btnShare are found but btnShowMore is not, id is left
   * holding the btnShowMore id and the remaining twelve views are never searched.
   */
  @NonNull
  public static FragmentDownlineListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnCopy;
      ImageButton btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.btnShare;
      ImageButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btnShowMore;
      Button btnShowMore = ViewBindings.findChildViewById(rootView, id);
      if (btnShowMore == null) {
        break missingId;
      }

      id = R.id.cardView3;
      CardView cardView3 = ViewBindings.findChildViewById(rootView, id);
      if (cardView3 == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.guideline6;
      Guideline guideline6 = ViewBindings.findChildViewById(rootView, id);
      if (guideline6 == null) {
        break missingId;
      }

      id = R.id.guideline7;
      Guideline guideline7 = ViewBindings.findChildViewById(rootView, id);
      if (guideline7 == null) {
        break missingId;
      }

      id = R.id.historyPrabayar;
      CardView historyPrabayar = ViewBindings.findChildViewById(rootView, id);
      if (historyPrabayar == null) {
        break missingId;
      }

      id = R.id.layEmpty;
      CardView layEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layEmpty == null) {
        break missingId;
      }

      id = R.id.rvListDownline;
      RecyclerView rvListDownline = ViewBindings.findChildViewById(rootView, id);
      if (rvListDownline == null) {
        break missingId;
      }

      id = R.id.sheetLottie;
      LottieAnimationView sheetLottie = ViewBindings.findChildViewById(rootView, id);
      if (sheetLottie == null) {
        break missingId;
      }

      id = R.id.shimmerFrameLayout;
      ShimmerFrameLayout shimmerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerFrameLayout == null) {
        break missingId;
      }

      id = R.id.textView28;
      TextView textView28 = ViewBindings.findChildViewById(rootView, id);
      if (textView28 == null) {
        break missingId;
      }

      id = R.id.textView29;
      TextView textView29 = ViewBindings.findChildViewById(rootView, id);
      if (textView29 == null) {
        break missingId;
      }

      id = R.id.txvKodeDownline;
      TextView txvKodeDownline = ViewBindings.findChildViewById(rootView, id);
      if (txvKodeDownline == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the cast throws ClassCastException if the
      // root given to bind is not a NestedScrollView.
      return new FragmentDownlineListBinding((NestedScrollView) rootView, btnCopy, btnShare,
          btnShowMore, cardView3, constraintLayout, guideline6, guideline7, historyPrabayar,
          layEmpty, rvListDownline, sheetLottie, shimmerFrameLayout, textView28, textView29,
          txvKodeDownline);
    }
    // Only a break reaches this line, so id names the first missing view, and its resource name
    // goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
