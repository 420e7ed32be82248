/*
 * Binds the views of the sheet_confirm_dialog layout, whose root must be a CardView, to typed
 * final fields. The inflate overloads create the root and pass it to bind. bind looks up 16
 * required children by id, stops at the first one it cannot find, and throws with that id's
 * resource name. Only when every lookup succeeds does the private constructor store the
 * references. After that, getRoot and the public fields give direct access without further
 * searching.
 */
package id.lanmerio.sp630.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import id.lanmerio.sp630.R;

/**
 * Instances exist only through bind, because the constructor is private and expects views that are
 * already found.
 */
public final class SheetConfirmDialogBinding implements ViewBinding {
  /**
   * Typed as CardView because bind casts the root to it; a root of any other class fails that
   * cast.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnConfirmNo;

  @NonNull
  public final Button btnConfirmYes;

  @NonNull
  public final Guideline guideline22;

  @NonNull
  public final Guideline guideline23;

  @NonNull
  public final Guideline guideline24;

  @NonNull
  public final Guideline guideline25;

  @NonNull
  public final Guideline guideline34;

  @NonNull
  public final ImageView imgvStatus;

  @NonNull
  public final ConstraintLayout layInfoOrderStatus;

  /**
   * Named progress but typed LottieAnimationView, so the view under R.id.progress must be of that
   * class or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LottieAnimationView progress;

  @NonNull
  public final ConstraintLayout sheetConstraintLayout;

  @NonNull
  public final TextView subtitleConfirmAlert;

  @NonNull
  public final TextView titleConfirmAlert;

  @NonNull
  public final TextView txvResponseMessageStatus;

  @NonNull
  public final TextView txvStatusOrder;

  /**
   * Declared as plain View, so any view class carrying the id view satisfies the lookup with no
   * narrower cast.
   */
  @NonNull
  public final View view;

  private SheetConfirmDialogBinding(@NonNull CardView rootView, @NonNull Button btnConfirmNo,
      @NonNull Button btnConfirmYes, @NonNull Guideline guideline22, @NonNull Guideline guideline23,
      @NonNull Guideline guideline24, @NonNull Guideline guideline25,
      @NonNull Guideline guideline34, @NonNull ImageView imgvStatus,
      @NonNull ConstraintLayout layInfoOrderStatus, @NonNull LottieAnimationView progress,
      @NonNull ConstraintLayout sheetConstraintLayout, @NonNull TextView subtitleConfirmAlert,
      @NonNull TextView titleConfirmAlert, @NonNull TextView txvResponseMessageStatus,
      @NonNull TextView txvStatusOrder, @NonNull View view) {
    this.rootView = rootView;
    this.btnConfirmNo = btnConfirmNo;
    this.btnConfirmYes = btnConfirmYes;
    this.guideline22 = guideline22;
    this.guideline23 = guideline23;
    this.guideline24 = guideline24;
    this.guideline25 = guideline25;
    this.guideline34 = guideline34;
    this.imgvStatus = imgvStatus;
    this.layInfoOrderStatus = layInfoOrderStatus;
    this.progress = progress;
    this.sheetConstraintLayout = sheetConstraintLayout;
    this.subtitleConfirmAlert = subtitleConfirmAlert;
    this.titleConfirmAlert = titleConfirmAlert;
    this.txvResponseMessageStatus = txvResponseMessageStatus;
    this.txvStatusOrder = txvStatusOrder;
    this.view = view;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root is inflated without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the call returns the CardView root instead of the parent; when
    // attaching is requested, it happens on the next lines.
    View root = inflater.inflate(R.layout.sheet_confirm_dialog, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetConfirmDialogBinding bind(@NonNull View rootView) {
    // Set before every lookup, so after a break it identifies the view that was absent.
    int id;
    // Breaking out of this labeled block bypasses the return and leads to the exception. Lookups
    // run in field order, so with both imgvStatus and view absent the message names imgvStatus.
    missingId: {
      // The resource id uses the layout's snake_case name while the field uses camelCase, so
      // renaming the id in the XML changes the R.id constant referenced here.
      id = R.id.btn_confirm_no;
      Button btnConfirmNo = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmNo == null) {
        break missingId;
      }

      id = R.id.btn_confirm_yes;
      Button btnConfirmYes = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmYes == null) {
        break missingId;
      }

      id = R.id.guideline22;
      Guideline guideline22 = ViewBindings.findChildViewById(rootView, id);
      if (guideline22 == null) {
        break missingId;
      }

      id = R.id.guideline23;
      Guideline guideline23 = ViewBindings.findChildViewById(rootView, id);
      if (guideline23 == null) {
        break missingId;
      }

      id = R.id.guideline24;
      Guideline guideline24 = ViewBindings.findChildViewById(rootView, id);
      if (guideline24 == null) {
        break missingId;
      }

      id = R.id.guideline25;
      Guideline guideline25 = ViewBindings.findChildViewById(rootView, id);
      if (guideline25 == null) {
        break missingId;
      }

      id = R.id.guideline34;
      Guideline guideline34 = ViewBindings.findChildViewById(rootView, id);
      if (guideline34 == null) {
        break missingId;
      }

      id = R.id.imgvStatus;
      ImageView imgvStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgvStatus == null) {
        break missingId;
      }

      id = R.id.layInfoOrderStatus;
      ConstraintLayout layInfoOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (layInfoOrderStatus == null) {
        break missingId;
      }

      id = R.id.progress;
      LottieAnimationView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.sheetConstraintLayout;
      ConstraintLayout sheetConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (sheetConstraintLayout == null) {
        break missingId;
      }

      id = R.id.subtitle_confirm_alert;
      TextView subtitleConfirmAlert = ViewBindings.findChildViewById(rootView, id);
      if (subtitleConfirmAlert == null) {
        break missingId;
      }

      id = R.id.title_confirm_alert;
      TextView titleConfirmAlert = ViewBindings.findChildViewById(rootView, id);
      if (titleConfirmAlert == null) {
        break missingId;
      }

      id = R.id.txvResponseMessageStatus;
      TextView txvResponseMessageStatus = ViewBindings.findChildViewById(rootView, id);
      if (txvResponseMessageStatus == null) {
        break missingId;
      }

      id = R.id.txvStatusOrder;
      TextView txvStatusOrder = ViewBindings.findChildViewById(rootView, id);
      if (txvStatusOrder == null) {
        break missingId;
      }

      id = R.id.view;
      // Unlike the other lookups, no specific view class is required here, matching the plain View
      // field.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the supplied root is not a CardView, even when all
      // 16 children were found.
      return new SheetConfirmDialogBinding((CardView) rootView, btnConfirmNo, btnConfirmYes,
          guideline22, guideline23, guideline24, guideline25, guideline34, imgvStatus,
          layInfoOrderStatus, progress, sheetConstraintLayout, subtitleConfirmAlert,
          titleConfirmAlert, txvResponseMessageStatus, txvStatusOrder, view);
    }
    // getResourceName gives the package:type/entry name of the id that was not found; this local
    // missingId is separate from the label of the same name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than building a partial binding, keeps every @NonNull field non-null
    // for the binding's lifetime.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
