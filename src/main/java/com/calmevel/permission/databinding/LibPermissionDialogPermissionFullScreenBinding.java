/*
 * Provides a typed view binding for the full-screen permission layout. inflate builds the view
 * tree and hands it to bind, which looks up six required child views by ID and keeps them in
 * public final fields. Callers read the two rows and their title and description texts from those
 * fields and the top LinearLayout from getRoot. bind either returns a fully populated binding or
 * throws a NullPointerException naming the first ID it could not find, so no partly bound object
 * is returned.
 */
package com.calmevel.permission.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmevel.permission.R$id;
import com.calmevel.permission.R$layout;
import com.vallario.widget.layout.RoundLinearLayout;

public final class LibPermissionDialogPermissionFullScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundLinearLayout rlItem1;

  @NonNull
  public final RoundLinearLayout rlItem2;

  @NonNull
  public final TextView tvDesc1;

  @NonNull
  public final TextView tvDesc2;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  private LibPermissionDialogPermissionFullScreenBinding(@NonNull LinearLayout rootView,
      @NonNull RoundLinearLayout rlItem1, @NonNull RoundLinearLayout rlItem2,
      @NonNull TextView tvDesc1, @NonNull TextView tvDesc2, @NonNull TextView tvTitle1,
      @NonNull TextView tvTitle2) {
    this.rootView = rootView;
    this.rlItem1 = rlItem1;
    this.rlItem2 = rlItem2;
    this.tvDesc1 = tvDesc1;
    this.tvDesc2 = tvDesc2;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibPermissionDialogPermissionFullScreenBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the returned root is a detached view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibPermissionDialogPermissionFullScreenBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and adds the view by hand below, so the binding's
    // root is the inflated view and not the parent.
    View root = inflater.inflate(R$layout.permissionFullScreenLayout, parent, false);
    // When attaching, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibPermissionDialogPermissionFullScreenBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so breaking out of this labeled block
    // leaves id holding the first ID that was not found. Lookups run in field order, so if only
    // tvDesc2 is absent, id ends as tvDesc2Id.
    missingId: {
      id = R$id.rlItem1Id;
      RoundLinearLayout rlItem1 = (RoundLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlItem1 == null) {
        break missingId;
      }

      id = R$id.rlItem2Id;
      RoundLinearLayout rlItem2 = (RoundLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlItem2 == null) {
        break missingId;
      }

      id = R$id.tvDesc1Id;
      TextView tvDesc1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDesc1 == null) {
        break missingId;
      }

      id = R$id.tvDesc2Id;
      TextView tvDesc2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDesc2 == null) {
        break missingId;
      }

      id = R$id.tvTitle1Id;
      TextView tvTitle1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R$id.tvTitle2Id;
      TextView tvTitle2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed, and the cast requires the inflated root to be a
      // LinearLayout.
      return new LibPermissionDialogPermissionFullScreenBinding((LinearLayout) rootView, rlItem1,
          rlItem2, tvDesc1, tvDesc2, tvTitle1, tvTitle2);
    }
    // Turns the numeric ID into its resource name so the exception message says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
