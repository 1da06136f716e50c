/*
 * Binds the mult_state_empty_retry layout, exposing the img_empty image, the retryBtn button and
 * the tv_empty_msg text of its LinearLayout root. The inflate overloads produce a tree and hand it
 * to bind, which requires all three children and fails fast with a NullPointerException naming the
 * first one missing.
 */
package com.vallario.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallario.base.R;

public final class MultStateEmptyRetryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgEmpty;

  @NonNull
  public final Button retryBtn;

  @NonNull
  public final TextView tvEmptyMsg;

  private MultStateEmptyRetryBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgEmpty,
      @NonNull Button retryBtn, @NonNull TextView tvEmptyMsg) {
    this.rootView = rootView;
    this.imgEmpty = imgEmpty;
    this.retryBtn = retryBtn;
    this.tvEmptyMsg = tvEmptyMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultStateEmptyRetryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultStateEmptyRetryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mult_state_empty_retry, parent, false);
    // addView runs before bind, so the parent receives the view before its children are checked;
    // if bind then throws, the view remains attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultStateEmptyRetryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_empty;
      ImageView imgEmpty = ViewBindings.findChildViewById(rootView, id);
      if (imgEmpty == null) {
        break missingId;
      }

      id = R.id.retryBtn;
      // Lookup order fixes which id the error reports: with both button and text absent, the
      // exception names retryBtn because it is checked first.
      Button retryBtn = ViewBindings.findChildViewById(rootView, id);
      if (retryBtn == null) {
        break missingId;
      }

      id = R.id.tv_empty_msg;
      TextView tvEmptyMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyMsg == null) {
        break missingId;
      }

      return new MultStateEmptyRetryBinding((LinearLayout) rootView, imgEmpty, retryBtn,
          tvEmptyMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
