/*
 * Binds a layout whose root is a LinearLayout holding a HeaderView, the project's TabLayout and a
 * ViewPager. Both inflate methods inflate the layout and pass the root to bind, which looks up the
 * three children in order and throws a NullPointerException naming the first id that is missing.
 */
package com.calmevel.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.calmevel.merchant.R;
import com.calmevel.merchant.widget.HeaderView;
import com.calmevel.merchant.widget.TabLayout;

public final class ActivityUserWalletDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeaderView navComponent;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  private ActivityUserWalletDetailBinding(@NonNull LinearLayout rootView,
      @NonNull HeaderView navComponent, @NonNull TabLayout tabLayout,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.navComponent = navComponent;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserWalletDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserWalletDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflater returns the layout root, not parent; parent only
    // supplies LayoutParams, and the addView below does the attaching.
    View root = inflater.inflate(R.layout.w, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserWalletDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each break jumps to the throw with id still set to the lookup that failed; only the first
    // missing view of the three is reported.
    missingId: {
      id = R.id.g1;
      HeaderView navComponent = ViewBindings.findChildViewById(rootView, id);
      if (navComponent == null) {
        break missingId;
      }

      id = R.id.R1;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // bind only finds the pager; it sets no adapter and does not connect it to tabLayout,
      // leaving both to the caller.
      id = R.id.f3;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityUserWalletDetailBinding((LinearLayout) rootView, navComponent, tabLayout,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
