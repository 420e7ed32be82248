/*
 * Binds the views of the sheet_bottom_default layout to typed, final fields so callers can reach
 * them without repeated lookups. Either inflate overload creates the root and passes it to bind.
 * bind looks up each required child by id in a fixed order, then either builds the binding or
 * throws, naming the first id it did not find. The root itself must be a FrameLayout, and getRoot
 * returns that same instance. The private constructor sets every field once, so a binding keeps
 * pointing at the views that were present when bind ran.
 */
package id.lanmerio.sp630.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import id.lanmerio.sp630.R;

/**
 * Instances come only from bind, since the constructor is private and receives views that are
 * already null-checked.
 */
public final class SheetBottomDefaultBinding implements ViewBinding {
  /**
   * Holds the view passed to bind after it is cast to FrameLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final Guideline guideline7;

  @NonNull
  public final Guideline guideline9;

  @NonNull
  public final Button sheetBtnNo;

  @NonNull
  public final Button sheetBtnResolved;

  @NonNull
  public final Button sheetBtnYes;

  @NonNull
  public final LottieAnimationView sheetLottie;

  @NonNull
  public final LottieAnimationView sheetLottie2;

  @NonNull
  public final ConstraintLayout sheetResolved;

  @NonNull
  public final ImageView sheetResultImageStatus;

  @NonNull
  public final ConstraintLayout sheetResultLayout;

  @NonNull
  public final TextView sheetResultMessage;

  @NonNull
  public final TextView sheetResultSubMessage;

  @NonNull
  public final TextView sheetTitle;

  @NonNull
  public final ConstraintLayout sheetYesNo;

  /**
   * Only stores references; every null check has already happened in bind before this runs.
   */
  private SheetBottomDefaultBinding(@NonNull FrameLayout rootView, @NonNull Guideline guideline1,
      @NonNull Guideline guideline2, @NonNull Guideline guideline3, @NonNull Guideline guideline4,
      @NonNull Guideline guideline5, @NonNull Guideline guideline6, @NonNull Guideline guideline7,
      @NonNull Guideline guideline9, @NonNull Button sheetBtnNo, @NonNull Button sheetBtnResolved,
      @NonNull Button sheetBtnYes, @NonNull LottieAnimationView sheetLottie,
      @NonNull LottieAnimationView sheetLottie2, @NonNull ConstraintLayout sheetResolved,
      @NonNull ImageView sheetResultImageStatus, @NonNull ConstraintLayout sheetResultLayout,
      @NonNull TextView sheetResultMessage, @NonNull TextView sheetResultSubMessage,
      @NonNull TextView sheetTitle, @NonNull ConstraintLayout sheetYesNo) {
    this.rootView = rootView;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.guideline5 = guideline5;
    this.guideline6 = guideline6;
    this.guideline7 = guideline7;
    this.guideline9 = guideline9;
    this.sheetBtnNo = sheetBtnNo;
    this.sheetBtnResolved = sheetBtnResolved;
    this.sheetBtnYes = sheetBtnYes;
    this.sheetLottie = sheetLottie;
    this.sheetLottie2 = sheetLottie2;
    this.sheetResolved = sheetResolved;
    this.sheetResultImageStatus = sheetResultImageStatus;
    this.sheetResultLayout = sheetResultLayout;
    this.sheetResultMessage = sheetResultMessage;
    this.sheetResultSubMessage = sheetResultSubMessage;
    this.sheetTitle = sheetTitle;
    this.sheetYesNo = sheetYesNo;
  }

