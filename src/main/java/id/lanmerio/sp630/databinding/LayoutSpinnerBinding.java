/*
 * Binds the layout_spinner layout, whose only element is a CheckedTextView that serves both as the
 * root and as text1. bind does no ID lookup and only checks for null and casts. Since no children
 * are searched, it cannot fail on a missing ID, only on a null or wrongly typed root.
 */
package id.lanmerio.sp630.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import id.lanmerio.sp630.R;

public final class LayoutSpinnerBinding implements ViewBinding {
    @NonNull
    private final CheckedTextView rootView;

    /**
     * Same object as the root: bind fills both fields from the one view passed in.
     */
    @NonNull
    public final CheckedTextView text1;

    private LayoutSpinnerBinding(@NonNull CheckedTextView rootView,
            @NonNull CheckedTextView text1) {
        this.rootView = rootView;
        this.text1 = text1;
    }

    @Override
    @NonNull
    public CheckedTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSpinnerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; the root is attached manually so that bind
        // receives the CheckedTextView itself and not the parent.
        View root = inflater.inflate(R.layout.layout_spinner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSpinnerBinding bind(@NonNull View rootView) {
        // Without this check, a null root would pass both casts unnoticed and yield a binding
        // whose fields are null. The explicit throw stops that early, with "rootView" as its
        // message.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast fails with ClassCastException if the layout's top element is not a
        // CheckedTextView.
        CheckedTextView text1 = (CheckedTextView) rootView;

        return new LayoutSpinnerBinding((CheckedTextView) rootView, text1);
    }
}
