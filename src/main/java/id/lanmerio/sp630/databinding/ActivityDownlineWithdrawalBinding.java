/*
 * Binds the activity_downline_withdrawal layout: a back button, a RecyclerView and a TextView,
 * held as final non-null fields. inflate turns the layout into views and routes the root through
 * bind. bind looks the three ids up under the root, in order, and either constructs the binding or
 * throws naming the first absent id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.lanmerio.sp630.R;

/**
 * Binding for activity_downline_withdrawal. bind finds every view or throws, so no field is null.
 */
public final class ActivityDownlineWithdrawalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton iconBack;

  @NonNull
  public final RecyclerView rvListPenarikanKomisi;

  @NonNull
  public final TextView txvKomisi;

  private ActivityDownlineWithdrawalBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton iconBack, @NonNull RecyclerView rvListPenarikanKomisi,
      @NonNull TextView txvKomisi) {
    this.rootView = rootView;
    this.iconBack = iconBack;
    this.rvListPenarikanKomisi = rvListPenarikanKomisi;
    this.txvKomisi = txvKomisi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDownlineWithdrawalBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent, no attach: the root comes back detached and without parent-derived
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDownlineWithdrawalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from returning parent, so bind always gets the layout's own
    // root.
    View root = inflater.inflate(R.layout.activity_downline_withdrawal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDownlineWithdrawalBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view so its id can be reported.
    int id;
    // Order is icon_back, rvListPenarikanKomisi, txvKomisi; a layout missing both of the last two
    // reports rvListPenarikanKomisi.
    missingId: {
      id = R.id.icon_back;
      ImageButton iconBack = ViewBindings.findChildViewById(rootView, id);
      if (iconBack == null) {
        break missingId;
      }

      id = R.id.rvListPenarikanKomisi;
      // Only the RecyclerView reference is taken; its layout manager and adapter are not set here.
      RecyclerView rvListPenarikanKomisi = ViewBindings.findChildViewById(rootView, id);
      if (rvListPenarikanKomisi == null) {
        break missingId;
      }

      id = R.id.txvKomisi;
      TextView txvKomisi = ViewBindings.findChildViewById(rootView, id);
      if (txvKomisi == null) {
        break missingId;
      }

      // The root view must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityDownlineWithdrawalBinding((LinearLayout) rootView, iconBack,
          rvListPenarikanKomisi, txvKomisi);
    }
    // Turns the int id into its readable name so the failure message points at the XML id, not a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
