/*
 * Wraps an inflated R.layout.L tree, whose root must be a LinearLayout, and exposes its
 * RoundImageView and TextView. inflate creates the tree and defers to bind, which checks appIcon
 * and then appVersionInfo and throws on the first one that is absent.
 */
package com.calmevel.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmevel.merchant.R;
import com.vallario.widget.image.RoundImageView;

/**
 * Binds layout R.layout.L: a RoundImageView and a TextView, both required, under a LinearLayout
 * root.
 */
public final class ItemSettingAppHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundImageView appIcon;

  @NonNull
  public final TextView appVersionInfo;

  private ItemSettingAppHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull RoundImageView appIcon, @NonNull TextView appVersionInfo) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.appVersionInfo = appVersionInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingAppHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingAppHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false here the inflater returns the new root rather than parent, and addView below
    // attaches it; a true flag with a null parent fails at that call.
    View root = inflater.inflate(R.layout.L, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingAppHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.a;
      // The generic lookup is cast at this assignment, so a view under R.id.a that is not a
      // RoundImageView throws ClassCastException instead of counting as missing.
      RoundImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.c;
      TextView appVersionInfo = ViewBindings.findChildViewById(rootView, id);
      if (appVersionInfo == null) {
        break missingId;
      }

      return new ItemSettingAppHeaderBinding((LinearLayout) rootView, appIcon, appVersionInfo);
    }
    // Reached only through a break, when id holds R.id.a or R.id.c, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
