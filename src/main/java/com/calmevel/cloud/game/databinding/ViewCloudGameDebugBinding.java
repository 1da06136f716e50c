/*
 * Binds R.layout.layoutFooter, a LinearLayout root with five Buttons. bind finds them by ID one
 * after another and constructs the binding only when all five exist, so every field is non-null on
 * return. inflate is a thin wrapper that inflates the tree and delegates to bind.
 */
package com.calmevel.cloud.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmevel.cloud.game.R;

public final class ViewCloudGameDebugBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button deleteBtn;

  @NonNull
  public final Button exitGame;

  @NonNull
  public final Button launchGame;

  @NonNull
  public final Button queryAllData;

  @NonNull
  public final Button updateBtn;

  private ViewCloudGameDebugBinding(@NonNull LinearLayout rootView, @NonNull Button deleteBtn,
      @NonNull Button exitGame, @NonNull Button launchGame, @NonNull Button queryAllData,
      @NonNull Button updateBtn) {
    this.rootView = rootView;
    this.deleteBtn = deleteBtn;
    this.exitGame = exitGame;
    this.launchGame = launchGame;
    this.queryAllData = queryAllData;
    this.updateBtn = updateBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCloudGameDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCloudGameDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and only added to parent when attachToParent is true, which
    // then requires parent to be non-null.
    View root = inflater.inflate(R.layout.layoutFooter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCloudGameDebugBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup and breaking out leaves it at the failing ID; if the
    // R.id.idSwitch view is missing, for example, the message names that resource and the
    // deleteBtn and exitGame found earlier are discarded.
    missingId: {
      id = R.id.idPrice;
      Button deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.idInput;
      Button exitGame = ViewBindings.findChildViewById(rootView, id);
      if (exitGame == null) {
        break missingId;
      }

      id = R.id.idSwitch;
      Button launchGame = ViewBindings.findChildViewById(rootView, id);
      if (launchGame == null) {
        break missingId;
      }

      id = R.id.idAvatar;
      Button queryAllData = ViewBindings.findChildViewById(rootView, id);
      if (queryAllData == null) {
        break missingId;
      }

      id = R.id.idRetry;
      Button updateBtn = ViewBindings.findChildViewById(rootView, id);
      if (updateBtn == null) {
        break missingId;
      }

      // Casting to LinearLayout fails with ClassCastException if the layout root is another type.
      return new ViewCloudGameDebugBinding((LinearLayout) rootView, deleteBtn, exitGame, launchGame,
          queryAllData, updateBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
