/*
 * Binds the four child views of an inflated dialog layout whose root is a ConstraintLayout, one of
 * them the custom PrivacyWebView. The inflate overloads create the tree and pass its root to bind.
 * bind resolves each view by id in declaration order and either builds the binding or throws a
 * NullPointerException carrying the resource name of the first id that was absent.
 */
package com.calmevel.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmevel.merchant.R;
import com.calmevel.merchant.widget.PrivacyWebView;

public final class DialogPrivacyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final PrivacyWebView content;

  @NonNull
  public final TextView submit;

  @NonNull
  public final TextView title;

  private DialogPrivacyBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancel,
      @NonNull PrivacyWebView content, @NonNull TextView submit, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.content = content;
    this.submit = submit;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.A, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each lookup searches only the descendants of rootView, so ids also used by the other
      // dialog bindings cannot match a view in another tree.
      id = R.id.j;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.x;
      PrivacyWebView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.O1;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.Y1;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogPrivacyBinding((ConstraintLayout) rootView, cancel, content, submit, title);
    }
    // Reached only through a break, so id holds the id that failed, and getResourceName turns it
    // into the package, type and entry name shown in the message. For example, when the first
    // three views are found but title is not, the message names the id used for title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
