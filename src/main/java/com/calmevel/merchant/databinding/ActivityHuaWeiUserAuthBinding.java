/*
 * Binds the views of one inflated layout to typed final fields, so callers reach them without
 * searching the tree again. Both inflate overloads inflate the layout and end in bind, and bind
 * also accepts a root inflated elsewhere. bind looks up seven child views by id in a fixed order,
 * casts the root to ConstraintLayout, and hands everything to the private constructor, after which
 * nothing changes. The root is held twice, privately for getRoot and in the public rootView field,
 * and both refer to the same object.
 */
package com.calmevel.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmevel.merchant.R;
import com.calmevel.merchant.widget.HeaderView;
import com.vallario.widget.button.AppButton;

public final class ActivityHuaWeiUserAuthBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same root object here and to the public rootView field.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final EditText etId;

  @NonNull
  public final EditText etName;

  @NonNull
  public final HeaderView headerView;

  @NonNull
  public final ImageView ivClearId;

  @NonNull
  public final ImageView ivClearName;

  /**
   * Refers to the root itself, not to a child; it is filled from the same cast root as rootView_.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout tipsLayout;

  @NonNull
  public final AppButton tvSubmit;

  /**
   * Only bind calls this constructor, and only after every lookup succeeds, so no field of a built
   * instance is null.
   */
  private ActivityHuaWeiUserAuthBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etId,
      @NonNull EditText etName, @NonNull HeaderView headerView, @NonNull ImageView ivClearId,
      @NonNull ImageView ivClearName, @NonNull ConstraintLayout rootView2,
      @NonNull LinearLayout tipsLayout, @NonNull AppButton tvSubmit) {
    this.rootView_ = rootView;
    this.etId = etId;
    this.etName = etName;
    this.headerView = headerView;
    this.ivClearId = ivClearId;
    this.ivClearName = ivClearName;
    this.rootView = rootView2;
    this.tipsLayout = tipsLayout;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityHuaWeiUserAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHuaWeiUserAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets the inflater build layout params for the root from
    // that parent, and the addView below attaches it by hand; attachToParent true needs a non-null
    // parent, because addView is called on it.
    View root = inflater.inflate(R.layout.j, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHuaWeiUserAuthBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.K;
      EditText etId = ViewBindings.findChildViewById(rootView, id);
      if (etId == null) {
        break missingId;
      }

      id = R.id.P;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.Y;
      HeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.r0;
      ImageView ivClearId = ViewBindings.findChildViewById(rootView, id);
      if (ivClearId == null) {
        break missingId;
      }

      id = R.id.s0;
      ImageView ivClearName = ViewBindings.findChildViewById(rootView, id);
      if (ivClearName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type throws ClassCastException here, before
      // the last two lookups run.
      ConstraintLayout rootView1 = (ConstraintLayout) rootView;

      id = R.id.W1;
      LinearLayout tipsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tipsLayout == null) {
        break missingId;
      }

      id = R.id.r2;
      AppButton tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      return new ActivityHuaWeiUserAuthBinding((ConstraintLayout) rootView, etId, etName,
          headerView, ivClearId, ivClearName, rootView1, tipsLayout, tvSubmit);
    }
    // Resolves the saved numeric id to its resource name through the root's Resources, so the
    // message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
