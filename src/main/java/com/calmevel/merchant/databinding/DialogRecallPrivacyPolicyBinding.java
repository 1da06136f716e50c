/*
 * Holds the four child views of an inflated dialog layout with a rounded linear root: an AppButton
 * and three text views. inflate builds the tree and delegates to bind, which finds each child by
 * id in order. It returns a binding only when every child exists; otherwise it stops at the first
 * absent id and throws with that id's resource name.
 */
package com.calmevel.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmevel.merchant.R;
import com.vallario.widget.button.AppButton;
import com.vallario.widget.layout.RoundLinearLayout;

public final class DialogRecallPrivacyPolicyBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final AppButton closeBtn;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView exitAppBtn;

  @NonNull
  public final TextView title;

  private DialogRecallPrivacyPolicyBinding(@NonNull RoundLinearLayout rootView,
      @NonNull AppButton closeBtn, @NonNull TextView content, @NonNull TextView exitAppBtn,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.content = content;
    this.exitAppBtn = exitAppBtn;
    this.title = title;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecallPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecallPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.B, parent, false);
    // The root is added after inflation, carrying the params the inflater built from parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecallPrivacyPolicyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.s;
      // findChildViewById returns the view cast to the assigned type. If the view with this id is
      // not an AppButton, the assignment throws ClassCastException rather than reaching the null
      // check.
      AppButton closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.x;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.Q;
      TextView exitAppBtn = ViewBindings.findChildViewById(rootView, id);
      if (exitAppBtn == null) {
        break missingId;
      }

      id = R.id.Y1;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All four views were found by this point, so the constructor receives only non-null
      // references, matching the @NonNull fields.
      return new DialogRecallPrivacyPolicyBinding((RoundLinearLayout) rootView, closeBtn, content,
          exitAppBtn, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
