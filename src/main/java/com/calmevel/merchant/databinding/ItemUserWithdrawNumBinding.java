/*
 * Binds an R.layout.R tree with a RelativeLayout root to a LinearLayout container, two plain
 * TextViews and a NumberTextView. inflate creates the tree and calls bind, which tries llContent,
 * tvDesc, tvFirst and tvNum in that order and returns a binding only when all four exist.
 */
package com.calmevel.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmevel.merchant.R;
import com.calmevel.merchant.widget.NumberTextView;

/**
 * Binds R.layout.R. tvNum is read here as a NumberTextView, while ItemWalletCoinRecordBinding
 * reads the same id as a TextView. The expected type follows each layout, not the id.
 */
public final class ItemUserWithdrawNumBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvFirst;

  @NonNull
  public final NumberTextView tvNum;

  private ItemUserWithdrawNumBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llContent, @NonNull TextView tvDesc, @NonNull TextView tvFirst,
      @NonNull NumberTextView tvNum) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.tvDesc = tvDesc;
    this.tvFirst = tvFirst;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserWithdrawNumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserWithdrawNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout params only; attaching happens after inflation and dereferences
    // parent, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.R, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserWithdrawNumBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On a failed lookup, control jumps past the constructor with id set to that lookup's id; if
    // tvFirst and tvNum are both missing, the message names R.id.g2 because it is tried first.
    missingId: {
      id = R.id.P0;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.J2;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.g2;
      TextView tvFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvFirst == null) {
        break missingId;
      }

      id = R.id.m2;
      // The result is cast to NumberTextView at this assignment, so a plain TextView under R.id.m2
      // throws ClassCastException rather than breaking out as missing.
      NumberTextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      // The root is cast only here, after all four children are found.
      return new ItemUserWithdrawNumBinding((RelativeLayout) rootView, llContent, tvDesc, tvFirst,
          tvNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
