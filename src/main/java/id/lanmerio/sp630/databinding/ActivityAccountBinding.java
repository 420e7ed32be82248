/*
 * Holds typed references to the views of the activity_account layout so callers skip repeated id
 * lookups. Both inflate overloads build the view tree and hand its root to bind. bind can also be
 * called directly on a root inflated elsewhere. bind resolves each required child id in a fixed
 * order and passes the results to the private constructor, or throws on the first one it cannot
 * find. The object keeps only these final references, so it stays tied to the one view tree it was
 * built from.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.lanmerio.sp630.R;

/**
 * Binding for activity_account. bind finds every view or throws, so no field is null.
 */
public final class ActivityAccountBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentContainerView;

  @NonNull
  public final ImageButton iconBack;

  @NonNull
  public final ConstraintLayout layLoad;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txvTitle;

  private ActivityAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fragmentContainerView, @NonNull ImageButton iconBack,
      @NonNull ConstraintLayout layLoad, @NonNull Toolbar toolbar, @NonNull TextView txvTitle) {
    this.rootView = rootView;
    this.fragmentContainerView = fragmentContainerView;
    this.iconBack = iconBack;
    this.layLoad = layLoad;
    this.toolbar = toolbar;
    this.txvTitle = txvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_* attributes on the XML root have no parent to build LayoutParams
    // from, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here and done by hand afterwards, so the returned view is the
    // layout's own root and not parent. A non-null parent is still used to generate LayoutParams
    // from the XML.
    View root = inflater.inflate(R.layout.activity_account, parent, false);
    // When attachToParent is true, parent must be non-null despite @Nullable, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view so its id can be reported.
    int id;
    // Lookups run in a fixed order, so if both fragmentContainerView and txvTitle are missing,
    // only fragmentContainerView is reported.
    missingId: {
      id = R.id.fragmentContainerView;
      // findChildViewById searches only descendants of rootView, not rootView itself, and returns
      // null when rootView is not a ViewGroup. The generic result is cast at assignment, so a view
      // with this id but another type throws ClassCastException.
      FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerView == null) {
        break missingId;
      }

      id = R.id.icon_back;
      ImageButton iconBack = ViewBindings.findChildViewById(rootView, id);
      if (iconBack == null) {
        break missingId;
      }

      id = R.id.layLoad;
      ConstraintLayout layLoad = ViewBindings.findChildViewById(rootView, id);
      if (layLoad == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txvTitle;
      TextView txvTitle = ViewBindings.findChildViewById(rootView, id);
      if (txvTitle == null) {
        break missingId;
      }

      // The root view must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityAccountBinding((ConstraintLayout) rootView, fragmentContainerView,
          iconBack, layLoad, toolbar, txvTitle);
    }
    // getResourceName gives package:type/name, so a missing icon_back produces "Missing required
    // view with ID: id.lanmerio.sp630:id/icon_back".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
