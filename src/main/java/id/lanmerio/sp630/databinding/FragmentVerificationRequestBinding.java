/*
 * Holds typed, non-null references to the views of the fragment_verification_request layout, so a
 * screen can reach them without repeated lookups. The inflate overloads turn the layout into a
 * view tree and hand its root to bind. bind finds 29 named children under that root and passes
 * them, with the root cast to ConstraintLayout, to the private constructor. If any child is
 * absent, bind throws instead of returning a partly filled object, so every public field is set
 * once an instance exists. The fields are final, so a binding stays tied to the one tree it was
 * built from, and getRoot returns that tree's top view.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import id.lanmerio.sp630.R;

/**
 * Instances come only from the static bind method, because the constructor is private; inflate is
 * a convenience that creates the views first.
 */
public final class FragmentVerificationRequestBinding implements ViewBinding {
  /**
   * The layout's top view, kept as ConstraintLayout because bind casts the root it is given to
   * that type; it is not looked up by ID like the fields below.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnRequestVerifikasi;

  @NonNull
  public final CardView cardFotoDokumen;

  @NonNull
  public final CardView cardFotoKTP;

  @NonNull
  public final CardView cardFotoSelfie;

  @NonNull
  public final CardView cardNamaIbu;

  @NonNull
  public final CardView cardNik;

  @NonNull
  public final CardView cardView8;

  @NonNull
  public final CardView cardView9;

  /**
   * The four guidelines are looked up and required like visible views, so removing one from the
   * layout makes bind throw even though a Guideline draws nothing.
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
  public final ImageView imageView11;

  @NonNull
  public final ImageView imvCameraDokumen;

  @NonNull
  public final ImageView imvCameraSelfie;

  @NonNull
  public final ImageView imvDocumen;

  @NonNull
  public final ImageView imvKTP;

  @NonNull
  public final ImageView imvSelfie;

  @NonNull
  public final TextView labelIbu;

  @NonNull
  public final TextView labelNik;

  @NonNull
  public final TextView textView34;

  @NonNull
  public final TextView textView37;

  @NonNull
  public final TextView textView43;

  @NonNull
  public final TextView txvDokumen;

  @NonNull
  public final TextView txvFotoSelfit;

  /**
   * Declared as EditText, unlike the other txv-prefixed fields here, so callers can read and
   * change its text; bind's lookup must find an EditText at this ID.
   */
  @NonNull
  public final EditText txvIbu;

  @NonNull
  public final TextView txvNamaIbuValidation;

  @NonNull
  public final EditText txvNik;

  @NonNull
  public final TextView txvNikValidation;

