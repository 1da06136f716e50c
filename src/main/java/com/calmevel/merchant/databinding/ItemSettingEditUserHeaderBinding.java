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
import com.vallario.widget.image.NetworkRoundImageView;

/**
 * Binds R.layout.O. arrows and title share ids with ItemSettingCommonBinding, and userHeader
 * shares one with ItemUserHeaderBinding. The type each view is read as comes from this class, so a
 * view of another type under that id fails with ClassCastException.
 */
public final class ItemSettingEditUserHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrows;

  @NonNull
  public final TextView title;

  @NonNull
  public final NetworkRoundImageView userHeader;

  private ItemSettingEditUserHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView arrows, @NonNull TextView title,
      @NonNull NetworkRoundImageView userHeader) {
    this.rootView = rootView;
    this.arrows = arrows;
    this.title = title;
    this.userHeader = userHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingEditUserHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingEditUserHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand so bind sees the layout root. A null parent with attachToParent
    // true throws at addView.
    View root = inflater.inflate(R.layout.O, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingEditUserHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookup order decides which id is reported: the first one not found ends the search.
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

      id = R.id.c3;
      NetworkRoundImageView userHeader = ViewBindings.findChildViewById(rootView, id);
      if (userHeader == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new ItemSettingEditUserHeaderBinding((LinearLayout) rootView, arrows, title,
          userHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
