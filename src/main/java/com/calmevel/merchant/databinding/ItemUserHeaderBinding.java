/*
 * Gives typed access to the NetworkRoundImageView of an inflated R.layout.P tree. inflate builds
 * the tree and calls bind, which finds the image by R.id.c3 below the root, casts the root to
 * LinearLayout and returns the binding, or throws if the image is absent.
 */
package com.calmevel.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmevel.merchant.R;
import com.vallario.widget.image.NetworkRoundImageView;

/**
 * Binds R.layout.P with a single required NetworkRoundImageView.
 */
public final class ItemUserHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NetworkRoundImageView userHeader;

  private ItemUserHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull NetworkRoundImageView userHeader) {
    this.rootView = rootView;
    this.userHeader = userHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate from returning parent; the new root is attached by hand only when asked,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.P, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.c3;
      // Assigning to NetworkRoundImageView casts the lookup result, so a different view type under
      // R.id.c3 throws ClassCastException.
      NetworkRoundImageView userHeader = ViewBindings.findChildViewById(rootView, id);
      if (userHeader == null) {
        break missingId;
      }

      return new ItemUserHeaderBinding((LinearLayout) rootView, userHeader);
    }
    // With a single lookup, id here is always R.id.c3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
