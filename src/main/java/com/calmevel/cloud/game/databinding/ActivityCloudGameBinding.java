/*
 * Binds R.layout.layoutMain to typed references. inflate builds the view tree and hands it to
 * bind, which looks up a CloudGameLoadingView and an HmcpVideoView by ID and wraps them with the
 * FrameLayout root. Callers either inflate a new tree or call bind on one already inflated, and
 * every field is non-null once construction succeeds.
 */
package com.calmevel.cloud.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmevel.cloud.game.R;
import com.calmevel.cloud.game.view.CloudGameLoadingView;
import com.privilin.hmcp.widgets.HmcpVideoView;

public final class ActivityCloudGameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CloudGameLoadingView loading;

  @NonNull
  public final HmcpVideoView videoView;

  private ActivityCloudGameBinding(@NonNull FrameLayout rootView,
      @NonNull CloudGameLoadingView loading, @NonNull HmcpVideoView videoView) {
    this.rootView = rootView;
    this.loading = loading;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCloudGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloudGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params without adding the view,
    // so bind always gets the inflated root itself; passing attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.layoutMain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCloudGameBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of the labeled block with id still holding that ID, so the
    // exception below names the first missing view.
    missingId: {
      id = R.id.idRoot;
      CloudGameLoadingView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.idHint;
      HmcpVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      return new ActivityCloudGameBinding((FrameLayout) rootView, loading, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
