/*
 * Inflates a layout rooted in a RoundLinearLayout that must contain one AppButton, found by ID in
 * bind. inflate builds the tree and delegates to bind, which either returns a complete instance or
 * throws.
 */
package com.calmevel.multiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmevel.multiapp.R;
import com.vallario.widget.button.AppButton;
import com.vallario.widget.layout.RoundLinearLayout;

public final class DialogSandBoxConfirmLoginBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final AppButton checkBtn;

  private DialogSandBoxConfirmLoginBinding(@NonNull RoundLinearLayout rootView,
      @NonNull AppButton checkBtn) {
    this.rootView = rootView;
    this.checkBtn = checkBtn;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSandBoxConfirmLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSandBoxConfirmLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only supplies layout params. Attaching is done by
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_sand_box_confirm_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSandBoxConfirmLoginBinding bind(@NonNull View rootView) {
    // With a single required child, no labeled block is needed: the null check throws directly,
    // naming checkBtn via getResourceName.
    int id = R.id.checkBtn;
    AppButton checkBtn = ViewBindings.findChildViewById(rootView, id);
    if (checkBtn == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root cast happens after the lookup, so a wrong root type throws ClassCastException
    // rather than the missing-view exception.
    return new DialogSandBoxConfirmLoginBinding((RoundLinearLayout) rootView, checkBtn);
  }
}
