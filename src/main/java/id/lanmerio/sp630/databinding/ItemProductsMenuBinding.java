/*
 * Binds the item_products_menu layout to an image and a text view under a LinearLayout root.
 * inflate creates the tree and passes its root to bind. bind looks both children up by ID and
 * builds the holder, or throws naming the first ID it could not find.
 */
package id.lanmerio.sp630.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.lanmerio.sp630.R;

public final class ItemProductsMenuBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imageViewAvatar;

    @NonNull
    public final TextView textViewUserName;

    private ItemProductsMenuBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView imageViewAvatar, @NonNull TextView textViewUserName) {
        this.rootView = rootView;
        this.imageViewAvatar = imageViewAvatar;
        this.textViewUserName = textViewUserName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemProductsMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProductsMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; adding the root manually keeps the returned
        // view this item's root even when attaching.
        View root = inflater.inflate(R.layout.item_products_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProductsMenuBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each search so that a break out of this block leaves the failed ID for
        // the message. Lookups stop at the first miss, so textViewUserName is never searched when
        // imageViewAvatar is absent.
        missingId: {
            id = R.id.imageViewAvatar;
            ImageView imageViewAvatar = ViewBindings.findChildViewById(rootView, id);
            if (imageViewAvatar == null) {
                break missingId;
            }

            id = R.id.textViewUserName;
            TextView textViewUserName = ViewBindings.findChildViewById(rootView, id);
            if (textViewUserName == null) {
                break missingId;
            }

            // Reached only when both lookups returned non-null, which keeps the constructor's
            // @NonNull parameters true.
            return new ItemProductsMenuBinding((LinearLayout) rootView, imageViewAvatar,
                    textViewUserName);
        }
        // The message carries the resource name of the failed ID rather than its raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
