/*
 * Binds a LinearLayout-rooted R.layout.M tree to an arrow ImageView and two TextViews, title and
 * value. The inflate overloads only create the tree; bind does every lookup, in the order arrows,
 * title, value, and throws on the first that comes back null.
 */
package com.calmevel.merchant.databinding;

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

import com.calmevel.merchant.R;

/**
 * Binds layout R.layout.M. arrows and title use the same ids as in
 * ItemSettingEditUserHeaderBinding. Each binding looks them up only below its own root.
 */
public final class ItemSettingCommonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrows;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView value;

  private ItemSettingCommonBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrows,
      @NonNull TextView title, @NonNull TextView value) {
    this.rootView = rootView;
    this.arrows = arrows;
    this.title = title;
    this.value = value;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so layout_ attributes on the root get no params from a container and the root
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.M, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingCommonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break skips the constructor call and lands after the block with id naming the failed
    // lookup; with only value absent, the thrown message names R.id.d3.
    missingId: {
      id = R.id.d;
      ImageView arrows = ViewBindings.findChildViewById(rootView, id);
      if (arrows == null) {
        break missingId;
      }

      id = R.id.Y1;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.d3;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all children are found, so a root of the wrong
      // type with every child present fails here with ClassCastException rather than with a
      // missing-view error.
      return new ItemSettingCommonBinding((LinearLayout) rootView, arrows, title, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
