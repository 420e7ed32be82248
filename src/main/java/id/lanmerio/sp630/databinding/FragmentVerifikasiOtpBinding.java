/*
 * Gives typed references to the views of the fragment_verifikasi_otp layout: a MaterialButton, a
 * CardView, a LinearLayout, six EditText fields numbered 1 to 6, and four TextViews. inflate
 * creates the tree and calls bind, which finds each of the 13 children below the root. Only when
 * all are present does bind build the binding, with the root cast to ConstraintLayout. A missing
 * child ends in an exception naming its resource ID, so the fields are never null on a returned
 * instance.
 */
package id.lanmerio.sp630.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import id.lanmerio.sp630.R;

public final class FragmentVerifikasiOtpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnVerifyOTP;

  @NonNull
  public final CardView cardView11;

  /**
   * Typed as LinearLayout; bind requires it just like the inputs, and the six EditTexts below are
   * found by their own IDs, not through this holder.
   */
  @NonNull
  public final LinearLayout codeOtpHolder;

  /**
   * One of six EditTexts held as separate fields rather than an array, so code that treats them as
   * a sequence must list all six names in order.
   */
  @NonNull
  public final EditText editTextNumber1;

  @NonNull
  public final EditText editTextNumber2;

  @NonNull
  public final EditText editTextNumber3;

  @NonNull
  public final EditText editTextNumber4;

  @NonNull
  public final EditText editTextNumber5;

  @NonNull
  public final EditText editTextNumber6;

  @NonNull
  public final TextView labelHelp;

  @NonNull
  public final TextView labelHub;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  /**
   * Only bind calls this, after all 13 lookups succeed; the parameter order must match both the
   * assignments and the call in bind.
   */
  private FragmentVerifikasiOtpBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnVerifyOTP, @NonNull CardView cardView11,
      @NonNull LinearLayout codeOtpHolder, @NonNull EditText editTextNumber1,
      @NonNull EditText editTextNumber2, @NonNull EditText editTextNumber3,
      @NonNull EditText editTextNumber4, @NonNull EditText editTextNumber5,
      @NonNull EditText editTextNumber6, @NonNull TextView labelHelp, @NonNull TextView labelHub,
      @NonNull TextView textView, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.btnVerifyOTP = btnVerifyOTP;
    this.cardView11 = cardView11;
    this.codeOtpHolder = codeOtpHolder;
    this.editTextNumber1 = editTextNumber1;
    this.editTextNumber2 = editTextNumber2;
    this.editTextNumber3 = editTextNumber3;
    this.editTextNumber4 = editTextNumber4;
    this.editTextNumber5 = editTextNumber5;
    this.editTextNumber6 = editTextNumber6;
    this.labelHelp = labelHelp;
    this.labelHub = labelHub;
    this.textView = textView;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerifikasiOtpBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so layout parameters declared on the root are not applied from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerifikasiOtpBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so inflate returns the layout's own
    // root, which is what bind expects; attaching happens separately.
    View root = inflater.inflate(R.layout.fragment_verifikasi_otp, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if parent is null here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerifikasiOtpBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported below.
    int id;
    // Breaking out skips the return and lands on the error path with id holding the failed lookup,
    // e.g. R.id.editTextNumber4 if only the fourth input is absent.
    missingId: {
      id = R.id.btnVerifyOTP;
      MaterialButton btnVerifyOTP = ViewBindings.findChildViewById(rootView, id);
      if (btnVerifyOTP == null) {
        break missingId;
      }

      id = R.id.cardView11;
      CardView cardView11 = ViewBindings.findChildViewById(rootView, id);
      if (cardView11 == null) {
        break missingId;
      }

      id = R.id.codeOtpHolder;
      LinearLayout codeOtpHolder = ViewBindings.findChildViewById(rootView, id);
      if (codeOtpHolder == null) {
        break missingId;
      }

      id = R.id.editTextNumber1;
      EditText editTextNumber1 = ViewBindings.findChildViewById(rootView, id);
      if (editTextNumber1 == null) {
        break missingId;
      }

      id = R.id.editTextNumber2;
      EditText editTextNumber2 = ViewBindings.findChildViewById(rootView, id);
      if (editTextNumber2 == null) {
        break missingId;
      }

      id = R.id.editTextNumber3;
      EditText editTextNumber3 = ViewBindings.findChildViewById(rootView, id);
      if (editTextNumber3 == null) {
        break missingId;
      }

      id = R.id.editTextNumber4;
      EditText editTextNumber4 = ViewBindings.findChildViewById(rootView, id);
      if (editTextNumber4 == null) {
        break missingId;
      }

      id = R.id.editTextNumber5;
      EditText editTextNumber5 = ViewBindings.findChildViewById(rootView, id);
      if (editTextNumber5 == null) {
        break missingId;
      }

      id = R.id.editTextNumber6;
      EditText editTextNumber6 = ViewBindings.findChildViewById(rootView, id);
      if (editTextNumber6 == null) {
        break missingId;
      }

      id = R.id.labelHelp;
      TextView labelHelp = ViewBindings.findChildViewById(rootView, id);
      if (labelHelp == null) {
        break missingId;
      }

      id = R.id.labelHub;
      TextView labelHub = ViewBindings.findChildViewById(rootView, id);
      if (labelHub == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // Casting to ConstraintLayout throws ClassCastException when bind receives a root of another
      // type.
      return new FragmentVerifikasiOtpBinding((ConstraintLayout) rootView, btnVerifyOTP, cardView11,
          codeOtpHolder, editTextNumber1, editTextNumber2, editTextNumber3, editTextNumber4,
          editTextNumber5, editTextNumber6, labelHelp, labelHub, textView, textView2);
    }
    // The name comes from the view's own resources, so the message ends in something like
    // id/labelHub rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
