/*
 * Binds the item_product_placeholder layout to a guideline and four image views under a
 * ConstraintLayout root. inflate creates the tree and hands it to bind, which finds each child by
 * ID in a fixed order and passes them to the private constructor. All five lookups must succeed;
 * the first failure stops the search and turns into an exception naming that ID. The binding holds
 * only references and keeps no other state.
 */
package id.lanmerio.sp630.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.lanmerio.sp630.R;

public final class ItemProductPlaceholderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Layout guideline child; like the images, it must be present or bind throws.
     */
    @NonNull
    public final Guideline guideline38;

    /**
     * The four image fields are filled in the same order as the constructor parameters, so
     * swapping arguments in the return statement would silently bind the wrong images.
     */
    @NonNull
    public final ImageView imvPlaceHolderProduk0;

    @NonNull
    public final ImageView imvPlaceHolderProduk2;

    @NonNull
    public final ImageView imvPlaceHolderProduk3;

    @NonNull
    public final ImageView imvPlaceHolderProduk4;

    /**
     * Private so that only bind, after its null checks, can create instances.
     */
    private ItemProductPlaceholderBinding(@NonNull ConstraintLayout rootView,
            @NonNull Guideline guideline38, @NonNull ImageView imvPlaceHolderProduk0,
            @NonNull ImageView imvPlaceHolderProduk2, @NonNull ImageView imvPlaceHolderProduk3,
            @NonNull ImageView imvPlaceHolderProduk4) {
        this.rootView = rootView;
        this.guideline38 = guideline38;
        this.imvPlaceHolderProduk0 = imvPlaceHolderProduk0;
        this.imvPlaceHolderProduk2 = imvPlaceHolderProduk2;
        this.imvPlaceHolderProduk3 = imvPlaceHolderProduk3;
        this.imvPlaceHolderProduk4 = imvPlaceHolderProduk4;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemProductPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root has no layout params from a container and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProductPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns this item's root; the parent, if given,
        // only shapes layout params until it is attached manually below.
        View root = inflater.inflate(R.layout.item_product_placeholder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProductPlaceholderBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block gives every lookup one shared exit. After a break, id holds the ID
        // that failed, because it is reassigned just before each search.
        missingId: {
            id = R.id.guideline38;
            Guideline guideline38 = ViewBindings.findChildViewById(rootView, id);
            if (guideline38 == null) {
                break missingId;
            }

            id = R.id.imvPlaceHolderProduk0;
            ImageView imvPlaceHolderProduk0 = ViewBindings.findChildViewById(rootView, id);
            if (imvPlaceHolderProduk0 == null) {
                break missingId;
            }

            id = R.id.imvPlaceHolderProduk2;
            ImageView imvPlaceHolderProduk2 = ViewBindings.findChildViewById(rootView, id);
            if (imvPlaceHolderProduk2 == null) {
                break missingId;
            }

            id = R.id.imvPlaceHolderProduk3;
            ImageView imvPlaceHolderProduk3 = ViewBindings.findChildViewById(rootView, id);
            if (imvPlaceHolderProduk3 == null) {
                break missingId;
            }

            id = R.id.imvPlaceHolderProduk4;
            ImageView imvPlaceHolderProduk4 = ViewBindings.findChildViewById(rootView, id);
            if (imvPlaceHolderProduk4 == null) {
                break missingId;
            }

            // Casting the root to ConstraintLayout fails with ClassCastException if the layout's
            // top element is another type.
            return new ItemProductPlaceholderBinding((ConstraintLayout) rootView, guideline38,
                    imvPlaceHolderProduk0, imvPlaceHolderProduk2, imvPlaceHolderProduk3,
                    imvPlaceHolderProduk4);
        }
        // getResourceName maps the numeric ID to package:type/name, so the message reads like
        // "Missing required view with ID: ...:id/imvPlaceHolderProduk3".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
