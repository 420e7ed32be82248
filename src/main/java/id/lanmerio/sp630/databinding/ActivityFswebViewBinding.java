/*
 * Gives typed, non-null access to the root ConstraintLayout and six descendant views of the
 * activity_fsweb_view layout, among them a WebView and a Toolbar. inflate inflates the layout and
 * passes the root to bind. bind looks up each id in turn and builds the binding only when every
 * view is found; otherwise the first absent id ends in a NullPointerException naming it.
 */
package id.lanmerio.sp630.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.lanmerio.sp630.R;

public final class ActivityFswebViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton iconBack;

  @NonNull
  public final ImageButton iconRefresh;

  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar2;

  @NonNull
  public final WebView webview;

  /**
   * Only bind calls this, after all six lookups succeed. The two ImageButton parameters share a
   * type, so their order must stay iconBack, then iconRefresh.
   */
  private ActivityFswebViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton iconBack, @NonNull ImageButton iconRefresh,
      @NonNull ConstraintLayout linearLayout, @NonNull TextView title, @NonNull Toolbar toolbar2,
      @NonNull WebView webview) {
    this.rootView = rootView;
    this.iconBack = iconBack;
    this.iconRefresh = iconRefresh;
    this.linearLayout = linearLayout;
    this.title = title;
    this.toolbar2 = toolbar2;
    this.webview = webview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFswebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFswebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so root is the layout's own root. Attaching, if requested,
    // happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_fsweb_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFswebViewBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id set, and the exception below names it.
    int id;
    missingId: {
      // The underscored id icon_back maps to iconBack, and icon_refresh maps to iconRefresh.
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

      id = R.id.linearLayout;
      ConstraintLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar2;
      Toolbar toolbar2 = ViewBindings.findChildViewById(rootView, id);
      if (toolbar2 == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The cast requires the bound view to be a ConstraintLayout; otherwise ClassCastException is
      // thrown here instead of the missing-id exception.
      return new ActivityFswebViewBinding((ConstraintLayout) rootView, iconBack, iconRefresh,
          linearLayout, title, toolbar2, webview);
    }
    // id still holds the failed lookup, which getResourceName turns into a package:id/entry string
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
