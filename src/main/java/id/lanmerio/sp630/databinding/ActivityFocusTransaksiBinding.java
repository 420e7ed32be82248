/*
 * Binds the views of the layout activity_focus_transaksi to typed final fields so an activity can
 * reach each one without its own lookups. The two inflate methods build the view tree and pass its
 * root to bind. bind looks up every required id beneath that root and hands the results to the
 * private constructor, which stores them once. If any id has no matching view, bind throws a
 * NullPointerException naming that id, so a binding either has every field set or is never
 * created.
 */
package id.lanmerio.sp630.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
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

import com.google.android.material.button.MaterialButton;

import id.lanmerio.sp630.R;

/**
 * Instances come only from bind, through inflate or directly, and every field is final. The object
 * therefore holds a fixed snapshot of one inflated tree, and rebinding after a new inflation needs
 * a new instance.
 */
public final class ActivityFocusTransaksiBinding implements ViewBinding {
  /**
   * The top of the inflated tree, kept private and returned by getRoot; bind casts the given root
   * to LinearLayout before storing it here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnCheck;

  @NonNull
  public final CardView cardInquiry;

  @NonNull
  public final CardView cardOperator;

  @NonNull
  public final CardView cardProduct;

  @NonNull
  public final CardView cardView4;

  @NonNull
  public final CardView cardView6;

  @NonNull
  public final View divider10;

  @NonNull
  public final View divider9;

  /**
   * The guideline fields are fetched and checked like all the others, so removing any of these ids
   * from the layout makes bind fail even if no caller reads the field.
   */
  @NonNull
  public final Guideline guideline10;

  @NonNull
  public final Guideline guideline11;

  @NonNull
  public final Guideline guideline12;

  @NonNull
  public final Guideline guideline35;

  @NonNull
  public final Guideline guideline36;

  @NonNull
  public final Guideline guideline37;

  @NonNull
  public final Guideline guideline9;

  @NonNull
  public final ImageButton iconBack;

  @NonNull
  public final ImageButton iconRefresh;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final ImageView imvIcon;

  /**
   * The imvPlaceHolde and imvPlaceHolder fields are separate ids; each name must match its R.id
   * entry exactly, so renaming one here without the layout change breaks the build.
   */
  @NonNull
  public final ImageView imvPlaceHolde2;

  @NonNull
  public final ImageView imvPlaceHolde3;

  @NonNull
  public final ImageView imvPlaceHolde4;

  @NonNull
  public final ImageView imvPlaceHolde5;

  @NonNull
  public final ImageView imvPlaceHolder;

  @NonNull
  public final ImageView imvPlaceHolder0;

  @NonNull
  public final ImageView imvPlaceHolder2;

  @NonNull
  public final ImageView imvPlaceHolder3;

  @NonNull
  public final RelativeLayout layDefaultNumber;

  @NonNull
  public final ConstraintLayout layNoPengisian;

  @NonNull
  public final RelativeLayout layPickNumber;

  /**
   * Declared as a ConstraintLayout because bind fetches R.id.linearLayout into that type; the
   * layout element must be a ConstraintLayout or a subclass, or the lookup fails with
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout linearLayout;

  /**
   * The load, load2 and loadInquirt fields are distinct CardView instances with their own ids,
   * each checked separately in bind.
   */
  @NonNull
  public final CardView load;

  @NonNull
  public final CardView load2;

  @NonNull
  public final CardView loadInquirt;

  /**
   * The one editable input among these fields; its validation text sits in
   * txvnoPengisianValidation.
   */
  @NonNull
  public final EditText noPengisian;

  @NonNull
  public final TextView productEmpty;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView44;

  @NonNull
  public final TextView textView45;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView titleBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txvDefaultNumber;

  @NonNull
  public final TextView txvNama;

  @NonNull
  public final TextView txvNamaLabel;

  @NonNull
  public final TextView txvTarifDaya;

  @NonNull
  public final TextView txvTarifDayaLabel;

  /**
   * Last field set by the constructor and last id checked in bind, so it is reported only when
   * every earlier lookup succeeded.
   */
  @NonNull
  public final TextView txvnoPengisianValidation;

  private ActivityFocusTransaksiBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnCheck, @NonNull CardView cardInquiry,
      @NonNull CardView cardOperator, @NonNull CardView cardProduct, @NonNull CardView cardView4,
      @NonNull CardView cardView6, @NonNull View divider10, @NonNull View divider9,
      @NonNull Guideline guideline10, @NonNull Guideline guideline11, @NonNull Guideline guideline12,
      @NonNull Guideline guideline35, @NonNull Guideline guideline36,
      @NonNull Guideline guideline37, @NonNull Guideline guideline9, @NonNull ImageButton iconBack,
      @NonNull ImageButton iconRefresh, @NonNull ImageView imageView10, @NonNull ImageView imageView6,
      @NonNull ImageView imageView7, @NonNull ImageView imageView8, @NonNull ImageView imvIcon,
      @NonNull ImageView imvPlaceHolde2, @NonNull ImageView imvPlaceHolde3,
      @NonNull ImageView imvPlaceHolde4, @NonNull ImageView imvPlaceHolde5,
      @NonNull ImageView imvPlaceHolder, @NonNull ImageView imvPlaceHolder0,
      @NonNull ImageView imvPlaceHolder2, @NonNull ImageView imvPlaceHolder3,
      @NonNull RelativeLayout layDefaultNumber, @NonNull ConstraintLayout layNoPengisian,
      @NonNull RelativeLayout layPickNumber, @NonNull ConstraintLayout linearLayout,
      @NonNull CardView load, @NonNull CardView load2, @NonNull CardView loadInquirt,
      @NonNull EditText noPengisian, @NonNull TextView productEmpty,
      @NonNull RecyclerView recyclerView, @NonNull Spinner spinner, @NonNull TextView textView10,
      @NonNull TextView textView44, @NonNull TextView textView45, @NonNull TextView textView9,
      @NonNull TextView titleBar, @NonNull Toolbar toolbar, @NonNull TextView txvDefaultNumber,
      @NonNull TextView txvNama, @NonNull TextView txvNamaLabel, @NonNull TextView txvTarifDaya,
      @NonNull TextView txvTarifDayaLabel, @NonNull TextView txvnoPengisianValidation) {
    // Plain assignments; the constructor does no lookups or checks of its own and trusts bind to
    // supply matching views.
    this.rootView = rootView;
    this.btnCheck = btnCheck;
    this.cardInquiry = cardInquiry;
    this.cardOperator = cardOperator;
    this.cardProduct = cardProduct;
    this.cardView4 = cardView4;
    this.cardView6 = cardView6;
    this.divider10 = divider10;
    this.divider9 = divider9;
    this.guideline10 = guideline10;
    this.guideline11 = guideline11;
    this.guideline12 = guideline12;
    this.guideline35 = guideline35;
    this.guideline36 = guideline36;
    this.guideline37 = guideline37;
    this.guideline9 = guideline9;
    this.iconBack = iconBack;
    this.iconRefresh = iconRefresh;
    this.imageView10 = imageView10;
    this.imageView6 = imageView6;
    this.imageView7 = imageView7;
    this.imageView8 = imageView8;
    this.imvIcon = imvIcon;
    this.imvPlaceHolde2 = imvPlaceHolde2;
    this.imvPlaceHolde3 = imvPlaceHolde3;
    this.imvPlaceHolde4 = imvPlaceHolde4;
    this.imvPlaceHolde5 = imvPlaceHolde5;
    this.imvPlaceHolder = imvPlaceHolder;
    this.imvPlaceHolder0 = imvPlaceHolder0;
    this.imvPlaceHolder2 = imvPlaceHolder2;
    this.imvPlaceHolder3 = imvPlaceHolder3;
    this.layDefaultNumber = layDefaultNumber;
    this.layNoPengisian = layNoPengisian;
    this.layPickNumber = layPickNumber;
    this.linearLayout = linearLayout;
    this.load = load;
    this.load2 = load2;
    this.loadInquirt = loadInquirt;
    this.noPengisian = noPengisian;
    this.productEmpty = productEmpty;
    this.recyclerView = recyclerView;
    this.spinner = spinner;
    this.textView10 = textView10;
    this.textView44 = textView44;
    this.textView45 = textView45;
    this.textView9 = textView9;
    this.titleBar = titleBar;
    this.toolbar = toolbar;
    this.txvDefaultNumber = txvDefaultNumber;
    this.txvNama = txvNama;
    this.txvNamaLabel = txvNamaLabel;
    this.txvTarifDaya = txvTarifDaya;
    this.txvTarifDayaLabel = txvTarifDayaLabel;
    this.txvnoPengisianValidation = txvnoPengisianValidation;
  }

  /**
   * Returns the stored root, the view an activity would pass to setContentView; the return type
   * narrows ViewBinding's View to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating without a parent, the form used when the tree becomes an activity's
   * content view.
   */
  @NonNull
  public static ActivityFocusTransaksiBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent LayoutInflater has no container to build layout params from, so the
    // root's own layout_ attributes are dropped.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since parent.addView is called on it
   * without a check.
   */
  @NonNull
  public static ActivityFocusTransaksiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's root rather than the parent, which is
    // the view bind expects; a non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.activity_focus_transaksi, parent, false);
    // Attaching by hand after inflation has the same effect as attachToRoot true while keeping the
    // root in hand. It happens before bind, so if bind then throws, the root is already attached
    // to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing id surfaces here as the NullPointerException thrown from bind.
    return bind(root);
  }

  /**
   * Can also wrap a tree inflated elsewhere, as long as it holds every required id and its root is
   * a LinearLayout.
   */
  @NonNull
  public static ActivityFocusTransaksiBinding bind(@NonNull View rootView) {
    // Each lookup that finds no view breaks out with its id for the error message.
    int id;
    // The labeled block lets any failed lookup leave early with a break; reaching the return
    // inside means every view was found. The first missing id in listing order is the one
    // reported, and later ids are never examined.
    missingId: {
      // id is updated before each lookup so that after a break it still holds the id whose lookup
      // returned null.
      id = R.id.btnCheck;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself. Its generic result is cast to the variable's type on assignment, so a view of
      // another class throws ClassCastException here rather than taking the missing-id path.
      MaterialButton btnCheck = ViewBindings.findChildViewById(rootView, id);
      if (btnCheck == null) {
        // Exits straight to the message code below the block, skipping all later lookups and the
        // constructor.
        break missingId;
      }

      id = R.id.cardInquiry;
      CardView cardInquiry = ViewBindings.findChildViewById(rootView, id);
      if (cardInquiry == null) {
        break missingId;
      }

      id = R.id.cardOperator;
      CardView cardOperator = ViewBindings.findChildViewById(rootView, id);
      if (cardOperator == null) {
        break missingId;
      }

      id = R.id.cardProduct;
      CardView cardProduct = ViewBindings.findChildViewById(rootView, id);
      if (cardProduct == null) {
        break missingId;
      }

      id = R.id.cardView4;
      CardView cardView4 = ViewBindings.findChildViewById(rootView, id);
      if (cardView4 == null) {
        break missingId;
      }

      id = R.id.cardView6;
      CardView cardView6 = ViewBindings.findChildViewById(rootView, id);
      if (cardView6 == null) {
        break missingId;
      }

      id = R.id.divider10;
      View divider10 = ViewBindings.findChildViewById(rootView, id);
      if (divider10 == null) {
        break missingId;
      }

      id = R.id.divider9;
      View divider9 = ViewBindings.findChildViewById(rootView, id);
      if (divider9 == null) {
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

      id = R.id.guideline35;
      Guideline guideline35 = ViewBindings.findChildViewById(rootView, id);
      if (guideline35 == null) {
        break missingId;
      }

      id = R.id.guideline36;
      Guideline guideline36 = ViewBindings.findChildViewById(rootView, id);
      if (guideline36 == null) {
        break missingId;
      }

      id = R.id.guideline37;
      Guideline guideline37 = ViewBindings.findChildViewById(rootView, id);
      if (guideline37 == null) {
        break missingId;
      }

      id = R.id.guideline9;
      Guideline guideline9 = ViewBindings.findChildViewById(rootView, id);
      if (guideline9 == null) {
        break missingId;
      }

      // The resource id is icon_back while the field is iconBack; the field name is derived from
      // the id, so the two must change together.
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

      id = R.id.imageView10;
      ImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
      if (imageView10 == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.imageView8;
      ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.imvIcon;
      ImageView imvIcon = ViewBindings.findChildViewById(rootView, id);
      if (imvIcon == null) {
        break missingId;
      }

      id = R.id.imvPlaceHolde2;
      ImageView imvPlaceHolde2 = ViewBindings.findChildViewById(rootView, id);
      if (imvPlaceHolde2 == null) {
        break missingId;
      }

      id = R.id.imvPlaceHolde3;
      ImageView imvPlaceHolde3 = ViewBindings.findChildViewById(rootView, id);
      if (imvPlaceHolde3 == null) {
        break missingId;
      }

      id = R.id.imvPlaceHolde4;
      ImageView imvPlaceHolde4 = ViewBindings.findChildViewById(rootView, id);
      if (imvPlaceHolde4 == null) {
        break missingId;
      }

      id = R.id.imvPlaceHolde5;
      ImageView imvPlaceHolde5 = ViewBindings.findChildViewById(rootView, id);
      if (imvPlaceHolde5 == null) {
        break missingId;
      }

      id = R.id.imvPlaceHolder;
      ImageView imvPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (imvPlaceHolder == null) {
        break missingId;
      }

      id = R.id.imvPlaceHolder0;
      ImageView imvPlaceHolder0 = ViewBindings.findChildViewById(rootView, id);
      if (imvPlaceHolder0 == null) {
        break missingId;
      }

      id = R.id.imvPlaceHolder2;
      ImageView imvPlaceHolder2 = ViewBindings.findChildViewById(rootView, id);
      if (imvPlaceHolder2 == null) {
        break missingId;
      }

      id = R.id.imvPlaceHolder3;
      ImageView imvPlaceHolder3 = ViewBindings.findChildViewById(rootView, id);
      if (imvPlaceHolder3 == null) {
        break missingId;
      }

      id = R.id.layDefaultNumber;
      RelativeLayout layDefaultNumber = ViewBindings.findChildViewById(rootView, id);
      if (layDefaultNumber == null) {
        break missingId;
      }

      id = R.id.layNoPengisian;
      ConstraintLayout layNoPengisian = ViewBindings.findChildViewById(rootView, id);
      if (layNoPengisian == null) {
        break missingId;
      }

      id = R.id.layPickNumber;
      RelativeLayout layPickNumber = ViewBindings.findChildViewById(rootView, id);
      if (layPickNumber == null) {
        break missingId;
      }

      // Fetched as ConstraintLayout; a LinearLayout with this id in the XML would fail this
      // assignment with ClassCastException.
      id = R.id.linearLayout;
      ConstraintLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.load;
      CardView load = ViewBindings.findChildViewById(rootView, id);
      if (load == null) {
        break missingId;
      }

      id = R.id.load2;
      CardView load2 = ViewBindings.findChildViewById(rootView, id);
      if (load2 == null) {
        break missingId;
      }

      id = R.id.loadInquirt;
      CardView loadInquirt = ViewBindings.findChildViewById(rootView, id);
      if (loadInquirt == null) {
        break missingId;
      }

      id = R.id.noPengisian;
      EditText noPengisian = ViewBindings.findChildViewById(rootView, id);
      if (noPengisian == null) {
        break missingId;
      }

      // The resource id is product_empty and the field productEmpty, the same id-to-field naming
      // seen for icon_back.
      id = R.id.product_empty;
      TextView productEmpty = ViewBindings.findChildViewById(rootView, id);
      if (productEmpty == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.spinner;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView44;
      TextView textView44 = ViewBindings.findChildViewById(rootView, id);
      if (textView44 == null) {
        break missingId;
      }

      id = R.id.textView45;
      TextView textView45 = ViewBindings.findChildViewById(rootView, id);
      if (textView45 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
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

      id = R.id.txvDefaultNumber;
      TextView txvDefaultNumber = ViewBindings.findChildViewById(rootView, id);
      if (txvDefaultNumber == null) {
        break missingId;
      }

      id = R.id.txvNama;
      TextView txvNama = ViewBindings.findChildViewById(rootView, id);
      if (txvNama == null) {
        break missingId;
      }

      id = R.id.txvNamaLabel;
      TextView txvNamaLabel = ViewBindings.findChildViewById(rootView, id);
      if (txvNamaLabel == null) {
        break missingId;
      }

      id = R.id.txvTarifDaya;
      TextView txvTarifDaya = ViewBindings.findChildViewById(rootView, id);
      if (txvTarifDaya == null) {
        break missingId;
      }

      id = R.id.txvTarifDayaLabel;
      TextView txvTarifDayaLabel = ViewBindings.findChildViewById(rootView, id);
      if (txvTarifDayaLabel == null) {
        break missingId;
      }

      // Final check; if it passes, control falls through to the constructor call with every local
      // variable non-null.
      id = R.id.txvnoPengisianValidation;
      TextView txvnoPengisianValidation = ViewBindings.findChildViewById(rootView, id);
      if (txvnoPengisianValidation == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order exactly; several neighbours
      // share a type, such as the CardView or TextView runs, so a swap would still compile yet
      // bind the wrong views. The root cast throws ClassCastException if the layout's top element
      // is not a LinearLayout.
      return new ActivityFocusTransaksiBinding((LinearLayout) rootView, btnCheck, cardInquiry,
          cardOperator, cardProduct, cardView4, cardView6, divider10, divider9, guideline10,
          guideline11, guideline12, guideline35, guideline36, guideline37, guideline9, iconBack,
          iconRefresh, imageView10, imageView6, imageView7, imageView8, imvIcon, imvPlaceHolde2,
          imvPlaceHolde3, imvPlaceHolde4, imvPlaceHolde5, imvPlaceHolder, imvPlaceHolder0,
          imvPlaceHolder2, imvPlaceHolder3, layDefaultNumber, layNoPengisian, layPickNumber,
          linearLayout, load, load2, loadInquirt, noPengisian, productEmpty, recyclerView, spinner,
          textView10, textView44, textView45, textView9, titleBar, toolbar, txvDefaultNumber,
          txvNama, txvNamaLabel, txvTarifDaya, txvTarifDayaLabel, txvnoPengisianValidation);
    }
    // getResourceName gives the full "package:type/entry" form. For a missing btnCheck, the
    // message would end in "id.lanmerio.sp630:id/btnCheck".
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so this exception always names one id that had no view, never
    // a type mismatch, which is raised earlier as ClassCastException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
