/*
 * Holds typed references to the three children of R.layout.fragment_verification_accepted (a
 * LottieAnimationView, a Button and a CardView) under a ConstraintLayout root. inflate creates the
 * tree and passes it to bind. bind builds the object through the private constructor only after
 * all three lookups succeed; otherwise it throws with the missing id's name.
 */
package id.lanmerio.sp630.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import id.lanmerio.sp630.R;

@SuppressWarnings("ALL")
public final class FragmentVerificationAcceptedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  /**
   * Typed as a plain Button, so any Button subclass placed at R.id.btn_kembali, MaterialButton
   * included, binds here.
   */
  @NonNull
  public final Button btnKembali;

  @NonNull
  public final CardView cardView10;

  private FragmentVerificationAcceptedBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull Button btnKembali,
      @NonNull CardView cardView10) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.btnKembali = btnKembali;
    this.cardView10 = cardView10;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerificationAcceptedBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is unattached and has no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerificationAcceptedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_verification_accepted, parent, false);
    // Needs a non-null parent whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerificationAcceptedBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view so its id can be reported.
    int id;
    missingId: {
      id = R.id.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.btn_kembali;
      Button btnKembali = ViewBindings.findChildViewById(rootView, id);
      if (btnKembali == null) {
        break missingId;
      }

      id = R.id.cardView10;
      CardView cardView10 = ViewBindings.findChildViewById(rootView, id);
      if (cardView10 == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout.
      return new FragmentVerificationAcceptedBinding((ConstraintLayout) rootView, animationView,
          btnKembali, cardView10);
    }
    // id names the first view not found. If animationView exists but btn_kembali does not, the
    // message ends in package:id/btn_kembali.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
