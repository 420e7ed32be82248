/*
 * Binds the fifteen child views of the activity_print_readonly layout to typed final fields. The
 * same ID names as in ActivityPrintBinding are used here, but the text fields are declared as
 * TextView, so callers can show values without an editing API. inflate inflates the layout and
 * passes its root to bind. bind looks up each child in a fixed order and either builds the
 * instance or throws with the resource name of the first ID not found. Because each field is final
 * and set only in the constructor, an instance always refers to the view tree it was bound from.
 */
package id.lanmerio.sp630.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

import id.lanmerio.sp630.R;

public final class ActivityPrintReadonlyBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind sets it to the same view whose children it
   * searched.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnPrint;

  @NonNull
  public final CardView cardViewBottom;

  @NonNull
  public final ImageButton iconBack;

  @NonNull
  public final ImageButton iconBluetooth;

  @NonNull
  public final ConstraintLayout layLoad;

  /**
   * Declared as TextView, so any view of that class or a subclass, such as an EditText, with this
   * ID satisfies bind.
   */
  @NonNull
  public final TextView legalFooter;

  /**
   * A ConstraintLayout in spite of its name; bind casts the found view to that class.
   */
  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final TextView printData;

  @NonNull
  public final TextView printFooter;

  @NonNull
  public final TextView printHeader;

  @NonNull
  public final TextView printSnBody;

  @NonNull
  public final TextView printSnTitle;

  @NonNull
  public final LottieAnimationView sheetLottie;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so the only way to build an instance is through bind, which checks every argument
   * first.
   */
  private ActivityPrintReadonlyBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnPrint, @NonNull CardView cardViewBottom,
      @NonNull ImageButton iconBack, @NonNull ImageButton iconBluetooth,
      @NonNull ConstraintLayout layLoad, @NonNull TextView legalFooter,
      @NonNull ConstraintLayout linearLayout, @NonNull TextView printData,
      @NonNull TextView printFooter, @NonNull TextView printHeader, @NonNull TextView printSnBody,
      @NonNull TextView printSnTitle, @NonNull LottieAnimationView sheetLottie,
      @NonNull TextView textView8, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnPrint = btnPrint;
    this.cardViewBottom = cardViewBottom;
    this.iconBack = iconBack;
    this.iconBluetooth = iconBluetooth;
    this.layLoad = layLoad;
    this.legalFooter = legalFooter;
    this.linearLayout = linearLayout;
    this.printData = printData;
    this.printFooter = printFooter;
    this.printHeader = printHeader;
    this.printSnBody = printSnBody;
    this.printSnTitle = printSnTitle;
    this.sheetLottie = sheetLottie;
    this.textView8 = textView8;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrintReadonlyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the root is returned detached, with no layout params taken from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrintReadonlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout root. The parent only
    // supplies layout params, and it is attached by hand below when requested.
    View root = inflater.inflate(R.layout.activity_print_readonly, parent, false);
    // Requires a non-null parent whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrintReadonlyBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported by name.
    int id;
    // Leaving the block by break skips the return and reaches the throw with id set to the failed
    // lookup. Views are checked in this order, so when several are absent, the earliest one is
    // named. For example, btnPrint is reported ahead of toolbar.
    missingId: {
      id = R.id.btnPrint;
      // findChildViewById looks only below rootView. The value is cast to the declared type on
      // assignment, so a view of the wrong class throws ClassCastException instead of being
      // reported as missing.
      MaterialButton btnPrint = ViewBindings.findChildViewById(rootView, id);
      if (btnPrint == null) {
        break missingId;
      }

      id = R.id.cardViewBottom;
      CardView cardViewBottom = ViewBindings.findChildViewById(rootView, id);
      if (cardViewBottom == null) {
        break missingId;
      }

      id = R.id.icon_back;
      ImageButton iconBack = ViewBindings.findChildViewById(rootView, id);
      if (iconBack == null) {
        break missingId;
      }

      id = R.id.icon_bluetooth;
      ImageButton iconBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (iconBluetooth == null) {
        break missingId;
      }

      id = R.id.layLoad;
      ConstraintLayout layLoad = ViewBindings.findChildViewById(rootView, id);
      if (layLoad == null) {
        break missingId;
      }

      id = R.id.legal_footer;
      TextView legalFooter = ViewBindings.findChildViewById(rootView, id);
      if (legalFooter == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      ConstraintLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.print_data;
      TextView printData = ViewBindings.findChildViewById(rootView, id);
      if (printData == null) {
        break missingId;
      }

      id = R.id.print_footer;
      TextView printFooter = ViewBindings.findChildViewById(rootView, id);
      if (printFooter == null) {
        break missingId;
      }

      id = R.id.print_header;
      TextView printHeader = ViewBindings.findChildViewById(rootView, id);
      if (printHeader == null) {
        break missingId;
      }

      id = R.id.print_sn_body;
      TextView printSnBody = ViewBindings.findChildViewById(rootView, id);
      if (printSnBody == null) {
        break missingId;
      }

      id = R.id.print_sn_title;
      TextView printSnTitle = ViewBindings.findChildViewById(rootView, id);
      if (printSnTitle == null) {
        break missingId;
      }

      id = R.id.sheetLottie;
      LottieAnimationView sheetLottie = ViewBindings.findChildViewById(rootView, id);
      if (sheetLottie == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root has to be a ConstraintLayout. This cast runs only after every child is found, so
      // a wrong root type fails here.
      return new ActivityPrintReadonlyBinding((ConstraintLayout) rootView, btnPrint, cardViewBottom,
          iconBack, iconBluetooth, layLoad, legalFooter, linearLayout, printData, printFooter,
          printHeader, printSnBody, printSnTitle, sheetLottie, textView8, toolbar);
    }
    // Converts the failing ID to its full resource name so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
