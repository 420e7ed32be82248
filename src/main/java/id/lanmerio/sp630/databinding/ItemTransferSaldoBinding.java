/*
 * Binds the item_transfer_saldo layout, a ConstraintLayout root that also serves as the container
 * field, to a nested ConstraintLayout and a text view. inflate builds the tree and hands the root
 * to bind. bind casts the root, looks up the two children by ID and either constructs the holder
 * or throws naming the first absent ID.
 */
package id.lanmerio.sp630.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.lanmerio.sp630.R;

public final class ItemTransferSaldoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same object as the root; bind fills it by casting, not by an ID lookup.
     */
    @NonNull
    public final ConstraintLayout container;

    /**
     * Typed as ConstraintLayout whatever its name suggests, so the view with this ID must be a
     * ConstraintLayout or bind throws ClassCastException.
     */
    @NonNull
    public final ConstraintLayout linearLayout4;

    @NonNull
    public final TextView txvNominalTransfer;

    private ItemTransferSaldoBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout container, @NonNull ConstraintLayout linearLayout4,
            @NonNull TextView txvNominalTransfer) {
        this.rootView = rootView;
        this.container = container;
        this.linearLayout4 = linearLayout4;
        this.txvNominalTransfer = txvNominalTransfer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTransferSaldoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTransferSaldoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the item's root is returned; the parent only sets layout
        // params until it is attached by the next step.
        View root = inflater.inflate(R.layout.item_transfer_saldo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTransferSaldoBinding bind(@NonNull View rootView) {
        // The cast runs before any lookup, so a root of the wrong type fails here with
        // ClassCastException rather than with the missing-view message.
        ConstraintLayout container = (ConstraintLayout) rootView;

        int id;
        // Each lookup sets id first so that a break leaves the failing ID behind; the first absent
        // view ends the search.
        missingId: {
            id = R.id.linearLayout4;
            ConstraintLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout4 == null) {
                break missingId;
            }

            id = R.id.txvNominalTransfer;
            TextView txvNominalTransfer = ViewBindings.findChildViewById(rootView, id);
            if (txvNominalTransfer == null) {
                break missingId;
            }

            return new ItemTransferSaldoBinding((ConstraintLayout) rootView, container,
                    linearLayout4, txvNominalTransfer);
        }
        // Turns the failed ID into its package:type/name form for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
