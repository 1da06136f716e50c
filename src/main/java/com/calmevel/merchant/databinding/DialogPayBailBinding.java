/*
 * Gives typed access to the views of one inflated dialog layout: the rounded constraint root plus
 * six child views found by id. The inflate overloads build the view tree and hand its root to
 * bind. bind looks up every child in a fixed order and either returns a binding holding all of
 * them or throws naming the first id it could not find. The fields are final and set once in the
 * private constructor, so a binding always refers to the views of a single root.
 */
package com.calmevel.merchant.databinding;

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

import com.calmevel.merchant.R;
import com.calmevel.merchant.widget.NumberTextView;
import com.vallario.widget.button.AppButton;
import com.vallario.widget.layout.RoundConstraintLayout;

public final class DialogPayBailBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. Its type is fixed by the cast in bind, so a
   * layout with another root class fails there with ClassCastException.
   */
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final AppButton payBtn;

  @NonNull
  public final RecyclerView payTypes;

  @NonNull
  public final NumberTextView price;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final TextView title;

  private DialogPayBailBinding(@NonNull RoundConstraintLayout rootView, @NonNull ImageView closeBtn,
      @NonNull AppButton payBtn, @NonNull RecyclerView payTypes, @NonNull NumberTextView price,
      @NonNull LinearLayout priceLayout, @NonNull TextView title) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.payBtn = payBtn;
    this.payTypes = payTypes;
    this.price = price;
    this.priceLayout = priceLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayBailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayBailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root from it.
    // Attaching is done by hand below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.z, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayBailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.s;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.m1;
      AppButton payBtn = ViewBindings.findChildViewById(rootView, id);
      if (payBtn == null) {
        break missingId;
      }

      id = R.id.p1;
      RecyclerView payTypes = ViewBindings.findChildViewById(rootView, id);
      if (payTypes == null) {
        break missingId;
      }

      id = R.id.s1;
      NumberTextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.t1;
      LinearLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.Y1;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogPayBailBinding((RoundConstraintLayout) rootView, closeBtn, payBtn, payTypes,
          price, priceLayout, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
