/*
 * Binds a button and a RecyclerView under a LinearLayout root into final fields. Both inflate
 * overloads inflate the layout and call bind, which looks up the two children in order and
 * constructs the binding only when both exist. Otherwise it throws NullPointerException naming the
 * first missing id.
 */
package com.calmevel.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmevel.merchant.R;
import com.vallario.widget.button.AppButton;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppButton outLoginBtn;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private, so each instance comes from bind with both children already checked.
   */
  private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull AppButton outLoginBtn,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.outLoginBtn = outLoginBtn;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attaching is left to addView, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.p, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // Checked first, so if both children are absent the error names this id.
      id = R.id.l1;
      AppButton outLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (outLoginBtn == null) {
        break missingId;
      }

      // The same id holds the RecyclerView in ActivityQuGemDetailedBinding.
      id = R.id.A1;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast, after both
      // lookups have succeeded.
      return new ActivitySettingBinding((LinearLayout) rootView, outLoginBtn, recyclerView);
    }
    // id keeps the value of the lookup that failed, so the message names the view that is actually
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
