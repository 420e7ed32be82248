/*
 * Gives typed, non-null access to the root LinearLayout and 42 descendant views of the
 * activity_focus_transaksi_pascabayar layout, so callers need no repeated findViewById calls or
 * casts. A binding comes either from inflate, which inflates the layout and hands its root to
 * bind, or from bind called directly on a view tree inflated elsewhere. bind resolves every id in
 * a fixed order and calls the private constructor only once all of them are found, so a returned
 * binding never holds a null field. The first absent id ends the lookup with a
 * NullPointerException naming that id. getRoot then returns the same view that was passed to bind.
 */
package id.lanmerio.sp630.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;

import id.lanmerio.sp630.R;

/**
 * Every reference is final and set once by the private constructor, so a binding never changes
 * which views it points at after bind returns it.
 */
public final class ActivityFocusTransaksiPascabayarBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is typed LinearLayout because bind casts the view
   * it is given to that type before constructing.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBayar;

  @NonNull
  public final ImageButton btnCancel;

  @NonNull
  public final ConstraintLayout buyPanel;

  @NonNull
  public final CardView cardInfoPemakaian;

  @NonNull
  public final CardView cardInfoPembayaran;

  @NonNull
  public final CardView cardInformasiTagihan;

  @NonNull
  public final CardView cardNoPengisian;

  @NonNull
  public final CardView cardProduct;

  @NonNull
  public final CardView cardView4;

  @NonNull
  public final View divider14;

  @NonNull
  public final Guideline guideline10;

  @NonNull
  public final Guideline guideline11;

  @NonNull
  public final Guideline guideline12;

  @NonNull
  public final Guideline guideline27;

  @NonNull
  public final Guideline guideline9;

  /**
   * Bound from the layout id icon_back, and iconRefresh from icon_refresh, so searches in the
   * layout file need the underscored ids.
   */
  @NonNull
  public final ImageButton iconBack;

  @NonNull
  public final ImageButton iconRefresh;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final CardView layCariProductPascabayar;

  @NonNull
  public final LinearLayout layNoPengisian;

  @NonNull
  public final RelativeLayout layPickNumber;

  /**
   * Stored as a ConstraintLayout, the type that bind requests for R.id.linearLayout.
   */
  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final ShimmerFrameLayout load;

  @NonNull
  public final CardView load2;

  @NonNull
  public final ShimmerFrameLayout loading;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView rvInfoPemakaian;

  @NonNull
  public final RecyclerView rvInfoPembayaran;

  @NonNull
  public final RecyclerView rvInfoTagihan;

  @NonNull
  public final LottieAnimationView sheetLottie;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView titleBar;

  @NonNull
  public final Toolbar toolbar;

  /**
   * An EditText, as is txvNoPengisian, while the other txv fields are TextView instances; code
   * that edits or reads input must use these two.
   */
  @NonNull
  public final EditText txvCariProduct;

  @NonNull
  public final TextView txvLabelInfoTagihan;

  @NonNull
  public final EditText txvNoPengisian;

  /**
   * Bound from the layout id txvProduct_empty.
   */
  @NonNull
  public final TextView txvProductEmpty;

  @NonNull
  public final TextView txvTotalBayar;

  @NonNull
  public final TextView txvnoPengisianValidation;

  /**
   * Only bind calls this, after confirming every view exists. The argument order must match the
   * call in bind exactly. Many parameters share a type (eight CardView, five Guideline, seven
   * TextView, four RecyclerView), so swapping two of them would still compile but would bind the
   * wrong view.
   */
  private ActivityFocusTransaksiPascabayarBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnBayar, @NonNull ImageButton btnCancel, @NonNull ConstraintLayout buyPanel,
      @NonNull CardView cardInfoPemakaian, @NonNull CardView cardInfoPembayaran,
      @NonNull CardView cardInformasiTagihan, @NonNull CardView cardNoPengisian,
      @NonNull CardView cardProduct, @NonNull CardView cardView4, @NonNull View divider14,
      @NonNull Guideline guideline10, @NonNull Guideline guideline11, @NonNull Guideline guideline12,
      @NonNull Guideline guideline27, @NonNull Guideline guideline9, @NonNull ImageButton iconBack,
      @NonNull ImageButton iconRefresh, @NonNull ImageView imageView10, @NonNull ImageView imageView8,
      @NonNull CardView layCariProductPascabayar, @NonNull LinearLayout layNoPengisian,
      @NonNull RelativeLayout layPickNumber, @NonNull ConstraintLayout linearLayout,
      @NonNull ShimmerFrameLayout load, @NonNull CardView load2, @NonNull ShimmerFrameLayout loading,
      @NonNull NestedScrollView nestedScrollView, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView rvInfoPemakaian, @NonNull RecyclerView rvInfoPembayaran,
      @NonNull RecyclerView rvInfoTagihan, @NonNull LottieAnimationView sheetLottie,
      @NonNull TextView textView10, @NonNull TextView textView4, @NonNull TextView titleBar,
      @NonNull Toolbar toolbar, @NonNull EditText txvCariProduct,
      @NonNull TextView txvLabelInfoTagihan, @NonNull EditText txvNoPengisian,
      @NonNull TextView txvProductEmpty, @NonNull TextView txvTotalBayar,
      @NonNull TextView txvnoPengisianValidation) {
    this.rootView = rootView;
    this.btnBayar = btnBayar;
    this.btnCancel = btnCancel;
    this.buyPanel = buyPanel;
    this.cardInfoPemakaian = cardInfoPemakaian;
    this.cardInfoPembayaran = cardInfoPembayaran;
    this.cardInformasiTagihan = cardInformasiTagihan;
    this.cardNoPengisian = cardNoPengisian;
    this.cardProduct = cardProduct;
    this.cardView4 = cardView4;
    this.divider14 = divider14;
    this.guideline10 = guideline10;
    this.guideline11 = guideline11;
    this.guideline12 = guideline12;
    this.guideline27 = guideline27;
    this.guideline9 = guideline9;
    this.iconBack = iconBack;
    this.iconRefresh = iconRefresh;
    this.imageView10 = imageView10;
    this.imageView8 = imageView8;
    this.layCariProductPascabayar = layCariProductPascabayar;
    this.layNoPengisian = layNoPengisian;
    this.layPickNumber = layPickNumber;
    this.linearLayout = linearLayout;
    this.load = load;
    this.load2 = load2;
    this.loading = loading;
    this.nestedScrollView = nestedScrollView;
    this.recyclerView = recyclerView;
    this.rvInfoPemakaian = rvInfoPemakaian;
    this.rvInfoPembayaran = rvInfoPembayaran;
    this.rvInfoTagihan = rvInfoTagihan;
    this.sheetLottie = sheetLottie;
    this.textView10 = textView10;
    this.textView4 = textView4;
    this.titleBar = titleBar;
    this.toolbar = toolbar;
    this.txvCariProduct = txvCariProduct;
    this.txvLabelInfoTagihan = txvLabelInfoTagihan;
    this.txvNoPengisian = txvNoPengisian;
    this.txvProductEmpty = txvProductEmpty;
    this.txvTotalBayar = txvTotalBayar;
    this.txvnoPengisianValidation = txvnoPengisianValidation;
  }

  /**
   * Returns the view given to bind. Through inflate this is the freshly inflated layout root,
   * whether or not it was added to a parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment. As LayoutInflater does with a null root, the
   * root's own layout_ attributes then get no parent-generated layout params.
   */
  @NonNull
  public static ActivityFocusTransaksiPascabayarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is required whenever attachToParent is true, because parent.addView is then
   * called on it.
   */
  @NonNull
  public static ActivityFocusTransaksiPascabayarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent. A non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.activity_focus_transaksi_pascabayar, parent, false);
    if (attachToParent) {
      // Attaching after inflation keeps root pointing at the new layout root, which is the view
      // bind must receive.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFocusTransaksiPascabayarBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id set, and the exception below names it.
    int id;
    // The labeled block stands in for a chain of nested null checks: each lookup either continues
    // or jumps out, and only falling through to the end returns a binding.
    missingId: {
      id = R.id.btnBayar;
      // findChildViewById searches below rootView, and its result is cast to the declared variable
      // type. If the layout gives this id a different view class, the assignment throws
      // ClassCastException rather than reaching the missing-id path.
      Button btnBayar = ViewBindings.findChildViewById(rootView, id);
      if (btnBayar == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      ImageButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.buyPanel;
      ConstraintLayout buyPanel = ViewBindings.findChildViewById(rootView, id);
      if (buyPanel == null) {
        break missingId;
      }

      id = R.id.cardInfoPemakaian;
      CardView cardInfoPemakaian = ViewBindings.findChildViewById(rootView, id);
      if (cardInfoPemakaian == null) {
        break missingId;
      }

      id = R.id.cardInfoPembayaran;
      CardView cardInfoPembayaran = ViewBindings.findChildViewById(rootView, id);
      if (cardInfoPembayaran == null) {
        break missingId;
      }

      id = R.id.cardInformasiTagihan;
      CardView cardInformasiTagihan = ViewBindings.findChildViewById(rootView, id);
      if (cardInformasiTagihan == null) {
        break missingId;
      }

      id = R.id.cardNoPengisian;
      CardView cardNoPengisian = ViewBindings.findChildViewById(rootView, id);
      if (cardNoPengisian == null) {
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

      id = R.id.divider14;
      View divider14 = ViewBindings.findChildViewById(rootView, id);
      if (divider14 == null) {
        break missingId;
      }

      // Lookups follow id-name order (guideline27 before guideline9), and only the first absent id
      // is reported. For example, if both cardProduct and toolbar are missing, the message names
      // cardProduct and toolbar is never checked.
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

      id = R.id.guideline27;
      Guideline guideline27 = ViewBindings.findChildViewById(rootView, id);
      if (guideline27 == null) {
        break missingId;
      }

      id = R.id.guideline9;
      Guideline guideline9 = ViewBindings.findChildViewById(rootView, id);
      if (guideline9 == null) {
        break missingId;
      }

      // The layout id icon_back maps to the field iconBack, and icon_refresh below maps to
      // iconRefresh.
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

      id = R.id.imageView8;
      ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.layCariProductPascabayar;
      CardView layCariProductPascabayar = ViewBindings.findChildViewById(rootView, id);
      if (layCariProductPascabayar == null) {
        break missingId;
      }

      id = R.id.layNoPengisian;
      LinearLayout layNoPengisian = ViewBindings.findChildViewById(rootView, id);
      if (layNoPengisian == null) {
        break missingId;
      }

      id = R.id.layPickNumber;
      RelativeLayout layPickNumber = ViewBindings.findChildViewById(rootView, id);
      if (layPickNumber == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      ConstraintLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.load;
      ShimmerFrameLayout load = ViewBindings.findChildViewById(rootView, id);
      if (load == null) {
        break missingId;
      }

      id = R.id.load2;
      CardView load2 = ViewBindings.findChildViewById(rootView, id);
      if (load2 == null) {
        break missingId;
      }

      id = R.id.loading;
      ShimmerFrameLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rvInfoPemakaian;
      RecyclerView rvInfoPemakaian = ViewBindings.findChildViewById(rootView, id);
      if (rvInfoPemakaian == null) {
        break missingId;
      }

      id = R.id.rvInfoPembayaran;
      RecyclerView rvInfoPembayaran = ViewBindings.findChildViewById(rootView, id);
      if (rvInfoPembayaran == null) {
        break missingId;
      }

      id = R.id.rvInfoTagihan;
      RecyclerView rvInfoTagihan = ViewBindings.findChildViewById(rootView, id);
      if (rvInfoTagihan == null) {
        break missingId;
      }

      id = R.id.sheetLottie;
      LottieAnimationView sheetLottie = ViewBindings.findChildViewById(rootView, id);
      if (sheetLottie == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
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

      id = R.id.txvCariProduct;
      EditText txvCariProduct = ViewBindings.findChildViewById(rootView, id);
      if (txvCariProduct == null) {
        break missingId;
      }

      id = R.id.txvLabelInfoTagihan;
      TextView txvLabelInfoTagihan = ViewBindings.findChildViewById(rootView, id);
      if (txvLabelInfoTagihan == null) {
        break missingId;
      }

      id = R.id.txvNoPengisian;
      EditText txvNoPengisian = ViewBindings.findChildViewById(rootView, id);
      if (txvNoPengisian == null) {
        break missingId;
      }

      // The underscored id txvProduct_empty maps to the field txvProductEmpty.
      id = R.id.txvProduct_empty;
      TextView txvProductEmpty = ViewBindings.findChildViewById(rootView, id);
      if (txvProductEmpty == null) {
        break missingId;
      }

      id = R.id.txvTotalBayar;
      TextView txvTotalBayar = ViewBindings.findChildViewById(rootView, id);
      if (txvTotalBayar == null) {
        break missingId;
      }

      id = R.id.txvnoPengisianValidation;
      TextView txvnoPengisianValidation = ViewBindings.findChildViewById(rootView, id);
      if (txvnoPengisianValidation == null) {
        break missingId;
      }

      // Reached only when all 42 lookups succeeded. The cast requires rootView itself to be a
      // LinearLayout; any other root type throws ClassCastException here.
      return new ActivityFocusTransaksiPascabayarBinding((LinearLayout) rootView, btnBayar,
          btnCancel, buyPanel, cardInfoPemakaian, cardInfoPembayaran, cardInformasiTagihan,
          cardNoPengisian, cardProduct, cardView4, divider14, guideline10, guideline11, guideline12,
          guideline27, guideline9, iconBack, iconRefresh, imageView10, imageView8,
          layCariProductPascabayar, layNoPengisian, layPickNumber, linearLayout, load, load2,
          loading, nestedScrollView, recyclerView, rvInfoPemakaian, rvInfoPembayaran, rvInfoTagihan,
          sheetLottie, textView10, textView4, titleBar, toolbar, txvCariProduct,
          txvLabelInfoTagihan, txvNoPengisian, txvProductEmpty, txvTotalBayar,
          txvnoPengisianValidation);
    }
    // Runs only after a break, with id still holding the lookup that failed. getResourceName turns
    // it into a readable string of the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null lets callers rely on the @NonNull result of bind and
    // inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
