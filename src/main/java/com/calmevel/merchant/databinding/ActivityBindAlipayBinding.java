/*
 * Wraps a ConstraintLayout form with fifteen required children: an AppButton, four divider views,
 * four AppCompatEditText inputs, a HeaderView, four AppCompatTextView labels and a second
 * AppButton. bind looks each one up by id in the order the fields are declared and gives up at the
 * first one missing. Callers get either a binding with every field non-null or a
 * NullPointerException whose message holds the resource name of the missing id. The inflate
 * overloads only create the view tree and delegate to bind.
 */
package com.calmevel.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmevel.merchant.R;
import com.calmevel.merchant.widget.HeaderView;
import com.vallario.widget.button.AppButton;

public final class ActivityBindAlipayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppButton btnBindAlipay;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final AppCompatEditText etInputAccount;

  @NonNull
  public final AppCompatEditText etInputName;

  @NonNull
  public final AppCompatEditText etInputPhone;

  @NonNull
  public final AppCompatEditText etInputVerifyCode;

  @NonNull
  public final HeaderView headerView;

  @NonNull
  public final AppCompatTextView tvAccountTip;

  @NonNull
  public final AppButton tvGetVerifyCode;

  @NonNull
  public final AppCompatTextView tvNameTip;

  @NonNull
  public final AppCompatTextView tvPhoneTip;

  @NonNull
  public final AppCompatTextView tvVerifyCodeTip;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded; the arguments
   * are stored unchanged.
   */
  private ActivityBindAlipayBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppButton btnBindAlipay, @NonNull View divider1, @NonNull View divider2,
      @NonNull View divider3, @NonNull View divider4, @NonNull AppCompatEditText etInputAccount,
      @NonNull AppCompatEditText etInputName, @NonNull AppCompatEditText etInputPhone,
      @NonNull AppCompatEditText etInputVerifyCode, @NonNull HeaderView headerView,
      @NonNull AppCompatTextView tvAccountTip, @NonNull AppButton tvGetVerifyCode,
      @NonNull AppCompatTextView tvNameTip, @NonNull AppCompatTextView tvPhoneTip,
      @NonNull AppCompatTextView tvVerifyCodeTip) {
    this.rootView = rootView;
    this.btnBindAlipay = btnBindAlipay;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.etInputAccount = etInputAccount;
    this.etInputName = etInputName;
    this.etInputPhone = etInputPhone;
    this.etInputVerifyCode = etInputVerifyCode;
    this.headerView = headerView;
    this.tvAccountTip = tvAccountTip;
    this.tvGetVerifyCode = tvGetVerifyCode;
    this.tvNameTip = tvNameTip;
    this.tvPhoneTip = tvPhoneTip;
    this.tvVerifyCodeTip = tvVerifyCodeTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindAlipayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent because addView is called on it. With false,
   * parent may be null and only affects the layout params the inflater assigns to the root.
   */
  @NonNull
  public static ActivityBindAlipayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.d, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindAlipayBinding bind(@NonNull View rootView) {
    // A missing required child view breaks out to the error below.
    int id;
    // The labeled block is a single exit for all fifteen failed lookups: each break leaves id set
    // to the id just tried, and the two lines after the block turn it into the exception.
    missingId: {
      id = R.id.h;
      AppButton btnBindAlipay = ViewBindings.findChildViewById(rootView, id);
      if (btnBindAlipay == null) {
        break missingId;
      }

      // The dividers are bound as plain View, so any view type with this id passes the lookup.
      id = R.id.E;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.F;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.G;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.H;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.L;
      AppCompatEditText etInputAccount = ViewBindings.findChildViewById(rootView, id);
      if (etInputAccount == null) {
        break missingId;
      }

      id = R.id.M;
      AppCompatEditText etInputName = ViewBindings.findChildViewById(rootView, id);
      if (etInputName == null) {
        break missingId;
      }

      id = R.id.N;
      AppCompatEditText etInputPhone = ViewBindings.findChildViewById(rootView, id);
      if (etInputPhone == null) {
        break missingId;
      }

      id = R.id.O;
      AppCompatEditText etInputVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (etInputVerifyCode == null) {
        break missingId;
      }

      // R.id.Y is the same header id the other bindings in this package look up, so a shared
      // header layout must keep that id.
      id = R.id.Y;
      HeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.Z1;
      AppCompatTextView tvAccountTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountTip == null) {
        break missingId;
      }

      // This field is typed AppButton despite its tv prefix, so the view with this id must be an
      // AppButton or a subclass, or the assignment throws ClassCastException.
      id = R.id.h2;
      AppButton tvGetVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetVerifyCode == null) {
        break missingId;
      }

      id = R.id.k2;
      AppCompatTextView tvNameTip = ViewBindings.findChildViewById(rootView, id);
      if (tvNameTip == null) {
        break missingId;
      }

      id = R.id.o2;
      AppCompatTextView tvPhoneTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneTip == null) {
        break missingId;
      }

      id = R.id.v2;
      AppCompatTextView tvVerifyCodeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyCodeTip == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view. The root is cast to ConstraintLayout
      // here, so a layout with a different root type fails with ClassCastException at this point
      // rather than earlier.
      return new ActivityBindAlipayBinding((ConstraintLayout) rootView, btnBindAlipay, divider1,
          divider2, divider3, divider4, etInputAccount, etInputName, etInputPhone, etInputVerifyCode,
          headerView, tvAccountTip, tvGetVerifyCode, tvNameTip, tvPhoneTip, tvVerifyCodeTip);
    }
    // getResourceName turns the numeric id into its package:type/entry name. For example, a failed
    // divider3 lookup leaves id as R.id.G, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
