/*
 * Binds a header view and a DWebView under a LinearLayout root into final fields. Both inflate
 * overloads inflate the layout and hand it to bind, which looks up the two children in order and
 * builds the binding only when both exist.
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

public final class ActivityLoginPrivacyWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeaderView navComponent;

  @NonNull
  public final DWebView webView;

  /**
   * Private, so instances come only from bind with both children already checked non-null.
   */
  private ActivityLoginPrivacyWebBinding(@NonNull LinearLayout rootView,
      @NonNull HeaderView navComponent, @NonNull DWebView webView) {
    this.rootView = rootView;
    this.navComponent = navComponent;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginPrivacyWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginPrivacyWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params for the root, and attaching is done separately by addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.m, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginPrivacyWebBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // The same id is used for the header in ActivityPrivacyWebViewBinding.
      id = R.id.h1;
      HeaderView navComponent = ViewBindings.findChildViewById(rootView, id);
      if (navComponent == null) {
        break missingId;
      }

      // ActivityPrivacyWebViewBinding binds this same id as a plain WebView, while here the view
      // found must be a DWebView or the assignment throws ClassCastException.
      id = R.id.h3;
      DWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root cast to LinearLayout runs only after both lookups succeed.
      return new ActivityLoginPrivacyWebBinding((LinearLayout) rootView, navComponent, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
