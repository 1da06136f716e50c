/*
 * Binds R.layout.layoutPage, a LinearLayout root containing seven child views of mixed types,
 * including a RecyclerView and a TimerTextView. bind resolves them by ID in constructor order and
 * builds the binding only once all seven are found, so callers get either a complete set of
 * non-null references or an exception. inflate creates the view tree and routes it through bind,
 * so both entry points apply the same checks.
 */
package com.calmevel.cloud.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmevel.cloud.game.R;
import com.calmevel.cloud.game.view.TimerTextView;

public final class ViewCloudGameSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextView delay;

  @NonNull
  public final LinearLayout exitGameBtn;

  @NonNull
  public final ImageView exitGameIcon;

  @NonNull
  public final TextView exitGameText;

  @NonNull
  public final RecyclerView imageQuality;

  @NonNull
  public final TimerTextView timerView;

  private ViewCloudGameSettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeBtn,
      @NonNull TextView delay, @NonNull LinearLayout exitGameBtn, @NonNull ImageView exitGameIcon,
      @NonNull TextView exitGameText, @NonNull RecyclerView imageQuality,
      @NonNull TimerTextView timerView) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.delay = delay;
    this.exitGameBtn = exitGameBtn;
    this.exitGameIcon = exitGameIcon;
    this.exitGameText = exitGameText;
    this.imageQuality = imageQuality;
    this.timerView = timerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCloudGameSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCloudGameSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the returned root as the inflated view; attaching happens
    // explicitly and needs a non-null parent when requested.
    View root = inflater.inflate(R.layout.layoutPage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCloudGameSettingBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before searching, and a null result breaks out so id names the
    // first missing child; if the R.id.idProgress view is absent, for example, the message names
    // that resource even though the five earlier views were found.
    missingId: {
      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.idTimer;
      TextView delay = ViewBindings.findChildViewById(rootView, id);
      if (delay == null) {
        break missingId;
      }

      id = R.id.idCancel;
      // findChildViewById is generic, so the LinearLayout type comes from this variable; a view of
      // another type under this ID throws ClassCastException instead of breaking out.
      LinearLayout exitGameBtn = ViewBindings.findChildViewById(rootView, id);
      if (exitGameBtn == null) {
        break missingId;
      }

      id = R.id.idConfirm;
      ImageView exitGameIcon = ViewBindings.findChildViewById(rootView, id);
      if (exitGameIcon == null) {
        break missingId;
      }

      id = R.id.idHeader;
      TextView exitGameText = ViewBindings.findChildViewById(rootView, id);
      if (exitGameText == null) {
        break missingId;
      }

      id = R.id.idProgress;
      RecyclerView imageQuality = ViewBindings.findChildViewById(rootView, id);
      if (imageQuality == null) {
        break missingId;
      }

      id = R.id.idNotice;
      TimerTextView timerView = ViewBindings.findChildViewById(rootView, id);
      if (timerView == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout top view.
      return new ViewCloudGameSettingBinding((LinearLayout) rootView, closeBtn, delay, exitGameBtn,
          exitGameIcon, exitGameText, imageQuality, timerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
