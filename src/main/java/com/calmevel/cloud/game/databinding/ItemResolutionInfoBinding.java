/*
 * Binds R.layout.layoutDialog, a LinearLayout holding one TextView found under R.id.idName. The
 * root is exposed twice, through getRoot via rootView_ and through the public rootView field, and
 * both always refer to the same view.
 */
package com.calmevel.cloud.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmevel.cloud.game.R;

public final class ItemResolutionInfoBinding implements ViewBinding {
  /**
   * Backs getRoot; the public rootView field is set to this same object in bind.
   */
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout rootView;

  private ItemResolutionInfoBinding(@NonNull LinearLayout rootView_, @NonNull TextView name,
      @NonNull LinearLayout rootView) {
    this.rootView_ = rootView_;
    this.name = name;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ItemResolutionInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemResolutionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches; attaching is done below, and a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layoutDialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemResolutionInfoBinding bind(@NonNull View rootView) {
    int id;
    // A null name breaks out with id set to R.id.idName, and the exception reports that ID's
    // resource name.
    missingId: {
      id = R.id.idName;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The root layout serves as both the binding root and the rootView field.
      LinearLayout rootView1 = (LinearLayout) rootView;

      return new ItemResolutionInfoBinding(rootView1, name, rootView1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
