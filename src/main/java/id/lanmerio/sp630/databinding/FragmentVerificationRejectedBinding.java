/*
 * Holds typed references to seven children of R.layout.fragment_verification_rejected: a
 * LottieAnimationView, a MaterialButton, a CardView and four Guidelines under a ConstraintLayout
 * root. Callers either inflate the layout through inflate, which passes the tree to bind, or call
 * bind on a tree they already have. bind checks the ids one after another and only then constructs
 * the object, so none of the public fields can be null. The first missing id ends the search with
 * a NullPointerException naming it.
 */
package id.lanmerio.sp630.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

import id.lanmerio.sp630.R;

@SuppressWarnings("ALL")
public final class FragmentVerificationRejectedBinding implements ViewBinding {
  /**
   * Returned by getRoot; the other fields are children found beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final MaterialButton btnKembali;

  @NonNull
  public final CardView cardView11;

  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineFirstTop;

  @NonNull
  public final Guideline guidelineStart;

  private FragmentVerificationRejectedBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull MaterialButton btnKembali,
      @NonNull CardView cardView11, @NonNull Guideline guidelineCenter,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineFirstTop,
      @NonNull Guideline guidelineStart) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.btnKembali = btnKembali;
    this.cardView11 = cardView11;
    this.guidelineCenter = guidelineCenter;
    this.guidelineEnd = guidelineEnd;
    this.guidelineFirstTop = guidelineFirstTop;
    this.guidelineStart = guidelineStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerificationRejectedBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerificationRejectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the inflated root; parent, if present, only supplies layout
    // parameters, and addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_verification_rejected, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with ClassCastException if rootView is not a ConstraintLayout or a child's type differs
   * from its field, such as a plain Button at btn_kembali.
   */
  @NonNull
  public static FragmentVerificationRejectedBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view so its id can be reported.
    int id;
    missingId: {
      // Lookups follow the order of the constructor parameters, and only the first absent view is
      // reported per call.
      id = R.id.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.btn_kembali;
      MaterialButton btnKembali = ViewBindings.findChildViewById(rootView, id);
      if (btnKembali == null) {
        break missingId;
      }

      id = R.id.cardView11;
      CardView cardView11 = ViewBindings.findChildViewById(rootView, id);
      if (cardView11 == null) {
        break missingId;
      }

      id = R.id.guidelineCenter;
      Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenter == null) {
        break missingId;
      }

      id = R.id.guidelineEnd;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guidelineFirstTop;
      Guideline guidelineFirstTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineFirstTop == null) {
        break missingId;
      }

      id = R.id.guidelineStart;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      return new FragmentVerificationRejectedBinding((ConstraintLayout) rootView, animationView,
          btnKembali, cardView11, guidelineCenter, guidelineEnd, guidelineFirstTop, guidelineStart);
    }
    // If animationView and btn_kembali exist but cardView11 does not, id is R.id.cardView11 and
    // the message ends in package:id/cardView11.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
