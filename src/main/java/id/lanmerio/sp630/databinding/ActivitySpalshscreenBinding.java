/*
 * Binds the activity_spalshscreen layout: an image, a Lottie animation and a version-name text,
 * all children of a ConstraintLayout root. inflate inflates the layout and passes its root to
 * bind, which finds the three views in order and either constructs the instance or throws with the
 * name of the first missing ID.
 */
package id.lanmerio.sp630.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import id.lanmerio.sp630.R;

public final class ActivitySpalshscreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LottieAnimationView sheetLottie;

  @NonNull
  public final TextView txvVersionName;

  private ActivitySpalshscreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull LottieAnimationView sheetLottie,
      @NonNull TextView txvVersionName) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.sheetLottie = sheetLottie;
    this.txvVersionName = txvVersionName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpalshscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpalshscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the layout root is returned. A given parent only supplies
    // layout params, and it must be non-null if attachToParent is true, because addView is called
    // on it.
    View root = inflater.inflate(R.layout.activity_spalshscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpalshscreenBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported by name.
    int id;
    // A missing view breaks to the throw with id still set to its ID. For example, if imageView
    // and txvVersionName are both absent, imageView is named because it is checked first.
    missingId: {
      id = R.id.imageView;
      // The lookup covers only the root's descendants, and the assignment casts to ImageView, so a
      // view of another class with this ID throws ClassCastException.
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.sheetLottie;
      LottieAnimationView sheetLottie = ViewBindings.findChildViewById(rootView, id);
      if (sheetLottie == null) {
        break missingId;
      }

      id = R.id.txvVersionName;
      TextView txvVersionName = ViewBindings.findChildViewById(rootView, id);
      if (txvVersionName == null) {
        break missingId;
      }

      // Casting the root here means a layout whose root is not a ConstraintLayout fails only after
      // all three lookups succeed.
      return new ActivitySpalshscreenBinding((ConstraintLayout) rootView, imageView, sheetLottie,
          txvVersionName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
