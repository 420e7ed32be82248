/*
 * Binds the item_help_center layout: a ConstraintLayout root with one Button and two TextViews.
 * inflate creates the view tree and passes its root to bind, which looks up all three children by
 * ID. The binding is constructed only when each child is found; otherwise bind throws with the
 * missing resource name.
 */
package id.lanmerio.sp630.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.lanmerio.sp630.R;

public final class ItemHelpCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A plain Button, not MaterialButton, so the lookup at this ID must find a Button or a subclass
   * of it.
   */
  @NonNull
  public final Button btnHubungi;

  @NonNull
  public final TextView txvIdNumber;

  @NonNull
  public final TextView txvName;

  private ItemHelpCenterBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnHubungi,
      @NonNull TextView txvIdNumber, @NonNull TextView txvName) {
    this.rootView = rootView;
    this.btnHubungi = btnHubungi;
    this.txvIdNumber = txvIdNumber;
    this.txvName = txvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHelpCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHelpCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the item's own root, and addView below does the
    // attaching; true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_help_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHelpCenterBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported below.
    int id;
    // With btnHubungi present and txvIdNumber absent, the second lookup breaks out and the message
    // names txvIdNumber; txvName is then not checked.
    missingId: {
      id = R.id.btnHubungi;
      Button btnHubungi = ViewBindings.findChildViewById(rootView, id);
      if (btnHubungi == null) {
        break missingId;
      }

      id = R.id.txvIdNumber;
      TextView txvIdNumber = ViewBindings.findChildViewById(rootView, id);
      if (txvIdNumber == null) {
        break missingId;
      }

      id = R.id.txvName;
      TextView txvName = ViewBindings.findChildViewById(rootView, id);
      if (txvName == null) {
        break missingId;
      }

      return new ItemHelpCenterBinding((ConstraintLayout) rootView, btnHubungi, txvIdNumber,
          txvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
