/*
 * Holds typed references to the views of R.layout.fragment_sign_in: two EditText inputs with their
 * labels, a button, a progress bar, an image, a card and two more text views. The three-argument
 * inflate creates the tree and passes it to bind, and the one-argument form delegates to it with
 * no parent. bind finds each child in a fixed order and calls the private constructor only after
 * all ten are found, so every public field is non-null for the object's lifetime. getRoot returns
 * the ConstraintLayout at the top of the tree.
 */
package id.lanmerio.sp630.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import id.lanmerio.sp630.R;

@SuppressWarnings("ALL")
public final class FragmentSignInBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, as the ViewBinding interface expects.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnMasuk;

  @NonNull
  public final CardView cardViewBottom;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final EditText inputNomor;

  @NonNull
  public final EditText inputPassword;

  @NonNull
  public final TextView labelNomor;

  @NonNull
  public final TextView labelPassword;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView signGoSignup;

  @NonNull
  public final TextView signOfferSignup;

  private FragmentSignInBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnMasuk, @NonNull CardView cardViewBottom,
      @NonNull ImageView imageView, @NonNull EditText inputNomor, @NonNull EditText inputPassword,
      @NonNull TextView labelNomor, @NonNull TextView labelPassword, @NonNull ProgressBar loading,
      @NonNull TextView signGoSignup, @NonNull TextView signOfferSignup) {
    this.rootView = rootView;
    this.btnMasuk = btnMasuk;
    this.cardViewBottom = cardViewBottom;
    this.imageView = imageView;
    this.inputNomor = inputNomor;
    this.inputPassword = inputPassword;
    this.labelNomor = labelNomor;
    this.labelPassword = labelPassword;
    this.loading = loading;
    this.signGoSignup = signGoSignup;
    this.signOfferSignup = signOfferSignup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is neither attached nor given layout parameters from a container, so the caller
    // must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout's own root rather than parent; parent
    // still supplies layout parameters, and attaching is left to the addView below.
    View root = inflater.inflate(R.layout.fragment_sign_in, parent, false);
    // A null parent with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws ClassCastException if rootView is not a ConstraintLayout or if a found child's type
   * differs from its field's type.
   */
  @NonNull
  public static FragmentSignInBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view so its id can be reported.
    int id;
    missingId: {
      id = R.id.btnMasuk;
      MaterialButton btnMasuk = ViewBindings.findChildViewById(rootView, id);
      if (btnMasuk == null) {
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

      id = R.id.labelNomor;
      TextView labelNomor = ViewBindings.findChildViewById(rootView, id);
      if (labelNomor == null) {
        break missingId;
      }

      id = R.id.labelPassword;
      TextView labelPassword = ViewBindings.findChildViewById(rootView, id);
      if (labelPassword == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.sign_go_signup;
      TextView signGoSignup = ViewBindings.findChildViewById(rootView, id);
      if (signGoSignup == null) {
        break missingId;
      }

      id = R.id.sign_offer_signup;
      TextView signOfferSignup = ViewBindings.findChildViewById(rootView, id);
      if (signOfferSignup == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed.
      return new FragmentSignInBinding((ConstraintLayout) rootView, btnMasuk, cardViewBottom,
          imageView, inputNomor, inputPassword, labelNomor, labelPassword, loading, signGoSignup,
          signOfferSignup);
    }
    // id still holds the id that was being looked up when the block was left. If only
    // cardViewBottom is absent, id is R.id.cardViewBottom and the message ends with a name of the
    // form package:id/cardViewBottom.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
