/*
 * Binds the fifteen child views of the activity_print layout to typed final fields. The header,
 * data, serial title, serial body, footer and legal footer are EditText, so a caller can read back
 * what the user typed. Either inflate overload inflates the layout and calls bind. bind finds each
 * view by ID in declaration order and either passes them all to the private constructor or throws
 * with the name of the first one that is absent. No field is reassigned after construction, so one
 * instance stays tied to one view tree.
 */
package id.lanmerio.sp630.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class ActivityPrintBinding implements ViewBinding {
  /**
   * Same object that bind searched and getRoot returns; the ViewBinding contract exposes it only
   * through getRoot.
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

  @NonNull
  public final EditText legalFooter;

  /**
   * Typed as ConstraintLayout despite its name, matching the lookup in bind; a view of another
   * class with this ID fails that assignment with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final EditText printData;

  @NonNull
  public final EditText printFooter;

  @NonNull
  public final EditText printHeader;

  @NonNull
  public final EditText printSnBody;

  @NonNull
  public final EditText printSnTitle;

  @NonNull
  public final LottieAnimationView sheetLottie;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Called only from bind, after every lookup has returned a non-null view.
   */
  private ActivityPrintBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnPrint,
      @NonNull CardView cardViewBottom, @NonNull ImageButton iconBack,
      @NonNull ImageButton iconBluetooth, @NonNull ConstraintLayout layLoad,
      @NonNull EditText legalFooter, @NonNull ConstraintLayout linearLayout,
      @NonNull EditText printData, @NonNull EditText printFooter, @NonNull EditText printHeader,
      @NonNull EditText printSnBody, @NonNull EditText printSnTitle,
      @NonNull LottieAnimationView sheetLottie, @NonNull TextView textView8,
      @NonNull Toolbar toolbar) {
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
  public static ActivityPrintBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller gets a detached root without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout root itself. The parent, if
    // given, only supplies layout params, and the attachment is done separately below.
    View root = inflater.inflate(R.layout.activity_print, parent, false);
    // If attachToParent is true, parent must not be null, because addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrintBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported by name.
    int id;
    // Each null result jumps past the return to the throw, and id keeps the last ID tried. If both
    // print_data and toolbar are absent, the error names print_data, because it is checked first.
    missingId: {
      id = R.id.btnPrint;
      // The lookup covers the descendants of rootView, not rootView itself. The generic result is
      // cast on assignment, so an ID bound to a different view class throws ClassCastException
      // rather than reaching the missing-view report.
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
      EditText legalFooter = ViewBindings.findChildViewById(rootView, id);
      if (legalFooter == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      ConstraintLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.print_data;
      EditText printData = ViewBindings.findChildViewById(rootView, id);
      if (printData == null) {
        break missingId;
      }

      id = R.id.print_footer;
      EditText printFooter = ViewBindings.findChildViewById(rootView, id);
      if (printFooter == null) {
        break missingId;
      }

      id = R.id.print_header;
      EditText printHeader = ViewBindings.findChildViewById(rootView, id);
      if (printHeader == null) {
        break missingId;
      }

      id = R.id.print_sn_body;
      EditText printSnBody = ViewBindings.findChildViewById(rootView, id);
      if (printSnBody == null) {
        break missingId;
      }

      id = R.id.print_sn_title;
      EditText printSnTitle = ViewBindings.findChildViewById(rootView, id);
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

      // Cast here, after all lookups pass, so a root that is not a ConstraintLayout throws
      // ClassCastException instead of a missing-view error.
      return new ActivityPrintBinding((ConstraintLayout) rootView, btnPrint, cardViewBottom,
          iconBack, iconBluetooth, layLoad, legalFooter, linearLayout, printData, printFooter,
          printHeader, printSnBody, printSnTitle, sheetLottie, textView8, toolbar);
    }
    // Maps the int ID to its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
