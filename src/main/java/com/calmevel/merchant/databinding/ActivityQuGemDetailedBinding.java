/*
 * Binds seventeen child views of a layout with a LinearLayout root into final fields, so screen
 * code can reach them without searching the tree. The two inflate overloads inflate the layout and
 * defer to bind, which can also take a root inflated elsewhere. bind checks the views one at a
 * time in field order and builds the binding only when every one is present. The first absent id
 * is turned into the message of a NullPointerException, and the instance never changes after
 * construction.
 */
package com.calmevel.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmevel.merchant.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityQuGemDetailedBinding implements ViewBinding {
  /**
   * Returned by getRoot and set from the same cast root that bind checks last.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clSelect;

  /**
   * Typed only as View, so a view of any class at this id is accepted and this assignment cannot
   * throw ClassCastException.
   */
  @NonNull
  public final View closeTypeSelect;

  @NonNull
  public final AppCompatImageView ivDateSelected;

  @NonNull
  public final AppCompatImageView ivTypeSelected;

  @NonNull
  public final LinearLayout llAllType;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final LinearLayout llIncomePay;

  @NonNull
  public final LinearLayout llType;

  @NonNull
  public final LinearLayout llTypeRecharge;

  @NonNull
  public final LinearLayout llTypeSelect;

  /**
   * Looked up under the same id that ActivitySettingBinding uses for its RecyclerView.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The view at this id must be a SmartRefreshLayout, or the typed assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final AppCompatTextView tvDateSelected;

  @NonNull
  public final AppCompatTextView tvIncome;

  @NonNull
  public final AppCompatTextView tvPay;

  @NonNull
  public final AppCompatTextView tvTypeSelected;

  @NonNull
  public final AppCompatTextView tvWithDraw;

  /**
   * Takes all seventeen children plus the root in field order; bind is the only caller and passes
   * each one only after checking it is non-null.
   */
  private ActivityQuGemDetailedBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clSelect, @NonNull View closeTypeSelect,
      @NonNull AppCompatImageView ivDateSelected, @NonNull AppCompatImageView ivTypeSelected,
      @NonNull LinearLayout llAllType, @NonNull LinearLayout llDate,
      @NonNull LinearLayout llIncomePay, @NonNull LinearLayout llType,
      @NonNull LinearLayout llTypeRecharge, @NonNull LinearLayout llTypeSelect,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull AppCompatTextView tvDateSelected, @NonNull AppCompatTextView tvIncome,
      @NonNull AppCompatTextView tvPay, @NonNull AppCompatTextView tvTypeSelected,
      @NonNull AppCompatTextView tvWithDraw) {
    this.rootView = rootView;
    this.clSelect = clSelect;
    this.closeTypeSelect = closeTypeSelect;
    this.ivDateSelected = ivDateSelected;
    this.ivTypeSelected = ivTypeSelected;
    this.llAllType = llAllType;
    this.llDate = llDate;
    this.llIncomePay = llIncomePay;
    this.llType = llType;
    this.llTypeRecharge = llTypeRecharge;
    this.llTypeSelect = llTypeSelect;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvDateSelected = tvDateSelected;
    this.tvIncome = tvIncome;
    this.tvPay = tvPay;
    this.tvTypeSelected = tvTypeSelected;
    this.tvWithDraw = tvWithDraw;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuGemDetailedBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent form leaves the root without container layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuGemDetailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to shape the root's layout params; attaching happens in the
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.o, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a lookup fails the root has already been added to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityQuGemDetailedBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // Lookups follow field order, and the first null decides the reported id: if clSelect and
      // recyclerView were both absent, only clSelect's name would appear.
      id = R.id.q;
      ConstraintLayout clSelect = ViewBindings.findChildViewById(rootView, id);
      if (clSelect == null) {
        break missingId;
      }

      id = R.id.u;
      View closeTypeSelect = ViewBindings.findChildViewById(rootView, id);
      if (closeTypeSelect == null) {
        break missingId;
      }

      id = R.id.u0;
      // Both this image view and ivTypeSelected must be AppCompatImageView instances, or their
      // assignments throw ClassCastException.
      AppCompatImageView ivDateSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivDateSelected == null) {
        break missingId;
      }

      id = R.id.H0;
      AppCompatImageView ivTypeSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivTypeSelected == null) {
        break missingId;
      }

      id = R.id.O0;
      // Five LinearLayout lookups follow, and any one returning null ends the chain at that id.
      LinearLayout llAllType = ViewBindings.findChildViewById(rootView, id);
      if (llAllType == null) {
        break missingId;
      }

      id = R.id.L0;
      LinearLayout llDate = ViewBindings.findChildViewById(rootView, id);
      if (llDate == null) {
        break missingId;
      }

      id = R.id.Q0;
      LinearLayout llIncomePay = ViewBindings.findChildViewById(rootView, id);
      if (llIncomePay == null) {
        break missingId;
      }

      id = R.id.M0;
      LinearLayout llType = ViewBindings.findChildViewById(rootView, id);
      if (llType == null) {
        break missingId;
      }

      id = R.id.T0;
      LinearLayout llTypeRecharge = ViewBindings.findChildViewById(rootView, id);
      if (llTypeRecharge == null) {
        break missingId;
      }

      id = R.id.U0;
      LinearLayout llTypeSelect = ViewBindings.findChildViewById(rootView, id);
      if (llTypeSelect == null) {
        break missingId;
      }

      id = R.id.A1;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.B1;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.c2;
      // The five text views that follow are typed AppCompatTextView, so a plain TextView at any of
      // these ids fails the assignment.
      AppCompatTextView tvDateSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvDateSelected == null) {
        break missingId;
      }

      id = R.id.j2;
      AppCompatTextView tvIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvIncome == null) {
        break missingId;
      }

      id = R.id.n2;
      AppCompatTextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.u2;
      AppCompatTextView tvTypeSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeSelected == null) {
        break missingId;
      }

      id = R.id.w2;
      AppCompatTextView tvWithDraw = ViewBindings.findChildViewById(rootView, id);
      if (tvWithDraw == null) {
        break missingId;
      }

      // The root cast to LinearLayout runs only after all seventeen lookups succeed, so a wrong
      // root type shows up only once every child has been found.
      return new ActivityQuGemDetailedBinding((LinearLayout) rootView, clSelect, closeTypeSelect,
          ivDateSelected, ivTypeSelected, llAllType, llDate, llIncomePay, llType, llTypeRecharge,
          llTypeSelect, recyclerView, refreshLayout, tvDateSelected, tvIncome, tvPay,
          tvTypeSelected, tvWithDraw);
    }
    // getResourceName turns the first failing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
