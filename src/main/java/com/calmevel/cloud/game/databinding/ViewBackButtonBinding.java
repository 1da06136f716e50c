/*
 * Binds R.layout.layoutList, whose root is a RoundConstraintLayout with no child views referenced,
 * so the binding only carries and returns that root.
 */
package com.calmevel.cloud.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calmevel.cloud.game.R;
import com.vallario.widget.layout.RoundConstraintLayout;

public final class ViewBackButtonBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  private ViewBackButtonBinding(@NonNull RoundConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBackButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBackButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added to parent afterwards only when asked, so bind gets
    // the inflated root either way.
    View root = inflater.inflate(R.layout.layoutList, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBackButtonBinding bind(@NonNull View rootView) {
    // No IDs are looked up, so the only checks are this null test and the cast below, which throws
    // ClassCastException for any other root type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewBackButtonBinding((RoundConstraintLayout) rootView);
  }
}
