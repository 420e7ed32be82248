/*
 * Gives typed access to the views of the fragment_downline_penarikan layout, whose root is a
 * NestedScrollView. Both inflate overloads create the tree and pass its root to bind, and bind can
 * also be called on a tree inflated elsewhere. bind resolves thirteen child views by id in a fixed
 * order and builds the binding only when none is missing; otherwise it throws, naming the first
 * absent id. Fields are final and set once by the private constructor, so the bound views never
 * change after binding.
 */
package id.lanmerio.sp630.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class FragmentDownlinePenarikanBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object bind received, cast to NestedScrollView, and it is
   * never itself searched for as a child.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnShowMore;

  @NonNull
  public final CardView cardView3;

  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * guideline6 and guideline7 are required like every other child; bind throws if either is absent
   * from the layout.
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
  public final RecyclerView rvListPenarikan;

  @NonNull
  public final LottieAnimationView sheetLottie;

  @NonNull
  public final ShimmerFrameLayout shimmerFrameLayout;

  @NonNull
  public final TextView textView28;

  @NonNull
  public final TextView txvKodeDownline;

  @NonNull
  public final TextView txvKomisi;

  /**
   * Private, so instances exist only through bind, which has already ruled out null for each
   * argument.
   */
  private FragmentDownlinePenarikanBinding(@NonNull NestedScrollView rootView,
      @NonNull Button btnShowMore, @NonNull CardView cardView3,
      @NonNull ConstraintLayout constraintLayout, @NonNull Guideline guideline6,
      @NonNull Guideline guideline7, @NonNull CardView historyPrabayar, @NonNull CardView layEmpty,
      @NonNull RecyclerView rvListPenarikan, @NonNull LottieAnimationView sheetLottie,
      @NonNull ShimmerFrameLayout shimmerFrameLayout, @NonNull TextView textView28,
      @NonNull TextView txvKodeDownline, @NonNull TextView txvKomisi) {
    this.rootView = rootView;
    this.btnShowMore = btnShowMore;
    this.cardView3 = cardView3;
    this.constraintLayout = constraintLayout;
    this.guideline6 = guideline6;
    this.guideline7 = guideline7;
    this.historyPrabayar = historyPrabayar;
    this.layEmpty = layEmpty;
    this.rvListPenarikan = rvListPenarikan;
    this.sheetLottie = sheetLottie;
    this.shimmerFrameLayout = shimmerFrameLayout;
    this.textView28 = textView28;
    this.txvKodeDownline = txvKodeDownline;
    this.txvKomisi = txvKomisi;
  }

  /**
   * Returns the NestedScrollView type rather than plain View, so callers can use its scrolling API
   * without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument inflate with no parent and no attaching.
   */
  @NonNull
  public static FragmentDownlinePenarikanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDownlinePenarikanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; a non-null parent only supplies layout parameters for the
    // new root, and the inflated root, not the parent, is returned.
    View root = inflater.inflate(R.layout.fragment_downline_penarikan, parent, false);
    // The attach happens by hand after inflating; attachToParent true needs a non-null parent,
    // otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the thirteen lookups in the order written, and the first null result breaks out with id
   * still set to that view. If only txvKomisi is absent, all twelve earlier lookups succeed and
   * the message names txvKomisi; if cardView3 and txvKomisi are both absent, only cardView3 is
   * reported.
   */
  @NonNull
  public static FragmentDownlinePenarikanBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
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

      id = R.id.rvListPenarikan;
      RecyclerView rvListPenarikan = ViewBindings.findChildViewById(rootView, id);
      if (rvListPenarikan == null) {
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

      id = R.id.txvKodeDownline;
      TextView txvKodeDownline = ViewBindings.findChildViewById(rootView, id);
      if (txvKodeDownline == null) {
        break missingId;
      }

      id = R.id.txvKomisi;
      TextView txvKomisi = ViewBindings.findChildViewById(rootView, id);
      if (txvKomisi == null) {
        break missingId;
      }

      // Reached only if every lookup found its view; a root that is not a NestedScrollView fails
      // here with ClassCastException rather than with the missing-view message.
      return new FragmentDownlinePenarikanBinding((NestedScrollView) rootView, btnShowMore,
          cardView3, constraintLayout, guideline6, guideline7, historyPrabayar, layEmpty,
          rvListPenarikan, sheetLottie, shimmerFrameLayout, textView28, txvKodeDownline,
          txvKomisi);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
