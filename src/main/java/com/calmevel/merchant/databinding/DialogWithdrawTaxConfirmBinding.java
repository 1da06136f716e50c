/*
 * Binds eight views of an inflated dialog layout rooted at a RoundConstraintLayout: a CardView, an
 * ImageView, three PriceUnitView widgets and three text views. inflate builds the tree and passes
 * its root to bind, the only caller of the private constructor, so each binding holds views of one
 * root that all existed at bind time. bind checks the ids in the same order as the fields and
 * throws a NullPointerException naming the first absent one, leaving no partial binding.
 */
package com.calmevel.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmevel.merchant.R;
import com.calmevel.merchant.widget.PriceUnitView;
import com.vallario.widget.layout.RoundConstraintLayout;

public final class DialogWithdrawTaxConfirmBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * RoundConstraintLayout so callers need no cast.
   */
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final CardView cvSubmit;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextView submit;

  @NonNull
  public final TextView title;

  @NonNull
  public final PriceUnitView tvExpectedArrival;

  @NonNull
  public final PriceUnitView tvExpectedTax;

  @NonNull
  public final PriceUnitView tvPrice;

  @NonNull
  public final TextView tvTaxNotice;

  private DialogWithdrawTaxConfirmBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull CardView cvSubmit, @NonNull ImageView imgClose, @NonNull TextView submit,
      @NonNull TextView title, @NonNull PriceUnitView tvExpectedArrival,
      @NonNull PriceUnitView tvExpectedTax, @NonNull PriceUnitView tvPrice,
      @NonNull TextView tvTaxNotice) {
    this.rootView = rootView;
    this.cvSubmit = cvSubmit;
    this.imgClose = imgClose;
    this.submit = submit;
    this.title = title;
    this.tvExpectedArrival = tvExpectedArrival;
    this.tvExpectedTax = tvExpectedTax;
    this.tvPrice = tvPrice;
    this.tvTaxNotice = tvTaxNotice;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWithdrawTaxConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWithdrawTaxConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params and the root is added by hand, so the returned root is
    // the dialog's own view in both cases. A null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.F, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWithdrawTaxConfirmBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.B;
      CardView cvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (cvSubmit == null) {
        break missingId;
      }

      id = R.id.i0;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.O1;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.Y1;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Three lookups in a row expect PriceUnitView, and findChildViewById casts to the assigned
      // type. A view of another class under one of these ids therefore throws ClassCastException
      // instead of being reported as missing.
      id = R.id.K2;
      PriceUnitView tvExpectedArrival = ViewBindings.findChildViewById(rootView, id);
      if (tvExpectedArrival == null) {
        break missingId;
      }

      id = R.id.L2;
      PriceUnitView tvExpectedTax = ViewBindings.findChildViewById(rootView, id);
      if (tvExpectedTax == null) {
        break missingId;
      }

      id = R.id.O2;
      PriceUnitView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.U2;
      TextView tvTaxNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvTaxNotice == null) {
        break missingId;
      }

      return new DialogWithdrawTaxConfirmBinding((RoundConstraintLayout) rootView, cvSubmit,
          imgClose, submit, title, tvExpectedArrival, tvExpectedTax, tvPrice, tvTaxNotice);
    }
    // Reached only through a break. For example, if every view through tvPrice is present but
    // tvTaxNotice is not, id holds the last id set and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
