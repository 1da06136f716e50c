/*
 * Wraps a layout whose root is a LinearLayout holding a required HeaderView and a required
 * DWebView. Both inflate overloads end in bind, which finds each child by id in turn and throws,
 * naming the first id not found, rather than return a binding with a null field. flWebContent and
 * the root getter refer to the same LinearLayout.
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

public final class ActivityBaseWebViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout flWebContent;

  @NonNull
  public final HeaderView headerView;

  @NonNull
  public final DWebView webView;

  private ActivityBaseWebViewBinding(@NonNull LinearLayout rootView,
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
  public static ActivityBaseWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets attachToRoot false so it returns the inflated root; parent only supplies
    // layout params here. The view is added to parent just below when attachToParent is true,
    // which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.c, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseWebViewBinding bind(@NonNull View rootView) {
    // A missing required child view breaks out to the error below.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException instead of the missing-view error.
      LinearLayout flWebContent = (LinearLayout) rootView;

      id = R.id.Y;
      HeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.h3;
      DWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityBaseWebViewBinding((LinearLayout) rootView, flWebContent, headerView,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