  private FragmentVerificationRequestBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnRequestVerifikasi, @NonNull CardView cardFotoDokumen,
      @NonNull CardView cardFotoKTP, @NonNull CardView cardFotoSelfie,
      @NonNull CardView cardNamaIbu, @NonNull CardView cardNik, @NonNull CardView cardView8,
      @NonNull CardView cardView9, @NonNull Guideline guidelineCenter,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineFirstTop,
      @NonNull Guideline guidelineStart, @NonNull ImageView imageView11,
      @NonNull ImageView imvCameraDokumen, @NonNull ImageView imvCameraSelfie,
      @NonNull ImageView imvDocumen, @NonNull ImageView imvKTP, @NonNull ImageView imvSelfie,
      @NonNull TextView labelIbu, @NonNull TextView labelNik, @NonNull TextView textView34,
      @NonNull TextView textView37, @NonNull TextView textView43, @NonNull TextView txvDokumen,
      @NonNull TextView txvFotoSelfit, @NonNull EditText txvIbu,
      @NonNull TextView txvNamaIbuValidation, @NonNull EditText txvNik,
      @NonNull TextView txvNikValidation) {
    this.rootView = rootView;
    this.btnRequestVerifikasi = btnRequestVerifikasi;
    this.cardFotoDokumen = cardFotoDokumen;
    this.cardFotoKTP = cardFotoKTP;
    this.cardFotoSelfie = cardFotoSelfie;
    this.cardNamaIbu = cardNamaIbu;
    this.cardNik = cardNik;
    this.cardView8 = cardView8;
    this.cardView9 = cardView9;
    this.guidelineCenter = guidelineCenter;
    this.guidelineEnd = guidelineEnd;
    this.guidelineFirstTop = guidelineFirstTop;
    this.guidelineStart = guidelineStart;
    this.imageView11 = imageView11;
    this.imvCameraDokumen = imvCameraDokumen;
    this.imvCameraSelfie = imvCameraSelfie;
    this.imvDocumen = imvDocumen;
    this.imvKTP = imvKTP;
    this.imvSelfie = imvSelfie;
    this.labelIbu = labelIbu;
    this.labelNik = labelNik;
    this.textView34 = textView34;
    this.textView37 = textView37;
    this.textView43 = textView43;
    this.txvDokumen = txvDokumen;
    this.txvFotoSelfit = txvFotoSelfit;
    this.txvIbu = txvIbu;
    this.txvNamaIbuValidation = txvNamaIbuValidation;
    this.txvNik = txvNik;
    this.txvNikValidation = txvNikValidation;
  }

  /**
   * Returns the same root passed to bind, typed as ConstraintLayout rather than plain View so
   * callers can use it without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so layout parameters declared on the root are not
   * applied from any container; use the three-argument form when a parent is known.
   */
  @NonNull
  public static FragmentVerificationRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly; a null parent with true throws NullPointerException.
   */
  @NonNull
  public static FragmentVerificationRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout parameters suited to parent without
    // attaching it. Attaching is then decided only by the check below, and bind always receives
    // the inflated layout root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_verification_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, and the first absent ID ends the search. For example, with only
   * imvKTP absent, the 16 lookups before it succeed, id holds R.id.imvKTP, and the exception names
   * that entry.
   */
  @NonNull
  public static FragmentVerificationRequestBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported below.
    int id;
    // A labeled block: each break jumps past the return to the error path with id still holding
    // the ID that failed, which is why id is declared outside the block.
    missingId: {
      id = R.id.btnRequestVerifikasi;
      // findChildViewById returns null when no descendant has the ID, which triggers the break; a
      // view found with the ID but of another type fails the assignment with ClassCastException
      // instead.
      MaterialButton btnRequestVerifikasi = ViewBindings.findChildViewById(rootView, id);
      if (btnRequestVerifikasi == null) {
        break missingId;
      }

      id = R.id.cardFotoDokumen;
      CardView cardFotoDokumen = ViewBindings.findChildViewById(rootView, id);
      if (cardFotoDokumen == null) {
        break missingId;
      }

      id = R.id.cardFotoKTP;
      CardView cardFotoKTP = ViewBindings.findChildViewById(rootView, id);
      if (cardFotoKTP == null) {
        break missingId;
      }

      id = R.id.cardFotoSelfie;
      CardView cardFotoSelfie = ViewBindings.findChildViewById(rootView, id);
      if (cardFotoSelfie == null) {
        break missingId;
      }

      id = R.id.cardNamaIbu;
      CardView cardNamaIbu = ViewBindings.findChildViewById(rootView, id);
      if (cardNamaIbu == null) {
        break missingId;
      }

      id = R.id.cardNik;
      CardView cardNik = ViewBindings.findChildViewById(rootView, id);
      if (cardNik == null) {
        break missingId;
      }

      id = R.id.cardView8;
      CardView cardView8 = ViewBindings.findChildViewById(rootView, id);
      if (cardView8 == null) {
        break missingId;
      }

      id = R.id.cardView9;
      CardView cardView9 = ViewBindings.findChildViewById(rootView, id);
      if (cardView9 == null) {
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

      id = R.id.imageView11;
      ImageView imageView11 = ViewBindings.findChildViewById(rootView, id);
      if (imageView11 == null) {
        break missingId;
      }

      id = R.id.imvCameraDokumen;
      ImageView imvCameraDokumen = ViewBindings.findChildViewById(rootView, id);
      if (imvCameraDokumen == null) {
        break missingId;
      }

      id = R.id.imvCameraSelfie;
      ImageView imvCameraSelfie = ViewBindings.findChildViewById(rootView, id);
      if (imvCameraSelfie == null) {
        break missingId;
      }

      id = R.id.imvDocumen;
      ImageView imvDocumen = ViewBindings.findChildViewById(rootView, id);
      if (imvDocumen == null) {
        break missingId;
      }

      id = R.id.imvKTP;
      ImageView imvKTP = ViewBindings.findChildViewById(rootView, id);
      if (imvKTP == null) {
        break missingId;
      }

      id = R.id.imvSelfie;
      ImageView imvSelfie = ViewBindings.findChildViewById(rootView, id);
      if (imvSelfie == null) {
        break missingId;
      }

      id = R.id.labelIbu;
      TextView labelIbu = ViewBindings.findChildViewById(rootView, id);
      if (labelIbu == null) {
        break missingId;
      }

      id = R.id.labelNik;
      TextView labelNik = ViewBindings.findChildViewById(rootView, id);
      if (labelNik == null) {
        break missingId;
      }

      id = R.id.textView34;
      TextView textView34 = ViewBindings.findChildViewById(rootView, id);
      if (textView34 == null) {
        break missingId;
      }

      id = R.id.textView37;
      TextView textView37 = ViewBindings.findChildViewById(rootView, id);
      if (textView37 == null) {
        break missingId;
      }

      id = R.id.textView43;
      TextView textView43 = ViewBindings.findChildViewById(rootView, id);
      if (textView43 == null) {
        break missingId;
      }

      id = R.id.txvDokumen;
      TextView txvDokumen = ViewBindings.findChildViewById(rootView, id);
      if (txvDokumen == null) {
        break missingId;
      }

      id = R.id.txvFotoSelfit;
      TextView txvFotoSelfit = ViewBindings.findChildViewById(rootView, id);
      if (txvFotoSelfit == null) {
        break missingId;
      }

      id = R.id.txvIbu;
      EditText txvIbu = ViewBindings.findChildViewById(rootView, id);
      if (txvIbu == null) {
        break missingId;
      }

      id = R.id.txvNamaIbuValidation;
      TextView txvNamaIbuValidation = ViewBindings.findChildViewById(rootView, id);
      if (txvNamaIbuValidation == null) {
        break missingId;
      }

      id = R.id.txvNik;
      EditText txvNik = ViewBindings.findChildViewById(rootView, id);
      if (txvNik == null) {
        break missingId;
      }

      id = R.id.txvNikValidation;
      TextView txvNikValidation = ViewBindings.findChildViewById(rootView, id);
      if (txvNikValidation == null) {
        break missingId;
      }

      // The cast is checked only at run time, so a root of any other type throws
      // ClassCastException here, after all lookups have passed.
      return new FragmentVerificationRequestBinding((ConstraintLayout) rootView,
          btnRequestVerifikasi, cardFotoDokumen, cardFotoKTP, cardFotoSelfie, cardNamaIbu, cardNik,
          cardView8, cardView9, guidelineCenter, guidelineEnd, guidelineFirstTop, guidelineStart,
          imageView11, imvCameraDokumen, imvCameraSelfie, imvDocumen, imvKTP, imvSelfie, labelIbu,
          labelNik, textView34, textView37, textView43, txvDokumen, txvFotoSelfit, txvIbu,
          txvNamaIbuValidation, txvNik, txvNikValidation);
    }
    // getResourceName gives the full package:type/entry name, so a message for a missing imvKTP
    // ends in id/imvKTP and is readable without mapping the integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    // This is an unchecked exception, so callers need no try block, and a binding is never
    // returned in a partial state.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
