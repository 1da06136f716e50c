/*
 * Binds the three text views of an inflated dialog layout with a RoundLinearLayout root. inflate
 * creates the tree and hands the root to bind, which resolves cancel, girl and man by id in that
 * order. bind returns a binding only if all three are found; otherwise it throws with the resource
 * name of the first one missing.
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
import com.vallario.widget.layout.RoundLinearLayout;

public final class DialogUserSelectSexBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView girl;

  @NonNull
  public final TextView man;

  private DialogUserSelectSexBinding(@NonNull RoundLinearLayout rootView, @NonNull TextView cancel,
      @NonNull TextView girl, @NonNull TextView man) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.girl = girl;
    this.man = man;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserSelectSexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserSelectSexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must not be null, since the root is added to it right
    // after inflating.
    View root = inflater.inflate(R.layout.D, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserSelectSexBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.j;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.W;
      TextView girl = ViewBindings.findChildViewById(rootView, id);
      if (girl == null) {
        break missingId;
      }

      id = R.id.Z0;
      TextView man = ViewBindings.findChildViewById(rootView, id);
      if (man == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a RoundLinearLayout. A view of another
      // class throws ClassCastException here even though all three children were found.
      return new DialogUserSelectSexBinding((RoundLinearLayout) rootView, cancel, girl, man);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
