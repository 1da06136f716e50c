/*
 * Wraps a LinearLayout screen that holds a FrameLayout, a HeaderView, a ProgressBar and a
 * DWebView, all required. Both inflate overloads delegate to bind, which resolves the four
 * children by id in that order and throws at the first absent one, so every public field of a
 * returned binding is non-null. The binding shares no state beyond references into the view tree
 * it was given.
 */
package com.calmevel.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmevel.common.view.webview.DWebView;
import com.calmevel.merchant.R;
import com.calmevel.merchant.widget.HeaderView;

public final class ActivityCheckAccountOwnerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flLoading;

  @NonNull
  public final HeaderView headerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final DWebView webView;

  private ActivityCheckAccountOwnerBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flLoading, @NonNull HeaderView headerView,
      @NonNull ProgressBar progressBar, @NonNull DWebView webView) {
    this.rootView = rootView;
    this.flLoading = flLoading;
    this.headerView = headerView;
    this.progressBar = progressBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckAccountOwnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckAccountOwnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root is returned; it is added to parent below only on
    // request.
    View root = inflater.inflate(R.layout.e, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckAccountOwnerBinding bind(@NonNull View rootView) {
    // A missing required child view breaks out to the error below.
    int id;
    // Each step assigns id before its lookup, so after a break id points at the failed one. For
    // example, if the ProgressBar is absent, id is R.id.v1 and the message carries that id's
    // resource name.
    missingId: {
      id = R.id.T;
      FrameLayout flLoading = ViewBindings.findChildViewById(rootView, id);
      if (flLoading == null) {
        break missingId;
      }

      id = R.id.Y;
      HeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.v1;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.h3;
      DWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four lookups succeed, so a wrong root type
      // surfaces as ClassCastException here.
      return new ActivityCheckAccountOwnerBinding((LinearLayout) rootView, flLoading, headerView,
          progressBar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
