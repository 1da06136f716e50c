/*
 * Turns an inflated R.layout.K tree into typed references to one ImageView and six TextViews. Both
 * inflate overloads create the tree and hand its root to bind, and bind alone serves a tree
 * inflated elsewhere. bind checks the ids in a fixed order and either returns a binding or throws,
 * naming the first id it could not find.
 */
package com.calmevel.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmevel.merchant.R;

/**
 * Holds the seven views of layout R.layout.K. All are required, so an instance exists only once
 * bind has found every one of them.
 */
public final class ItemQuDetailedLayoutBinding implements ViewBinding {
  /**
   * Root passed to bind, kept private and reached only through getRoot; bind casts it, so a root
   * that is not a RelativeLayout fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgStone;

  @NonNull
  public final TextView tvOrderNumber;

  @NonNull
  public final TextView tvRecord;

  @NonNull
  public final TextView tvRefund;

  @NonNull
  public final TextView tvRefundSuc;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private ItemQuDetailedLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgStone,
      @NonNull TextView tvOrderNumber, @NonNull TextView tvRecord, @NonNull TextView tvRefund,
      @NonNull TextView tvRefundSuc, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgStone = imgStone;
    this.tvOrderNumber = tvOrderNumber;
    this.tvRecord = tvRecord;
    this.tvRefund = tvRefund;
    this.tvRefundSuc = tvRefundSuc;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuDetailedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuDetailedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the inflater can build layout params that match it, and false makes the
    // call return the new root rather than parent. Attaching is then done by hand below, so parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.K, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuDetailedLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this block with id still holding the id just tried, so only
    // the first missing view in lookup order is reported; if tvRecord and tvTime are both missing,
    // the message names R.id.P2.
    missingId: {
      id = R.id.l0;
      ImageView imgStone = ViewBindings.findChildViewById(rootView, id);
      if (imgStone == null) {
        break missingId;
      }

      id = R.id.N2;
      TextView tvOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumber == null) {
        break missingId;
      }

      id = R.id.P2;
      TextView tvRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvRecord == null) {
        break missingId;
      }

      id = R.id.Q2;
      TextView tvRefund = ViewBindings.findChildViewById(rootView, id);
      if (tvRefund == null) {
        break missingId;
      }

      id = R.id.R2;
      TextView tvRefundSuc = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundSuc == null) {
        break missingId;
      }

      id = R.id.W2;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.X2;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemQuDetailedLayoutBinding((RelativeLayout) rootView, imgStone, tvOrderNumber,
          tvRecord, tvRefund, tvRefundSuc, tvTime, tvTitle);
    }
    // Turns the numeric id into its full resource name, in package:type/entry form, so the message
    // names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
