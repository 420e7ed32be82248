/*
 * Holds typed references to nineteen views of R.layout.fragment_sign_up: five EditText inputs,
 * eleven TextViews, a button, an image and a card, under a ConstraintLayout root. inflate builds
 * the tree under an optional parent and hands it to bind. bind looks up every child and builds the
 * object through the private constructor only when none is missing. Unlike the sign-in binding
 * there is no progress bar, and five of the TextViews have ids ending in Validation, each separate
 * from the label beside it. All fields are final and set once, so an instance always reflects the
 * one tree it was bound to.
 */
package id.lanmerio.sp630.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import id.lanmerio.sp630.R;

/**
 * Created only by bind, because the constructor is private; the object keeps nothing beyond the
 * view references.
 */
@SuppressWarnings("ALL")
public final class FragmentSignUpBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as MaterialButton, so a plain Button at btnDaftar in the layout would fail the cast in
   * bind.
   */
  @NonNull
  public final MaterialButton btnDaftar;

  @NonNull
  public final CardView cardViewBottom;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final EditText inputNama;

  @NonNull
  public final EditText inputNomor;

  @NonNull
  public final EditText inputPassword;

  @NonNull
  public final EditText inputReferredBy;

  @NonNull
  public final EditText inputRepeatPassword;

  @NonNull
  public final TextView labelAggree;

  @NonNull
  public final TextView labelNama;

  /**
   * A separate TextView from labelNama with its own id; both must exist for bind to succeed.
   */
  @NonNull
  public final TextView labelNamaValidation;

  @NonNull
  public final TextView labelNomorValidation;

  /**
   * The id here is labelNumber, while the validation id beside it is labelNomorValidation. The two
   * stems differ, so code that looks these up by name must use each exactly as written.
   */
  @NonNull
  public final TextView labelNumber;

  @NonNull
  public final TextView labelPassword;

  @NonNull
  public final TextView labelPasswordValidation;

  @NonNull
  public final TextView labelReferredBy;

  @NonNull
  public final TextView labelReferredByValidation;

  @NonNull
  public final TextView labelRepeatPassword;

  @NonNull
  public final TextView labelRepeatPasswordValidation;

  /**
   * Takes the views in the same order bind finds them; bind has already checked that every
   * argument is non-null.
   */
  private FragmentSignUpBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnDaftar, @NonNull CardView cardViewBottom,
      @NonNull ImageView imageView, @NonNull EditText inputNama, @NonNull EditText inputNomor,
      @NonNull EditText inputPassword, @NonNull EditText inputReferredBy,
      @NonNull EditText inputRepeatPassword, @NonNull TextView labelAggree,
      @NonNull TextView labelNama, @NonNull TextView labelNamaValidation,
      @NonNull TextView labelNomorValidation, @NonNull TextView labelNumber,
      @NonNull TextView labelPassword, @NonNull TextView labelPasswordValidation,
      @NonNull TextView labelReferredBy, @NonNull TextView labelReferredByValidation,
      @NonNull TextView labelRepeatPassword, @NonNull TextView labelRepeatPasswordValidation) {
    this.rootView = rootView;
    this.btnDaftar = btnDaftar;
    this.cardViewBottom = cardViewBottom;
    this.imageView = imageView;
    this.inputNama = inputNama;
    this.inputNomor = inputNomor;
    this.inputPassword = inputPassword;
    this.inputReferredBy = inputReferredBy;
    this.inputRepeatPassword = inputRepeatPassword;
    this.labelAggree = labelAggree;
    this.labelNama = labelNama;
    this.labelNamaValidation = labelNamaValidation;
    this.labelNomorValidation = labelNomorValidation;
    this.labelNumber = labelNumber;
    this.labelPassword = labelPassword;
    this.labelPasswordValidation = labelPasswordValidation;
    this.labelReferredBy = labelReferredBy;
    this.labelReferredByValidation = labelReferredByValidation;
    this.labelRepeatPassword = labelRepeatPassword;
    this.labelRepeatPasswordValidation = labelRepeatPasswordValidation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is unattached and gets no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root itself, while still letting parent, when given,
    // supply layout parameters; attaching happens only through addView below.
    View root = inflater.inflate(R.layout.fragment_sign_up, parent, false);
    // attachToParent true requires a non-null parent, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout for the final cast, and each child found must match its
   * field's type; otherwise a ClassCastException is thrown.
   */
  @NonNull
  public static FragmentSignUpBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view so its id can be reported.
    int id;
    missingId: {
      // Views are looked up in the constructor's parameter order, and only the first absent one is
      // reported. A tree missing several of the nineteen ids therefore needs several calls to
      // reveal them all.
      id = R.id.btnDaftar;
      MaterialButton btnDaftar = ViewBindings.findChildViewById(rootView, id);
      if (btnDaftar == null) {
        break missingId;
      }

      id = R.id.cardViewBottom;
      CardView cardViewBottom = ViewBindings.findChildViewById(rootView, id);
      if (cardViewBottom == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.inputNama;
      EditText inputNama = ViewBindings.findChildViewById(rootView, id);
      if (inputNama == null) {
        break missingId;
      }

      id = R.id.inputNomor;
      EditText inputNomor = ViewBindings.findChildViewById(rootView, id);
      if (inputNomor == null) {
        break missingId;
      }

      id = R.id.inputPassword;
      EditText inputPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputPassword == null) {
        break missingId;
      }

      id = R.id.inputReferredBy;
      EditText inputReferredBy = ViewBindings.findChildViewById(rootView, id);
      if (inputReferredBy == null) {
        break missingId;
      }

      id = R.id.inputRepeatPassword;
      EditText inputRepeatPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputRepeatPassword == null) {
        break missingId;
      }

      id = R.id.labelAggree;
      TextView labelAggree = ViewBindings.findChildViewById(rootView, id);
      if (labelAggree == null) {
        break missingId;
      }

      id = R.id.labelNama;
      TextView labelNama = ViewBindings.findChildViewById(rootView, id);
      if (labelNama == null) {
        break missingId;
      }

      id = R.id.labelNamaValidation;
      TextView labelNamaValidation = ViewBindings.findChildViewById(rootView, id);
      if (labelNamaValidation == null) {
        break missingId;
      }

      id = R.id.labelNomorValidation;
      TextView labelNomorValidation = ViewBindings.findChildViewById(rootView, id);
      if (labelNomorValidation == null) {
        break missingId;
      }

      id = R.id.labelNumber;
      TextView labelNumber = ViewBindings.findChildViewById(rootView, id);
      if (labelNumber == null) {
        break missingId;
      }

      id = R.id.labelPassword;
      TextView labelPassword = ViewBindings.findChildViewById(rootView, id);
      if (labelPassword == null) {
        break missingId;
      }

      id = R.id.labelPasswordValidation;
      TextView labelPasswordValidation = ViewBindings.findChildViewById(rootView, id);
      if (labelPasswordValidation == null) {
        break missingId;
      }

      id = R.id.labelReferredBy;
      TextView labelReferredBy = ViewBindings.findChildViewById(rootView, id);
      if (labelReferredBy == null) {
        break missingId;
      }

      id = R.id.labelReferredByValidation;
      TextView labelReferredByValidation = ViewBindings.findChildViewById(rootView, id);
      if (labelReferredByValidation == null) {
        break missingId;
      }

      id = R.id.labelRepeatPassword;
      TextView labelRepeatPassword = ViewBindings.findChildViewById(rootView, id);
      if (labelRepeatPassword == null) {
        break missingId;
      }

      id = R.id.labelRepeatPasswordValidation;
      TextView labelRepeatPasswordValidation = ViewBindings.findChildViewById(rootView, id);
      if (labelRepeatPasswordValidation == null) {
        break missingId;
      }

      // Reached only when every one of the nineteen lookups returned a view.
      return new FragmentSignUpBinding((ConstraintLayout) rootView, btnDaftar, cardViewBottom,
          imageView, inputNama, inputNomor, inputPassword, inputReferredBy, inputRepeatPassword,
          labelAggree, labelNama, labelNamaValidation, labelNomorValidation, labelNumber,
          labelPassword, labelPasswordValidation, labelReferredBy, labelReferredByValidation,
          labelRepeatPassword, labelRepeatPasswordValidation);
    }
    // id is the id whose lookup failed. If, say, inputReferredBy is the first absent view, id
    // equals R.id.inputReferredBy and the message ends in package:id/inputReferredBy.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException rather than a null result, so callers never
    // receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
