/*
 * Inflates a layout rooted in a LinearLayout and holds typed references to two AppButton children
 * and two TextView children. inflate builds the view tree and passes the root to bind. bind finds
 * each child by ID, in the order the fields are declared, before the private constructor runs.
 */
package com.calmevel.multiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmevel.multiapp.R;
import com.vallario.widget.button.AppButton;

public final class DialogSandBoxCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppButton cancelBtn;

  @NonNull
  public final TextView content;

  @NonNull
  public final AppButton okBtn;

  @NonNull
  public final TextView title;

  private DialogSandBoxCenterBinding(@NonNull LinearLayout rootView, @NonNull AppButton cancelBtn,
      @NonNull TextView content, @NonNull AppButton okBtn, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.content = content;
    this.okBtn = okBtn;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSandBoxCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached root with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSandBoxCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params. Attaching is done by addView below, so
    // a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.dialog_sand_box_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSandBoxCenterBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block early skips the constructor. id then names the first child not found: if
    // content is missing, the message names content even when okBtn and title are also absent.
    missingId: {
      id = R.id.cancelBtn;
      AppButton cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.okBtn;
      AppButton okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A root that is not a LinearLayout passes every lookup and then fails here with
      // ClassCastException.
      return new DialogSandBoxCenterBinding((LinearLayout) rootView, cancelBtn, content, okBtn,
          title);
    }
    // The numeric ID becomes a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
