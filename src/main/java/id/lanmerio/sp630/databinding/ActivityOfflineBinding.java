/*
 * Holds typed references to the twelve child views of the activity_offline layout, so callers need
 * not look each one up again. Either inflate overload inflates the layout and passes the root to
 * bind, or a caller can call bind on a view that is already inflated. bind checks every required
 * child in a fixed order and either builds the instance through the private constructor or throws
 * with the name of the first ID it could not find. All fields are final and are set only by that
 * constructor, so an instance does not change after bind returns.
 */
package id.lanmerio.sp630.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

import id.lanmerio.sp630.R;

public final class ActivityOfflineBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot as the ViewBinding interface requires; bind sets it to
   * the same view it searched.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final LinearLayout btnHelpCenter;

  @NonNull
  public final MaterialButton btnKembali;

  @NonNull
  public final CardView cardView11;

  /**
   * The guidelines are looked up like any other view, so bind fails if the layout no longer has
   * one, even though they only position other views.
   */
  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineFirstTop;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final Toolbar toolbar;

  private ActivityOfflineBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull LinearLayout btnHelpCenter,
      @NonNull MaterialButton btnKembali, @NonNull CardView cardView11,
      @NonNull Guideline guidelineCenter, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineFirstTop, @NonNull Guideline guidelineStart,
      @NonNull ImageView icon, @NonNull ImageView imageView5, @NonNull TextView textView6,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.btnHelpCenter = btnHelpCenter;
    this.btnKembali = btnKembali;
    this.cardView11 = cardView11;
    this.guidelineCenter = guidelineCenter;
    this.guidelineEnd = guidelineEnd;
    this.guidelineFirstTop = guidelineFirstTop;
    this.guidelineStart = guidelineStart;
    this.icon = icon;
    this.imageView5 = imageView5;
    this.textView6 = textView6;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOfflineBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the root comes back detached and gets no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attachment is
    // always false here and done by hand below, so the value returned is the layout root, not the
    // parent.
    View root = inflater.inflate(R.layout.activity_offline, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOfflineBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block to the throw below, and id still holds the
    // ID that failed. Reaching the return means every view was found. For example, if icon and
    // toolbar are both absent, icon is checked first, so the message names icon.
    missingId: {
      id = R.id.animationView;
      // findChildViewById searches the descendants of the root, not the root itself. The
      // assignment casts to the declared type, so a view that has this ID but a different class
      // throws ClassCastException here instead of being reported as missing.
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.btnHelpCenter;
      LinearLayout btnHelpCenter = ViewBindings.findChildViewById(rootView, id);
      if (btnHelpCenter == null) {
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

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout. Any other root type fails this cast, and only
      // after all the lookups have succeeded.
      return new ActivityOfflineBinding((ConstraintLayout) rootView, animationView,
          btnHelpCenter, btnKembali, cardView11, guidelineCenter, guidelineEnd,
          guidelineFirstTop, guidelineStart, icon, imageView5, textView6, toolbar);
    }
    // Turns the numeric ID into its full resource name, with package, type and entry, so the
    // exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
