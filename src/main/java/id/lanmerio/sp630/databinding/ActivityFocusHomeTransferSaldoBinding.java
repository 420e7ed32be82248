/*
 * Binds the views of the activity_focus_home_transfer_saldo layout to typed final fields so
 * callers reach each view without looking it up by id. Either inflate overload inflates the layout
 * and hands the root to bind. bind finds every required child by id and passes them all to the
 * private constructor. If any child is absent, bind throws a NullPointerException naming the first
 * missing id instead of returning a partly filled binding. The root is cast to LinearLayout, so
 * the layout's top element must be one.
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
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import id.lanmerio.sp630.R;

/**
 * Every field is set once in the constructor and never reassigned, so one instance keeps referring
 * to the same view tree for its whole life.
 */
public final class ActivityFocusHomeTransferSaldoBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the very view object passed to bind, cast
   * to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSendTransferSaldo;

  @NonNull
  public final CardView cardView5;

  @NonNull
  public final RecyclerView containerNominalTransferSaldo;

  /**
   * Guidelines draw nothing, yet bind still treats them as required, so removing one from the
   * layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline10;

  @NonNull
  public final Guideline guideline11;

  @NonNull
  public final Guideline guideline12;

  @NonNull
  public final Guideline guideline9;

  @NonNull
  public final ImageButton iconBack;

  @NonNull
  public final ImageButton iconRefresh;

  @NonNull
  public final CardView layCariProductPascabayar;

  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final ShimmerFrameLayout loading;

  @NonNull
  public final EditText textNoHandphonePenerima;

  @NonNull
  public final EditText textNominal;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView22;

  @NonNull
  public final TextView titleBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txvNoHandphonePenerimaValidation;

  @NonNull
  public final TextView txvNoPengisian2;

  @NonNull
  public final TextView txvNominalValidation;

  @NonNull
  public final TextView txvSaldo;

  /**
   * Reached only from bind after every lookup has returned a non-null view, so each argument is
   * non-null as the annotations state.
   */
  private ActivityFocusHomeTransferSaldoBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSendTransferSaldo, @NonNull CardView cardView5,
      @NonNull RecyclerView containerNominalTransferSaldo, @NonNull Guideline guideline10,
      @NonNull Guideline guideline11, @NonNull Guideline guideline12, @NonNull Guideline guideline9,
      @NonNull ImageButton iconBack, @NonNull ImageButton iconRefresh,
      @NonNull CardView layCariProductPascabayar, @NonNull ConstraintLayout linearLayout,
      @NonNull ShimmerFrameLayout loading, @NonNull EditText textNoHandphonePenerima,
      @NonNull EditText textNominal, @NonNull TextView textView11, @NonNull TextView textView22,
      @NonNull TextView titleBar, @NonNull Toolbar toolbar,
      @NonNull TextView txvNoHandphonePenerimaValidation, @NonNull TextView txvNoPengisian2,
      @NonNull TextView txvNominalValidation, @NonNull TextView txvSaldo) {
    this.rootView = rootView;
    this.btnSendTransferSaldo = btnSendTransferSaldo;
    this.cardView5 = cardView5;
    this.containerNominalTransferSaldo = containerNominalTransferSaldo;
    this.guideline10 = guideline10;
    this.guideline11 = guideline11;
    this.guideline12 = guideline12;
    this.guideline9 = guideline9;
    this.iconBack = iconBack;
    this.iconRefresh = iconRefresh;
    this.layCariProductPascabayar = layCariProductPascabayar;
    this.linearLayout = linearLayout;
    this.loading = loading;
    this.textNoHandphonePenerima = textNoHandphonePenerima;
    this.textNominal = textNominal;
    this.textView11 = textView11;
    this.textView22 = textView22;
    this.titleBar = titleBar;
    this.toolbar = toolbar;
    this.txvNoHandphonePenerimaValidation = txvNoHandphonePenerimaValidation;
    this.txvNoPengisian2 = txvNoPengisian2;
    this.txvNominalValidation = txvNominalValidation;
    this.txvSaldo = txvSaldo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFocusHomeTransferSaldoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is not attached and no parent supplies layout
    // params while inflating.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFocusHomeTransferSaldoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand afterwards, because inflating
    // with true would return the parent rather than the layout root, and bind would then search
    // and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_focus_home_transfer_saldo, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFocusHomeTransferSaldoBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Inside the labelled block the only normal exit is the return statement, so the code after
    // the block runs only after a break, with id still holding the id that failed.
    missingId: {
      id = R.id.btnSendTransferSaldo;
      // ViewBindings.findChildViewById searches the children of rootView rather than rootView
      // itself, returning null when no child has the id.
      Button btnSendTransferSaldo = ViewBindings.findChildViewById(rootView, id);
      if (btnSendTransferSaldo == null) {
        break missingId;
      }

      id = R.id.cardView5;
      CardView cardView5 = ViewBindings.findChildViewById(rootView, id);
      if (cardView5 == null) {
        break missingId;
      }

      id = R.id.containerNominalTransferSaldo;
      RecyclerView containerNominalTransferSaldo = ViewBindings.findChildViewById(rootView, id);
      if (containerNominalTransferSaldo == null) {
        break missingId;
      }

      id = R.id.guideline10;
      Guideline guideline10 = ViewBindings.findChildViewById(rootView, id);
      if (guideline10 == null) {
        break missingId;
      }

      id = R.id.guideline11;
      Guideline guideline11 = ViewBindings.findChildViewById(rootView, id);
      if (guideline11 == null) {
        break missingId;
      }

      id = R.id.guideline12;
      Guideline guideline12 = ViewBindings.findChildViewById(rootView, id);
      if (guideline12 == null) {
        break missingId;
      }

      id = R.id.guideline9;
      Guideline guideline9 = ViewBindings.findChildViewById(rootView, id);
      if (guideline9 == null) {
        break missingId;
      }

      id = R.id.icon_back;
      ImageButton iconBack = ViewBindings.findChildViewById(rootView, id);
      if (iconBack == null) {
        break missingId;
      }

      id = R.id.icon_refresh;
      ImageButton iconRefresh = ViewBindings.findChildViewById(rootView, id);
      if (iconRefresh == null) {
        break missingId;
      }

      id = R.id.layCariProductPascabayar;
      CardView layCariProductPascabayar = ViewBindings.findChildViewById(rootView, id);
      if (layCariProductPascabayar == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      // The field is named linearLayout but holds a ConstraintLayout; the type declared here is
      // the one the view must have.
      ConstraintLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.loading;
      ShimmerFrameLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.textNoHandphonePenerima;
      EditText textNoHandphonePenerima = ViewBindings.findChildViewById(rootView, id);
      if (textNoHandphonePenerima == null) {
        break missingId;
      }

      id = R.id.textNominal;
      EditText textNominal = ViewBindings.findChildViewById(rootView, id);
      if (textNominal == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView22;
      TextView textView22 = ViewBindings.findChildViewById(rootView, id);
      if (textView22 == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TextView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txvNoHandphonePenerimaValidation;
      TextView txvNoHandphonePenerimaValidation = ViewBindings.findChildViewById(rootView, id);
      if (txvNoHandphonePenerimaValidation == null) {
        break missingId;
      }

      id = R.id.txvNoPengisian2;
      TextView txvNoPengisian2 = ViewBindings.findChildViewById(rootView, id);
      if (txvNoPengisian2 == null) {
        break missingId;
      }

      id = R.id.txvNominalValidation;
      TextView txvNominalValidation = ViewBindings.findChildViewById(rootView, id);
      if (txvNominalValidation == null) {
        break missingId;
      }

      id = R.id.txvSaldo;
      TextView txvSaldo = ViewBindings.findChildViewById(rootView, id);
      if (txvSaldo == null) {
        break missingId;
      }

      // The cast assumes rootView is the layout's top LinearLayout; any other view type makes the
      // cast throw a ClassCastException even when all children were found.
      return new ActivityFocusHomeTransferSaldoBinding((LinearLayout) rootView,
          btnSendTransferSaldo, cardView5, containerNominalTransferSaldo, guideline10, guideline11,
          guideline12, guideline9, iconBack, iconRefresh, layCariProductPascabayar, linearLayout,
          loading, textNoHandphonePenerima, textNominal, textView11, textView22, titleBar, toolbar,
          txvNoHandphonePenerimaValidation, txvNoPengisian2, txvNominalValidation, txvSaldo);
    }
    // Turns the numeric id into its full resource name (package, type and entry), so the message
    // names the view rather than an opaque integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException carrying the resource name, for example for icon_back when
    // that button is absent from the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
