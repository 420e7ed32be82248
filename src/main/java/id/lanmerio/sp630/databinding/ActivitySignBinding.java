/*
 * Binds the views of the activity_sign layout to typed final fields. These are the toolbar pieces,
 * a help-center row, a title text and a FragmentContainerView. inflate inflates the layout and
 * calls bind, which finds the children by ID in a fixed order and throws with the name of the
 * first one it cannot find. linearLayout2 is not looked up: it is the root view itself, so that
 * field and getRoot return the same object.
 */
package id.lanmerio.sp630.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.lanmerio.sp630.R;

public final class ActivitySignBinding implements ViewBinding {
  /**
   * The same object as linearLayout2; getRoot exposes it under the ViewBinding interface.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnHelpCenter;

  @NonNull
  public final FragmentContainerView fragmentContainerView;

  @NonNull
  public final ImageButton iconBack;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ConstraintLayout linearLayout2;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txvTitleSign;

  private ActivitySignBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnHelpCenter,
      @NonNull FragmentContainerView fragmentContainerView, @NonNull ImageButton iconBack,
      @NonNull ImageView imageView5, @NonNull ConstraintLayout linearLayout2,
      @NonNull TextView textView6, @NonNull Toolbar toolbar, @NonNull TextView txvTitleSign) {
    this.rootView = rootView;
    this.btnHelpCenter = btnHelpCenter;
    this.fragmentContainerView = fragmentContainerView;
    this.iconBack = iconBack;
    this.imageView5 = imageView5;
    this.linearLayout2 = linearLayout2;
    this.textView6 = textView6;
    this.toolbar = toolbar;
    this.txvTitleSign = txvTitleSign;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root is detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is the layout root. The parent only
    // provides layout params, and attachment happens below.
    View root = inflater.inflate(R.layout.activity_sign, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported by name.
    int id;
    // A null lookup breaks to the throw, with id holding the ID that failed; only a complete set
    // of views reaches the return. If both toolbar and txvTitleSign are absent, toolbar is
    // reported because it is checked earlier.
    missingId: {
      id = R.id.btnHelpCenter;
      // Searches only the descendants of the root. The assignment casts to the declared type, so a
      // view of another class with this ID throws ClassCastException.
      LinearLayout btnHelpCenter = ViewBindings.findChildViewById(rootView, id);
      if (btnHelpCenter == null) {
        break missingId;
      }

      id = R.id.fragmentContainerView;
      FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerView == null) {
        break missingId;
      }

      id = R.id.icon_back;
      ImageButton iconBack = ViewBindings.findChildViewById(rootView, id);
      if (iconBack == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      // findChildViewById would never match the root, so the root is cast directly instead.
      // Because no ID is set for this step, linearLayout2 can never be the view named in the
      // error, and a root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout linearLayout2 = (ConstraintLayout) rootView;

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txvTitleSign;
      TextView txvTitleSign = ViewBindings.findChildViewById(rootView, id);
      if (txvTitleSign == null) {
        break missingId;
      }

      return new ActivitySignBinding((ConstraintLayout) rootView, btnHelpCenter,
          fragmentContainerView, iconBack, imageView5, linearLayout2, textView6, toolbar,
          txvTitleSign);
    }
    // Converts the recorded int ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
