/*
 * Wraps a layout whose root is a LinearLayout with three required children: a HeaderView, a
 * TextView and a RecyclerView. bind checks them in that order and stops at the first one that is
 * absent, reporting its id through the exception built after the labeled block, so a returned
 * binding holds all of them non-null. The field main is the root view itself, not a separate
 * child.
 */
package com.calmevel.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmevel.merchant.R;
import com.calmevel.merchant.widget.HeaderView;

public final class ActivityAboutMeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeaderView headerView;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TextView publishNumber;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityAboutMeBinding(@NonNull LinearLayout rootView, @NonNull HeaderView headerView,
      @NonNull LinearLayout main, @NonNull TextView publishNumber,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.main = main;
    this.publishNumber = publishNumber;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.b, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutMeBinding bind(@NonNull View rootView) {
    // A missing required child view breaks out to the error below.
    int id;
    // Each lookup first stores its id in id, so when a lookup returns null and breaks out, id
    // still names the missing view; for example, if the TextView lookup fails, id holds R.id.w1
    // and that name is reported.
    missingId: {
      id = R.id.Y;
      HeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      // No lookup is done here: main is the root cast to LinearLayout, which throws
      // ClassCastException if the root is another view type.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.w1;
      TextView publishNumber = ViewBindings.findChildViewById(rootView, id);
      if (publishNumber == null) {
        break missingId;
      }

      id = R.id.A1;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ActivityAboutMeBinding((LinearLayout) rootView, headerView, main, publishNumber,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
