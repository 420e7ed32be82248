/*
 * Binds the item_product_pascabayar_placeholder layout to a guideline, an image and a text view
 * under a ConstraintLayout root. Both inflate methods end in bind, which looks the three children
 * up in a fixed order and passes them to the private constructor. If any is not found, bind throws
 * instead of returning a binding.
 */
package id.lanmerio.sp630.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.lanmerio.sp630.R;

public final class ItemProductPascabayarPlaceholderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Guideline child found by ID; its type must match, since the lookup's result is assigned to a
     * Guideline variable.
     */
    @NonNull
    public final Guideline guideline13;

    /**
     * Typed as ImageView despite its name, so the view with this ID must be an ImageView or the
     * assignment in bind throws ClassCastException.
     */
    @NonNull
    public final ImageView txvKey;

    @NonNull
    public final TextView txvValue;

    private ItemProductPascabayarPlaceholderBinding(@NonNull ConstraintLayout rootView,
            @NonNull Guideline guideline13, @NonNull ImageView txvKey,
            @NonNull TextView txvValue) {
        this.rootView = rootView;
        this.guideline13 = guideline13;
        this.txvKey = txvKey;
        this.txvValue = txvValue;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemProductPascabayarPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProductPascabayarPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params; attaching is done manually so that bind
        // always receives the inflated root.
        View root = inflater.inflate(R.layout.item_product_pascabayar_placeholder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProductPascabayarPlaceholderBinding bind(@NonNull View rootView) {
        int id;
        // Each check breaks out on the first absent view with id still set to it; later lookups do
        // not run. For example, if guideline13 is absent, txvKey and txvValue are never searched.
        missingId: {
            id = R.id.guideline13;
            Guideline guideline13 = ViewBindings.findChildViewById(rootView, id);
            if (guideline13 == null) {
                break missingId;
            }

            id = R.id.txvKey;
            ImageView txvKey = ViewBindings.findChildViewById(rootView, id);
            if (txvKey == null) {
                break missingId;
            }

            id = R.id.txvValue;
            TextView txvValue = ViewBindings.findChildViewById(rootView, id);
            if (txvValue == null) {
                break missingId;
            }

            // The root cast requires the layout's top element to be a ConstraintLayout.
            return new ItemProductPascabayarPlaceholderBinding((ConstraintLayout) rootView,
                    guideline13, txvKey, txvValue);
        }
        // Converts the failing ID to its resource name so the exception message identifies the
        // view, not just a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
