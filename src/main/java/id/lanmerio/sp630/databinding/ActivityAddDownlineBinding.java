/*
 * Gives direct, non-null handles on the activity_add_downline views: two text inputs, their two
 * validation labels, a submit button and a back button. Either inflate overload inflates the
 * layout, optionally attaches it, then defers to bind. bind looks up each id under the root and
 * builds the instance only when all six are present. The binding has no behaviour of its own;
 * listeners, input reading and showing validation text are left to whoever holds it.
 */
package id.lanmerio.sp630.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.lanmerio.sp630.R;

/**
 * Binding for activity_add_downline. bind finds every view or throws, so no field is null.
 */
public final class ActivityAddDownlineBinding implements ViewBinding {
  /**
   * Typed as LinearLayout so getRoot can return the concrete layout type instead of a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnTambahReferral;

  @NonNull
  public final ImageButton iconBack;

  @NonNull
  public final EditText textNama;

  @NonNull
  public final EditText textNumberPhone;

  @NonNull
  public final TextView txvNamaValidation;

  @NonNull
  public final TextView txvNumberPhoneValidation;

  private ActivityAddDownlineBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnTambahReferral, @NonNull ImageButton iconBack, @NonNull EditText textNama,
      @NonNull EditText textNumberPhone, @NonNull TextView txvNamaValidation,
      @NonNull TextView txvNumberPhoneValidation) {
    this.rootView = rootView;
    this.btnTambahReferral = btnTambahReferral;
    this.iconBack = iconBack;
    this.textNama = textNama;
    this.textNumberPhone = textNumberPhone;
    this.txvNamaValidation = txvNamaValidation;
    this.txvNumberPhoneValidation = txvNumberPhoneValidation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddDownlineBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach; the caller decides where the root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddDownlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the result is always the layout's root. Attaching
    // is the explicit addView below.
    View root = inflater.inflate(R.layout.activity_add_downline, parent, false);
    // parent is assumed non-null whenever this flag is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddDownlineBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view so its id can be reported.
    int id;
    // Six lookups, first to last from btnTambahReferral to txvNumberPhoneValidation; only the
    // first missing one is named in the exception.
    missingId: {
      id = R.id.btnTambahReferral;
      // Matches only views below rootView. If several descendants share an id, the first match in
      // child order is returned.
      Button btnTambahReferral = ViewBindings.findChildViewById(rootView, id);
      if (btnTambahReferral == null) {
        break missingId;
      }

      id = R.id.icon_back;
      ImageButton iconBack = ViewBindings.findChildViewById(rootView, id);
      if (iconBack == null) {
        break missingId;
      }

      id = R.id.textNama;
      // The declared type only has to be a supertype of the real view, so any EditText subclass in
      // the layout binds here.
      EditText textNama = ViewBindings.findChildViewById(rootView, id);
      if (textNama == null) {
        break missingId;
      }

      id = R.id.textNumberPhone;
      EditText textNumberPhone = ViewBindings.findChildViewById(rootView, id);
      if (textNumberPhone == null) {
        break missingId;
      }

      id = R.id.txvNamaValidation;
      TextView txvNamaValidation = ViewBindings.findChildViewById(rootView, id);
      if (txvNamaValidation == null) {
        break missingId;
      }

      id = R.id.txvNumberPhoneValidation;
      TextView txvNumberPhoneValidation = ViewBindings.findChildViewById(rootView, id);
      if (txvNumberPhoneValidation == null) {
        break missingId;
      }

      // The root view must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityAddDownlineBinding((LinearLayout) rootView, btnTambahReferral, iconBack,
          textNama, textNumberPhone, txvNamaValidation, txvNumberPhoneValidation);
    }
    // id still holds the failed lookup's value here, e.g. R.id.textNama if the button and back
    // icon were found but the name field was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
