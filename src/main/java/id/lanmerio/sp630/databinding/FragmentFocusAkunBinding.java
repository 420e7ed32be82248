/*
 * Gives typed access to the views of the fragment_focus_akun layout, whose root is a LinearLayout.
 * The inflate overloads build the tree and pass its root to bind, which can also be called on a
 * tree inflated elsewhere. bind stores the root itself as the akun field, then resolves
 * twenty-five child views by id in a fixed order. It builds the binding only when all of them are
 * found, and otherwise throws with the name of the first missing id. Besides the toolbar, its
 * title and two icon buttons, and four guidelines, the layout holds four each of CardView,
 * RecyclerView, ShimmerFrameLayout and label TextView.
 */
package id.lanmerio.sp630.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class FragmentFocusAkunBinding implements ViewBinding {
  /**
   * The same object as akun; getRoot returns it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not looked up: bind assigns the root view itself here, so akun and getRoot refer to one
   * object.
   */
  @NonNull
  public final LinearLayout akun;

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
  public final CardView layInformasiApp;

  @NonNull
  public final CardView layInformasiUmum;

  @NonNull
  public final CardView layKeamanan;

  @NonNull
  public final CardView layPengaturanAkun;

  /**
   * Typed as ConstraintLayout, so the view under the linearLayout id must be a ConstraintLayout or
   * a subclass of it. A view of another class there makes bind fail with ClassCastException
   * instead of the missing-view message.
   */
  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final RecyclerView rvListApp;

  @NonNull
  public final RecyclerView rvListInfoUmum;

  @NonNull
  public final RecyclerView rvListKeamanan;

  @NonNull
  public final RecyclerView rvListPengaturanAkun;

  @NonNull
  public final ShimmerFrameLayout shimmerInformasiApp;

  @NonNull
  public final ShimmerFrameLayout shimmerInformasiUmum;

  @NonNull
  public final ShimmerFrameLayout shimmerKeamanan;

  @NonNull
  public final ShimmerFrameLayout shimmerPengaturan;

  @NonNull
  public final TextView titleBar;

  /**
   * This is the androidx.appcompat Toolbar, so the view under the toolbar id must be that class
   * rather than the framework toolbar.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txvLabelInformasiApp;

  @NonNull
  public final TextView txvLabelInformasiUmum;

  @NonNull
  public final TextView txvLabelKeamanan;

  @NonNull
  public final TextView txvLabelPengaturanAkun;

  /**
   * Private; bind is the only caller, and it passes the root twice, once as rootView and once as
   * akun.
   */
  private FragmentFocusAkunBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout akun,
      @NonNull Guideline guideline10, @NonNull Guideline guideline11, @NonNull Guideline guideline12,
      @NonNull Guideline guideline9, @NonNull ImageButton iconBack, @NonNull ImageButton iconRefresh,
      @NonNull CardView layInformasiApp, @NonNull CardView layInformasiUmum,
      @NonNull CardView layKeamanan, @NonNull CardView layPengaturanAkun,
      @NonNull ConstraintLayout linearLayout, @NonNull RecyclerView rvListApp,
      @NonNull RecyclerView rvListInfoUmum, @NonNull RecyclerView rvListKeamanan,
      @NonNull RecyclerView rvListPengaturanAkun, @NonNull ShimmerFrameLayout shimmerInformasiApp,
      @NonNull ShimmerFrameLayout shimmerInformasiUmum,
      @NonNull ShimmerFrameLayout shimmerKeamanan, @NonNull ShimmerFrameLayout shimmerPengaturan,
      @NonNull TextView titleBar, @NonNull Toolbar toolbar, @NonNull TextView txvLabelInformasiApp,
      @NonNull TextView txvLabelInformasiUmum, @NonNull TextView txvLabelKeamanan,
      @NonNull TextView txvLabelPengaturanAkun) {
    this.rootView = rootView;
    this.akun = akun;
    this.guideline10 = guideline10;
    this.guideline11 = guideline11;
    this.guideline12 = guideline12;
    this.guideline9 = guideline9;
    this.iconBack = iconBack;
    this.iconRefresh = iconRefresh;
    this.layInformasiApp = layInformasiApp;
    this.layInformasiUmum = layInformasiUmum;
    this.layKeamanan = layKeamanan;
    this.layPengaturanAkun = layPengaturanAkun;
    this.linearLayout = linearLayout;
    this.rvListApp = rvListApp;
    this.rvListInfoUmum = rvListInfoUmum;
    this.rvListKeamanan = rvListKeamanan;
    this.rvListPengaturanAkun = rvListPengaturanAkun;
    this.shimmerInformasiApp = shimmerInformasiApp;
    this.shimmerInformasiUmum = shimmerInformasiUmum;
    this.shimmerKeamanan = shimmerKeamanan;
    this.shimmerPengaturan = shimmerPengaturan;
    this.titleBar = titleBar;
    this.toolbar = toolbar;
    this.txvLabelInformasiApp = txvLabelInformasiApp;
    this.txvLabelInformasiUmum = txvLabelInformasiUmum;
    this.txvLabelKeamanan = txvLabelKeamanan;
    this.txvLabelPengaturanAkun = txvLabelPengaturanAkun;
  }

  /**
   * Returns the LinearLayout root, the same reference held by akun.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating without a parent, so nothing is attached and the root's XML layout
   * parameters have no container to resolve against.
   */
  @NonNull
  public static FragmentFocusAkunBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFocusAkunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; when a parent is given, it is used only to create layout
    // parameters for the inflated root, and that root is what is returned.
    View root = inflater.inflate(R.layout.fragment_focus_akun, parent, false);
    // Attaching is done separately and needs a non-null parent, else addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup assigns the generic result of findChildViewById to a concrete view type. A view
   * that exists under the expected id but has another class therefore fails with
   * ClassCastException, not with the missing-view message.
   */
  @NonNull
  public static FragmentFocusAkunBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a LinearLayout throws ClassCastException
      // before any child is searched; the same root later becomes rootView too.
      LinearLayout akun = (LinearLayout) rootView;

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

      // guideline9 is checked after guideline12 because lookups follow the field order; if
      // guideline10 and guideline9 are both absent, the message names guideline10.
      id = R.id.guideline9;
      Guideline guideline9 = ViewBindings.findChildViewById(rootView, id);
      if (guideline9 == null) {
        break missingId;
      }

      // icon_back and icon_refresh are the only snake-case ids in this lookup; the fields iconBack
      // and iconRefresh carry their camel-case forms.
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

      id = R.id.layInformasiApp;
      CardView layInformasiApp = ViewBindings.findChildViewById(rootView, id);
      if (layInformasiApp == null) {
        break missingId;
      }

      id = R.id.layInformasiUmum;
      CardView layInformasiUmum = ViewBindings.findChildViewById(rootView, id);
      if (layInformasiUmum == null) {
        break missingId;
      }

      id = R.id.layKeamanan;
      CardView layKeamanan = ViewBindings.findChildViewById(rootView, id);
      if (layKeamanan == null) {
        break missingId;
      }

      id = R.id.layPengaturanAkun;
      CardView layPengaturanAkun = ViewBindings.findChildViewById(rootView, id);
      if (layPengaturanAkun == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      ConstraintLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.rvListApp;
      RecyclerView rvListApp = ViewBindings.findChildViewById(rootView, id);
      if (rvListApp == null) {
        break missingId;
      }

      id = R.id.rvListInfoUmum;
      RecyclerView rvListInfoUmum = ViewBindings.findChildViewById(rootView, id);
      if (rvListInfoUmum == null) {
        break missingId;
      }

      id = R.id.rvListKeamanan;
      RecyclerView rvListKeamanan = ViewBindings.findChildViewById(rootView, id);
      if (rvListKeamanan == null) {
        break missingId;
      }

      id = R.id.rvListPengaturanAkun;
      RecyclerView rvListPengaturanAkun = ViewBindings.findChildViewById(rootView, id);
      if (rvListPengaturanAkun == null) {
        break missingId;
      }

      id = R.id.shimmerInformasiApp;
      ShimmerFrameLayout shimmerInformasiApp = ViewBindings.findChildViewById(rootView, id);
      if (shimmerInformasiApp == null) {
        break missingId;
      }

      id = R.id.shimmerInformasiUmum;
      ShimmerFrameLayout shimmerInformasiUmum = ViewBindings.findChildViewById(rootView, id);
      if (shimmerInformasiUmum == null) {
        break missingId;
      }

      id = R.id.shimmerKeamanan;
      ShimmerFrameLayout shimmerKeamanan = ViewBindings.findChildViewById(rootView, id);
      if (shimmerKeamanan == null) {
        break missingId;
      }

      id = R.id.shimmerPengaturan;
      ShimmerFrameLayout shimmerPengaturan = ViewBindings.findChildViewById(rootView, id);
      if (shimmerPengaturan == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TextView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The toolbar is required as well; a layout without a view under the toolbar id makes bind
      // throw here, after twenty earlier lookups have succeeded.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txvLabelInformasiApp;
      TextView txvLabelInformasiApp = ViewBindings.findChildViewById(rootView, id);
      if (txvLabelInformasiApp == null) {
        break missingId;
      }

      id = R.id.txvLabelInformasiUmum;
      TextView txvLabelInformasiUmum = ViewBindings.findChildViewById(rootView, id);
      if (txvLabelInformasiUmum == null) {
        break missingId;
      }

      id = R.id.txvLabelKeamanan;
      TextView txvLabelKeamanan = ViewBindings.findChildViewById(rootView, id);
      if (txvLabelKeamanan == null) {
        break missingId;
      }

      id = R.id.txvLabelPengaturanAkun;
      TextView txvLabelPengaturanAkun = ViewBindings.findChildViewById(rootView, id);
      if (txvLabelPengaturanAkun == null) {
        break missingId;
      }

      // Reached only after all twenty-five lookups succeed; rootView is cast again and passed
      // alongside akun, which is the same object.
      return new FragmentFocusAkunBinding((LinearLayout) rootView, akun, guideline10, guideline11,
          guideline12, guideline9, iconBack, iconRefresh, layInformasiApp, layInformasiUmum,
          layKeamanan, layPengaturanAkun, linearLayout, rvListApp, rvListInfoUmum, rvListKeamanan,
          rvListPengaturanAkun, shimmerInformasiApp, shimmerInformasiUmum, shimmerKeamanan,
          shimmerPengaturan, titleBar, toolbar, txvLabelInformasiApp, txvLabelInformasiUmum,
          txvLabelKeamanan, txvLabelPengaturanAkun);
    }
    // Reached only through a break, so id holds the first missing view's id, and its resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
