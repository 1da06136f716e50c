/*
 * Binds a layout whose LinearLayout root holds a HeaderView and the common DWebView. bind resolves
 * the two children by id and builds the binding, or throws a NullPointerException naming the first
 * id not found.
 */
package com.calmevel.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmevel.common.view.webview.DWebView;
import com.calmevel.merchant.R;
import com.calmevel.merchant.widget.HeaderView;

public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout flWebContent;

  @NonNull
  public final HeaderView headerView;

  @NonNull
  public final DWebView webView;

  private ActivityWebBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout flWebContent, @NonNull HeaderView headerView,
      @NonNull DWebView webView) {
    this.rootView = rootView;
    this.flWebContent = flWebContent;
    this.headerView = headerView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.x, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Not a lookup: the root itself, cast to LinearLayout, so flWebContent and getRoot return
      // the same object and this line needs no null check; a root of another class fails here with
      // ClassCastException before any lookup.
      LinearLayout flWebContent = (LinearLayout) rootView;

      id = R.id.Y;
      HeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      // DWebView comes from the common module; bind only finds it and applies no settings, client
      // or URL.
      id = R.id.h3;
      DWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field; both casts yield the same reference.
      return new ActivityWebBinding((LinearLayout) rootView, flWebContent, headerView, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
