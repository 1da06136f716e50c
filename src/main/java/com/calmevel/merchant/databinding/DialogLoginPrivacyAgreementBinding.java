/*
 * Binds a dialog layout rooted in a ConstraintLayout with two text views and two FrameLayouts.
 * inflate produces the root and hands it to bind, which looks up content, flCancel, submit and
 * title in that order and either constructs the binding or throws a NullPointerException naming
 * the first missing id.
 */
package com.calmevel.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmevel.merchant.R;

public final class DialogLoginPrivacyAgreementBinding implements ViewBinding {
  /**
   * The root is a ConstraintLayout here, so getRoot's narrowed type differs from the LinearLayout
   * of the other bindings in this package, and bind's final cast expects that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final FrameLayout flCancel;

  @NonNull
  public final FrameLayout submit;

  @NonNull
  public final TextView title;

  private DialogLoginPrivacyAgreementBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView content, @NonNull FrameLayout flCancel, @NonNull FrameLayout submit,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.content = content;
    this.flCancel = flCancel;
    this.submit = submit;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoginPrivacyAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginPrivacyAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the inflater returns the dialog's root rather than parent;
    // attaching, if requested, is done by addView below.
    View root = inflater.inflate(R.layout.y, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoginPrivacyAgreementBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.x;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // flCancel and submit are typed as FrameLayout; bind attaches no click handling, so any
      // listener is set by the caller on these fields.
      id = R.id.R;
      FrameLayout flCancel = ViewBindings.findChildViewById(rootView, id);
      if (flCancel == null) {
        break missingId;
      }

      id = R.id.O1;
      FrameLayout submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.Y1;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogLoginPrivacyAgreementBinding((ConstraintLayout) rootView, content, flCancel,
          submit, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
