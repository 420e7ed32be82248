/*
 * Binds the item_withdrawal layout to a card and three text views under a RelativeLayout root.
 * Both inflate methods end in bind, which finds the four children by ID in a fixed order and
 * passes them to the private constructor. The first ID that cannot be found makes bind throw with
 * that ID's resource name, so no binding with null fields is ever returned.
 */
package id.lanmerio.sp630.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.lanmerio.sp630.R;

public final class ItemWithdrawalBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CardView statusBack;

    @NonNull
    public final TextView withdrawalFee;

    @NonNull
    public final TextView withdrawalKet;

    @NonNull
    public final TextView withdrawalName;

    /**
     * Private so that only bind, after checking all four views, can create a binding.
     */
    private ItemWithdrawalBinding(@NonNull RelativeLayout rootView, @NonNull CardView statusBack,
            @NonNull TextView withdrawalFee, @NonNull TextView withdrawalKet,
            @NonNull TextView withdrawalName) {
        this.rootView = rootView;
        this.statusBack = statusBack;
        this.withdrawalFee = withdrawalFee;
        this.withdrawalKet = withdrawalKet;
        this.withdrawalName = withdrawalName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWithdrawalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWithdrawalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and adding the root by hand keeps bind working on this
        // item's root even when the caller asks to attach it.
        View root = inflater.inflate(R.layout.item_withdrawal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWithdrawalBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each search so that a break out of this block leaves it naming the view
        // that was not found. For example, with only withdrawal_ket absent, the search stops there
        // and withdrawal_name is never looked up.
        missingId: {
            id = R.id.status_back;
            CardView statusBack = ViewBindings.findChildViewById(rootView, id);
            if (statusBack == null) {
                break missingId;
            }

            id = R.id.withdrawal_fee;
            TextView withdrawalFee = ViewBindings.findChildViewById(rootView, id);
            if (withdrawalFee == null) {
                break missingId;
            }

            id = R.id.withdrawal_ket;
            TextView withdrawalKet = ViewBindings.findChildViewById(rootView, id);
            if (withdrawalKet == null) {
                break missingId;
            }

            id = R.id.withdrawal_name;
            TextView withdrawalName = ViewBindings.findChildViewById(rootView, id);
            if (withdrawalName == null) {
                break missingId;
            }

            // The cast requires the layout's top element to be a RelativeLayout; any other type
            // throws ClassCastException here.
            return new ItemWithdrawalBinding((RelativeLayout) rootView, statusBack, withdrawalFee,
                    withdrawalKet, withdrawalName);
        }
        // getResourceName gives the ID's package:type/name, so the message names the absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
