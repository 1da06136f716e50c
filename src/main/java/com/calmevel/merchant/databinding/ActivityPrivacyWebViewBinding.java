/*
 * Binds a header view and a WebView under a LinearLayout root, and also exposes that root through
 * a public field. The inflate overloads defer to bind, which finds the two children by id, casts
 * the root once, and passes it into both root slots of the constructor.
 */
package com.calmevel.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmevel.merchant.R;
import com.calmevel.merchant.widget.HeaderView;

public final class ActivityPrivacyWebViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeaderView navComponent;

  /**
   * The same object as rootView, since bind passes the one cast root into both parameters.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final WebView webView;

  /**
   * Only bind calls this constructor, after both lookups succeed, so each field is non-null.
   */
  private ActivityPrivacyWebViewBinding(@NonNull LinearLayout rootView,
      @NonNull HeaderView navComponent, @NonNull LinearLayout root, @NonNull WebView webView) {
    this.rootView = rootView;
    this.navComponent = navComponent;
    this.root = root;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView so the root still gets layout params from the parent;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.n, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyWebViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.h1;
      HeaderView navComponent = ViewBindings.findChildViewById(rootView, id);
      if (navComponent == null) {
        break missingId;
      }

      // This cast happens before the webView lookup, so a root that is not a LinearLayout throws
      // ClassCastException even when the web view is absent.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.h3;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityPrivacyWebViewBinding((LinearLayout) rootView, navComponent, root,
          webView);
    }
    // id still holds the failed lookup's id, because each assignment to it comes just before its
    // own check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
