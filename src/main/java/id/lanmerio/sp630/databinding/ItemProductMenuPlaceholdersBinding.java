/*
 * Binds the item_product_menu_placeholders layout, whose root ConstraintLayout doubles as the
 * container field, to two ImageView children. inflate builds the view tree and hands the root to
 * bind. bind checks both images by ID and throws, naming the first absent one, if either is not
 * found.
 */
package id.lanmerio.sp630.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.lanmerio.sp630.R;

public final class ItemProductMenuPlaceholdersBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ImageView imageViewAvatar;

    @NonNull
    public final ImageView imageViewAvatar2;

    private ItemProductMenuPlaceholdersBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout container, @NonNull ImageView imageViewAvatar,
            @NonNull ImageView imageViewAvatar2) {
        this.rootView = rootView;
        this.container = container;
        this.imageViewAvatar = imageViewAvatar;
        this.imageViewAvatar2 = imageViewAvatar2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemProductMenuPlaceholdersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProductMenuPlaceholdersBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the item's root and not the parent; the
        // parent still supplies layout params, and the root is added by hand only when asked.
        View root = inflater.inflate(R.layout.item_product_menu_placeholders, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProductMenuPlaceholdersBinding bind(@NonNull View rootView) {
        // container is the root itself cast, not a child looked up by ID, so it can never be
        // reported as missing. A root that is not a ConstraintLayout fails here with
        // ClassCastException before any lookup runs.
        ConstraintLayout container = (ConstraintLayout) rootView;

        int id;
        // id is assigned before each search so that a break leaves it holding the ID that failed,
        // which the code after the block turns into a resource name.
        missingId: {
            id = R.id.imageViewAvatar;
            ImageView imageViewAvatar = ViewBindings.findChildViewById(rootView, id);
            if (imageViewAvatar == null) {
                break missingId;
            }

            id = R.id.imageViewAvatar2;
            ImageView imageViewAvatar2 = ViewBindings.findChildViewById(rootView, id);
            if (imageViewAvatar2 == null) {
                break missingId;
            }

            return new ItemProductMenuPlaceholdersBinding((ConstraintLayout) rootView, container, imageViewAvatar, imageViewAvatar2);
        }
        // The error names the view as package:type/name, for example ending in id/imageViewAvatar2
        // when only the second image is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
