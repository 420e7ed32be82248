/*
 * Holds typed references to seven children of R.layout.fragment_verification_in_progress: a
 * LottieAnimationView, a MaterialButton, a CardView and four Guidelines. inflate creates the tree,
 * optionally under a parent, and hands it to bind. bind looks each id up in turn and calls the
 * private constructor only when all seven are found. The fields match those of the
 * rejected-verification binding, but each class inflates and binds its own layout.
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
public final class FragmentVerificationInProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final MaterialButton btnKembali;

  @NonNull
  public final CardView cardView11;

  /**
   * Guidelines are children in the tree like any other, so a layout missing one fails bind just as
   * a missing button would.
   */
  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineFirstTop;

  @NonNull
  public final Guideline guidelineStart;

  private FragmentVerificationInProgressBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentVerificationInProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerificationInProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only contributes layout parameters here; with false the call returns the inflated
    // root, and attaching is left to addView.
    View root = inflater.inflate(R.layout.fragment_verification_in_progress, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, and btn_kembali must hold a MaterialButton, not just any
   * Button; otherwise a ClassCastException is thrown.
   */
  @NonNull
  public static FragmentVerificationInProgressBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view so its id can be reported.
    int id;
    missingId: {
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

      // Reached only after all seven lookups returned a view.
      return new FragmentVerificationInProgressBinding((ConstraintLayout) rootView, animationView,
          btnKembali, cardView11, guidelineCenter, guidelineEnd, guidelineFirstTop, guidelineStart);
    }
    // id holds the lookup that failed. With every view present except guidelineEnd, id is
    // R.id.guidelineEnd and the message ends in package:id/guidelineEnd.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
