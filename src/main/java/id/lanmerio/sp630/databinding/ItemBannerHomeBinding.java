/*
 * Binds the item_banner_home layout, whose root is a CardView holding one required ImageView.
 * inflate builds the views, and bind checks for the image before building the binding, throwing if
 * it is absent.
 */
package id.lanmerio.sp630.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.lanmerio.sp630.R;

public final class ItemBannerHomeBinding implements ViewBinding {
  /**
   * The root is itself the card, so getRoot returns a CardView rather than a wrapper layout.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imgHeroes;

  private ItemBannerHomeBinding(@NonNull CardView rootView, @NonNull ImageView imgHeroes) {
    this.rootView = rootView;
    this.imgHeroes = imgHeroes;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBannerHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBannerHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, so layout parameters fit the container;
    // attachToParent with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_banner_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerHomeBinding bind(@NonNull View rootView) {
    // Looks up the required child; a missing one is reported below.
    int id;
    missingId: {
      id = R.id.imgHeroes;
      ImageView imgHeroes = ViewBindings.findChildViewById(rootView, id);
      if (imgHeroes == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a CardView.
      return new ItemBannerHomeBinding((CardView) rootView, imgHeroes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
