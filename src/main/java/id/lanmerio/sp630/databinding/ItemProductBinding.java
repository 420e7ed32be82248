/*
 * Binds the item_product layout to typed fields so that callers reach its eleven child views
 * without repeated lookups. Callers either inflate the layout through one of the two inflate
 * methods or pass an already inflated view to bind, and both routes end in bind. bind looks up
 * every child by ID and builds the holder through the private constructor. Each field is final and
 * set once, so a binding always refers to the same view tree it was built from. A layout that
 * lacks any required ID makes bind throw instead of returning a partly filled binding.
 */
package id.lanmerio.sp630.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.lanmerio.sp630.R;

public final class ItemProductBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout layZona;

    @NonNull
    public final ConstraintLayout layoutTransaksi;

    @NonNull
    public final LinearLayout productInfo;

    @NonNull
    public final TextView productKet;

    @NonNull
    public final TextView productName;

    @NonNull
    public final TextView productNet;

    @NonNull
    public final CardView productZona;

    @NonNull
    public final ConstraintLayout rightSide;

    @NonNull
    public final TextView status;

    @NonNull
    public final CardView statusBack;

    @NonNull
    public final CardView statusSyarat;

    /**
     * Private so that instances come only from bind, which has already checked that every argument
     * is non-null.
     */
    private ItemProductBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout layZona,
            @NonNull ConstraintLayout layoutTransaksi, @NonNull LinearLayout productInfo,
            @NonNull TextView productKet, @NonNull TextView productName, @NonNull TextView productNet,
            @NonNull CardView productZona, @NonNull ConstraintLayout rightSide,
            @NonNull TextView status, @NonNull CardView statusBack, @NonNull CardView statusSyarat) {
        this.rootView = rootView;
        this.layZona = layZona;
        this.layoutTransaksi = layoutTransaksi;
        this.productInfo = productInfo;
        this.productKet = productKet;
        this.productName = productName;
        this.productNet = productNet;
        this.productZona = productZona;
        this.rightSide = rightSide;
        this.status = status;
        this.statusBack = statusBack;
        this.statusSyarat = statusSyarat;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemProductBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProductBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attachToParent is true, so the parent only
        // supplies the root's layout params. The root is then added by hand, which keeps bind
        // receiving the item's root rather than the parent that inflate returns when it attaches.
        View root = inflater.inflate(R.layout.item_product, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProductBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump past the return straight to the throw. id
        // is set before each search so that, after a jump, it still holds the ID that was not
        // found. Lookups run in a fixed order, so if both layZona and status are absent, layZona
        // is the one reported.
        missingId: {
            id = R.id.layZona;
            LinearLayout layZona = ViewBindings.findChildViewById(rootView, id);
            if (layZona == null) {
                break missingId;
            }

            id = R.id.layoutTransaksi;
            ConstraintLayout layoutTransaksi = ViewBindings.findChildViewById(rootView, id);
            if (layoutTransaksi == null) {
                break missingId;
            }

            id = R.id.product_info;
            LinearLayout productInfo = ViewBindings.findChildViewById(rootView, id);
            if (productInfo == null) {
                break missingId;
            }

            id = R.id.product_ket;
            TextView productKet = ViewBindings.findChildViewById(rootView, id);
            if (productKet == null) {
                break missingId;
            }

            id = R.id.product_name;
            TextView productName = ViewBindings.findChildViewById(rootView, id);
            if (productName == null) {
                break missingId;
            }

            id = R.id.product_net;
            TextView productNet = ViewBindings.findChildViewById(rootView, id);
            if (productNet == null) {
                break missingId;
            }

            id = R.id.product_zona;
            CardView productZona = ViewBindings.findChildViewById(rootView, id);
            if (productZona == null) {
                break missingId;
            }

            id = R.id.right_side;
            ConstraintLayout rightSide = ViewBindings.findChildViewById(rootView, id);
            if (rightSide == null) {
                break missingId;
            }

            id = R.id.status;
            TextView status = ViewBindings.findChildViewById(rootView, id);
            if (status == null) {
                break missingId;
            }

            id = R.id.status_back;
            CardView statusBack = ViewBindings.findChildViewById(rootView, id);
            if (statusBack == null) {
                break missingId;
            }

            id = R.id.status_syarat;
            CardView statusSyarat = ViewBindings.findChildViewById(rootView, id);
            if (statusSyarat == null) {
                break missingId;
            }

            // The cast assumes the layout's top element is a RelativeLayout; any other root type
            // fails here with ClassCastException.
            return new ItemProductBinding((RelativeLayout) rootView, layZona, layoutTransaksi,
                    productInfo, productKet, productName, productNet, productZona, rightSide,
                    status, statusBack, statusSyarat);
        }
        // getResourceName turns the numeric ID into its package:type/name form, so a failed
        // product_net lookup yields a name ending in id/product_net and the message names the
        // absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