  /**
   * Returns the layout root rather than any child, so this is the view to add to a hierarchy.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attachment; with a null parent the inflater does not resolve
   * the root's XML layout params against any container.
   */
  @NonNull
  public static SheetBottomDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetBottomDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching is wanted, so the parent still supplies layout
    // params but the call returns the layout root itself, which bind needs, rather than the
    // parent.
    View root = inflater.inflate(R.layout.sheet_bottom_default, parent, false);
    // Attaching is done by hand, so parent must be non-null whenever attachToParent is true,
    // because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetBottomDefaultBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so after a failed lookup breaks out of the block, id still
    // holds the id that was not found.
    int id;
    // Any break leaves this labeled block and skips the return, falling through to the exception
    // below; reaching the return means all 20 lookups succeeded.
    missingId: {
      id = R.id.guideline1;
      // findChildViewById returns null when no view with this id is found; the assignment casts to
      // Guideline, so a view of another class under this id throws ClassCastException instead.
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.guideline5;
      Guideline guideline5 = ViewBindings.findChildViewById(rootView, id);
      if (guideline5 == null) {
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

      id = R.id.guideline9;
      Guideline guideline9 = ViewBindings.findChildViewById(rootView, id);
      if (guideline9 == null) {
        break missingId;
      }

      // Lookups follow field order, so when several views are absent the exception reports the
      // earliest; with both sheetBtnNo and sheetTitle missing, it names sheetBtnNo.
      id = R.id.sheetBtnNo;
      Button sheetBtnNo = ViewBindings.findChildViewById(rootView, id);
      if (sheetBtnNo == null) {
        break missingId;
      }

      id = R.id.sheetBtnResolved;
      Button sheetBtnResolved = ViewBindings.findChildViewById(rootView, id);
      if (sheetBtnResolved == null) {
        break missingId;
      }

      id = R.id.sheetBtnYes;
      Button sheetBtnYes = ViewBindings.findChildViewById(rootView, id);
      if (sheetBtnYes == null) {
        break missingId;
      }

      id = R.id.sheetLottie;
      LottieAnimationView sheetLottie = ViewBindings.findChildViewById(rootView, id);
      if (sheetLottie == null) {
        break missingId;
      }

      id = R.id.sheetLottie2;
      LottieAnimationView sheetLottie2 = ViewBindings.findChildViewById(rootView, id);
      if (sheetLottie2 == null) {
        break missingId;
      }

      id = R.id.sheetResolved;
      ConstraintLayout sheetResolved = ViewBindings.findChildViewById(rootView, id);
      if (sheetResolved == null) {
        break missingId;
      }

      id = R.id.sheetResultImageStatus;
      ImageView sheetResultImageStatus = ViewBindings.findChildViewById(rootView, id);
      if (sheetResultImageStatus == null) {
        break missingId;
      }

      id = R.id.sheetResultLayout;
      ConstraintLayout sheetResultLayout = ViewBindings.findChildViewById(rootView, id);
      if (sheetResultLayout == null) {
        break missingId;
      }

      id = R.id.sheetResultMessage;
      TextView sheetResultMessage = ViewBindings.findChildViewById(rootView, id);
      if (sheetResultMessage == null) {
        break missingId;
      }

      id = R.id.sheetResultSubMessage;
      TextView sheetResultSubMessage = ViewBindings.findChildViewById(rootView, id);
      if (sheetResultSubMessage == null) {
        break missingId;
      }

      id = R.id.sheetTitle;
      TextView sheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (sheetTitle == null) {
        break missingId;
      }

      id = R.id.sheetYesNo;
      ConstraintLayout sheetYesNo = ViewBindings.findChildViewById(rootView, id);
      if (sheetYesNo == null) {
        break missingId;
      }

      // This cast throws ClassCastException if bind was given a root that is not a FrameLayout,
      // even when every child was found.
      return new SheetBottomDefaultBinding((FrameLayout) rootView, guideline1, guideline2,
          guideline3, guideline4, guideline5, guideline6, guideline7, guideline9, sheetBtnNo,
          sheetBtnResolved, sheetBtnYes, sheetLottie, sheetLottie2, sheetResolved,
          sheetResultImageStatus, sheetResultLayout, sheetResultMessage, sheetResultSubMessage,
          sheetTitle, sheetYesNo);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry form for the message. The local missingId does not clash with the label,
    // since Java keeps labels and variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here at bind time keeps every @NonNull field non-null for the binding's lifetime,
    // rather than leaving a null to surface on later use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
