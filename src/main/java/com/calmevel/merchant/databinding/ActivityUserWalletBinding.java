/*
 * Gives typed, final references to the views of one inflated layout so callers reach them without
 * repeated lookups. Both inflate methods inflate the layout resource and pass its root to bind,
 * which finds each required child by id in a fixed order and calls the private constructor only
 * when every lookup succeeds. On the first null lookup bind throws a NullPointerException naming
 * that id, so a half-filled binding never exists. The instance holds nothing but these view
 * references, set once and never changed.
 */
package com.calmevel.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmevel.merchant.R;
import com.calmevel.merchant.widget.HeaderView;
import com.calmevel.merchant.widget.InputMoneyEditText;
import com.calmevel.merchant.widget.NumberTextView;
import com.vallario.widget.button.AppButton;
import com.vallario.widget.layout.RoundConstraintLayout;

/**
 * Implementing ViewBinding lets shared code reach the root through getRoot without knowing this
 * class; every public field refers to a view inside that root's tree.
 */
public final class ActivityUserWalletBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, whose return type is narrowed to LinearLayout; bind
   * fills it by casting the view it was given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clCanWithdraw;

  @NonNull
  public final RoundConstraintLayout clMoney;

  @NonNull
  public final ConstraintLayout customMoney;

  /**
   * Typed as the project's InputMoneyEditText, so the layout must declare that class or a subclass
   * for this id; bind applies no input settings to it.
   */
  @NonNull
  public final InputMoneyEditText customMoneyInput;

  @NonNull
  public final HeaderView headerView;

  @NonNull
  public final ImageView imgAboutCanNot;

  @NonNull
  public final ImageView imgAlipayCheck;

  @NonNull
  public final ImageView imgAlipayIcon;

  @NonNull
  public final ImageView imgWxpayCheck;

  @NonNull
  public final ImageView imgWxpayIcon;

  @NonNull
  public final ImageView ivCoin;

  @NonNull
  public final RoundConstraintLayout llCoinDetail;

  @NonNull
  public final LinearLayout llOpenOtherPay;

  @NonNull
  public final LinearLayout llTexContent;

  @NonNull
  public final LinearLayout llWithdraw;

  @NonNull
  public final LinearLayout llWxContent;

  @NonNull
  public final TextView moneySymbol;

  @NonNull
  public final TextView realTips;

  @NonNull
  public final LinearLayout realTipsView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout rlAlipayContent;

  @NonNull
  public final RelativeLayout rlWxpayContent;

  @NonNull
  public final TextView tvAlipayDesc;

  @NonNull
  public final TextView tvAlipayHint;

  @NonNull
  public final TextView tvCanLeft;

  @NonNull
  public final ConstraintLayout tvCanNotLayout;

  @NonNull
  public final TextView tvCanNotLeft;

  @NonNull
  public final TextView tvCanNotWithdrawal;

  @NonNull
  public final TextView tvCanWithdrawal;

  @NonNull
  public final TextView tvCoinNumber;

  @NonNull
  public final NumberTextView tvRmbMoney;

  @NonNull
  public final TextView tvServiceRecharge;

  @NonNull
  public final TextView tvTexTips;

  @NonNull
  public final AppButton tvWithdraw;

  @NonNull
  public final TextView tvWithdrawChannel;

  @NonNull
  public final TextView tvWithdrawMon;

  @NonNull
  public final TextView tvWxpayDesc;

  @NonNull
  public final TextView tvWxpayHint;

  /**
   * Private so that instances come only from bind, after all 38 lookups returned a view; it stores
   * each reference as passed and checks nothing itself.
   */
  private ActivityUserWalletBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clCanWithdraw, @NonNull RoundConstraintLayout clMoney,
      @NonNull ConstraintLayout customMoney, @NonNull InputMoneyEditText customMoneyInput,
      @NonNull HeaderView headerView, @NonNull ImageView imgAboutCanNot,
      @NonNull ImageView imgAlipayCheck, @NonNull ImageView imgAlipayIcon,
      @NonNull ImageView imgWxpayCheck, @NonNull ImageView imgWxpayIcon, @NonNull ImageView ivCoin,
      @NonNull RoundConstraintLayout llCoinDetail, @NonNull LinearLayout llOpenOtherPay,
      @NonNull LinearLayout llTexContent, @NonNull LinearLayout llWithdraw,
      @NonNull LinearLayout llWxContent, @NonNull TextView moneySymbol, @NonNull TextView realTips,
      @NonNull LinearLayout realTipsView, @NonNull RecyclerView recyclerView,
      @NonNull ConstraintLayout rlAlipayContent, @NonNull RelativeLayout rlWxpayContent,
      @NonNull TextView tvAlipayDesc, @NonNull TextView tvAlipayHint, @NonNull TextView tvCanLeft,
      @NonNull ConstraintLayout tvCanNotLayout, @NonNull TextView tvCanNotLeft,
      @NonNull TextView tvCanNotWithdrawal, @NonNull TextView tvCanWithdrawal,
      @NonNull TextView tvCoinNumber, @NonNull NumberTextView tvRmbMoney,
      @NonNull TextView tvServiceRecharge, @NonNull TextView tvTexTips,
      @NonNull AppButton tvWithdraw, @NonNull TextView tvWithdrawChannel,
      @NonNull TextView tvWithdrawMon, @NonNull TextView tvWxpayDesc,
      @NonNull TextView tvWxpayHint) {
    // Plain assignments with no further lookup or change to any view, so each field is exactly the
    // object bind found.
    this.rootView = rootView;
    this.clCanWithdraw = clCanWithdraw;
    this.clMoney = clMoney;
    this.customMoney = customMoney;
    this.customMoneyInput = customMoneyInput;
    this.headerView = headerView;
    this.imgAboutCanNot = imgAboutCanNot;
    this.imgAlipayCheck = imgAlipayCheck;
    this.imgAlipayIcon = imgAlipayIcon;
    this.imgWxpayCheck = imgWxpayCheck;
    this.imgWxpayIcon = imgWxpayIcon;
    this.ivCoin = ivCoin;
    this.llCoinDetail = llCoinDetail;
    this.llOpenOtherPay = llOpenOtherPay;
    this.llTexContent = llTexContent;
    this.llWithdraw = llWithdraw;
    this.llWxContent = llWxContent;
    this.moneySymbol = moneySymbol;
    this.realTips = realTips;
    this.realTipsView = realTipsView;
    this.recyclerView = recyclerView;
    this.rlAlipayContent = rlAlipayContent;
    this.rlWxpayContent = rlWxpayContent;
    this.tvAlipayDesc = tvAlipayDesc;
    this.tvAlipayHint = tvAlipayHint;
    this.tvCanLeft = tvCanLeft;
    this.tvCanNotLayout = tvCanNotLayout;
    this.tvCanNotLeft = tvCanNotLeft;
    this.tvCanNotWithdrawal = tvCanNotWithdrawal;
    this.tvCanWithdrawal = tvCanWithdrawal;
    this.tvCoinNumber = tvCoinNumber;
    this.tvRmbMoney = tvRmbMoney;
    this.tvServiceRecharge = tvServiceRecharge;
    this.tvTexTips = tvTexTips;
    this.tvWithdraw = tvWithdraw;
    this.tvWithdrawChannel = tvWithdrawChannel;
    this.tvWithdrawMon = tvWithdrawMon;
    this.tvWxpayDesc = tvWxpayDesc;
    this.tvWxpayHint = tvWxpayHint;
  }

  /**
   * Returns the same LinearLayout bind received, which is the view a caller attaches or displays
   * to show every bound child.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflater cannot turn the XML root's layout attributes into LayoutParams, so
   * whatever container later adds getRoot decides them.
   */
  @NonNull
  public static ActivityUserWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent but always false for attaching: the parent only supplies matching
    // LayoutParams, and the inflater then returns the layout root itself rather than the parent,
    // which is the view bind needs.
    View root = inflater.inflate(R.layout.v, parent, false);
    // When attachToParent is true, parent must be non-null; addView keeps the LayoutParams
    // generated from it in the step above.
    if (attachToParent) {
      parent.addView(root);
    }
    // All lookups live in bind, so both inflate overloads and direct callers of bind fail in the
    // same way on a missing view.
    return bind(root);
  }

  @NonNull
  public static ActivityUserWalletBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it still holds the id that came back null and
    // the error below can name it.
    int id;
    // Any break leaves this labeled block and lands on the throw; the block itself can only end in
    // the return, so success never reaches the error code.
    missingId: {
      // Lookups run in this fixed order and stop at the first null, so when several ids are
      // missing only the first in this sequence is reported; if the ids of the first and fifth
      // lookups were both absent, the message names only the first.
      id = R.id.m;
      // findChildViewById is generic, so the local's declared type fixes the cast: a view of
      // another class under this id fails with ClassCastException here, not with the missing-view
      // error.
      ConstraintLayout clCanWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (clCanWithdraw == null) {
        break missingId;
      }

      id = R.id.o;
      RoundConstraintLayout clMoney = ViewBindings.findChildViewById(rootView, id);
      if (clMoney == null) {
        break missingId;
      }

      id = R.id.z;
      ConstraintLayout customMoney = ViewBindings.findChildViewById(rootView, id);
      if (customMoney == null) {
        break missingId;
      }

      id = R.id.A;
      InputMoneyEditText customMoneyInput = ViewBindings.findChildViewById(rootView, id);
      if (customMoneyInput == null) {
        break missingId;
      }

      // ActivityWebBinding looks up its HeaderView under the same id constant; ids are shared
      // across layouts, and each binding searches only its own root.
      id = R.id.Y;
      HeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.d0;
      ImageView imgAboutCanNot = ViewBindings.findChildViewById(rootView, id);
      if (imgAboutCanNot == null) {
        break missingId;
      }

      id = R.id.e0;
      ImageView imgAlipayCheck = ViewBindings.findChildViewById(rootView, id);
      if (imgAlipayCheck == null) {
        break missingId;
      }

      id = R.id.f0;
      ImageView imgAlipayIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgAlipayIcon == null) {
        break missingId;
      }

      id = R.id.m0;
      ImageView imgWxpayCheck = ViewBindings.findChildViewById(rootView, id);
      if (imgWxpayCheck == null) {
        break missingId;
      }

      id = R.id.n0;
      ImageView imgWxpayIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgWxpayIcon == null) {
        break missingId;
      }

      id = R.id.t0;
      ImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.K0;
      RoundConstraintLayout llCoinDetail = ViewBindings.findChildViewById(rootView, id);
      if (llCoinDetail == null) {
        break missingId;
      }

      id = R.id.R0;
      LinearLayout llOpenOtherPay = ViewBindings.findChildViewById(rootView, id);
      if (llOpenOtherPay == null) {
        break missingId;
      }

      id = R.id.S0;
      LinearLayout llTexContent = ViewBindings.findChildViewById(rootView, id);
      if (llTexContent == null) {
        break missingId;
      }

      id = R.id.N0;
      LinearLayout llWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (llWithdraw == null) {
        break missingId;
      }

      id = R.id.V0;
      LinearLayout llWxContent = ViewBindings.findChildViewById(rootView, id);
      if (llWxContent == null) {
        break missingId;
      }

      id = R.id.c1;
      TextView moneySymbol = ViewBindings.findChildViewById(rootView, id);
      if (moneySymbol == null) {
        break missingId;
      }

      id = R.id.x1;
      TextView realTips = ViewBindings.findChildViewById(rootView, id);
      if (realTips == null) {
        break missingId;
      }

      id = R.id.y1;
      LinearLayout realTipsView = ViewBindings.findChildViewById(rootView, id);
      if (realTipsView == null) {
        break missingId;
      }

      // Found by id only; bind sets no adapter or layout manager, so the caller must do that
      // before the list shows items.
      id = R.id.A1;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.G1;
      ConstraintLayout rlAlipayContent = ViewBindings.findChildViewById(rootView, id);
      if (rlAlipayContent == null) {
        break missingId;
      }

      id = R.id.H1;
      RelativeLayout rlWxpayContent = ViewBindings.findChildViewById(rootView, id);
      if (rlWxpayContent == null) {
        break missingId;
      }

      id = R.id.A2;
      TextView tvAlipayDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAlipayDesc == null) {
        break missingId;
      }

      id = R.id.B2;
      TextView tvAlipayHint = ViewBindings.findChildViewById(rootView, id);
      if (tvAlipayHint == null) {
        break missingId;
      }

      id = R.id.C2;
      TextView tvCanLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvCanLeft == null) {
        break missingId;
      }

      id = R.id.D2;
      ConstraintLayout tvCanNotLayout = ViewBindings.findChildViewById(rootView, id);
      if (tvCanNotLayout == null) {
        break missingId;
      }

      id = R.id.E2;
      TextView tvCanNotLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvCanNotLeft == null) {
        break missingId;
      }

      id = R.id.F2;
      TextView tvCanNotWithdrawal = ViewBindings.findChildViewById(rootView, id);
      if (tvCanNotWithdrawal == null) {
        break missingId;
      }

      id = R.id.G2;
      TextView tvCanWithdrawal = ViewBindings.findChildViewById(rootView, id);
      if (tvCanWithdrawal == null) {
        break missingId;
      }

      id = R.id.I2;
      TextView tvCoinNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinNumber == null) {
        break missingId;
      }

      // Typed as NumberTextView, so a plain TextView under this id would fail at this assignment,
      // before the null check runs.
      id = R.id.S2;
      NumberTextView tvRmbMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvRmbMoney == null) {
        break missingId;
      }

      id = R.id.T2;
      TextView tvServiceRecharge = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceRecharge == null) {
        break missingId;
      }

      id = R.id.V2;
      TextView tvTexTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTexTips == null) {
        break missingId;
      }

      // Bound as the library's AppButton, so the layout must use that class or a subclass for this
      // id.
      id = R.id.x2;
      AppButton tvWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdraw == null) {
        break missingId;
      }

      id = R.id.y2;
      TextView tvWithdrawChannel = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawChannel == null) {
        break missingId;
      }

      id = R.id.z2;
      TextView tvWithdrawMon = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawMon == null) {
        break missingId;
      }

      id = R.id.Y2;
      TextView tvWxpayDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvWxpayDesc == null) {
        break missingId;
      }

      id = R.id.Z2;
      TextView tvWxpayHint = ViewBindings.findChildViewById(rootView, id);
      if (tvWxpayHint == null) {
        break missingId;
      }

      // Reached only when all 38 lookups found a view. The cast of rootView comes last, so a root
      // that is not a LinearLayout passes every lookup and only then fails with
      // ClassCastException.
      return new ActivityUserWalletBinding((LinearLayout) rootView, clCanWithdraw, clMoney,
          customMoney, customMoneyInput, headerView, imgAboutCanNot, imgAlipayCheck, imgAlipayIcon,
          imgWxpayCheck, imgWxpayIcon, ivCoin, llCoinDetail, llOpenOtherPay, llTexContent,
          llWithdraw, llWxContent, moneySymbol, realTips, realTipsView, recyclerView,
          rlAlipayContent, rlWxpayContent, tvAlipayDesc, tvAlipayHint, tvCanLeft, tvCanNotLayout,
          tvCanNotLeft, tvCanNotWithdrawal, tvCanWithdrawal, tvCoinNumber, tvRmbMoney,
          tvServiceRecharge, tvTexTips, tvWithdraw, tvWithdrawChannel, tvWithdrawMon, tvWxpayDesc,
          tvWxpayHint);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message; it
    // runs only on failure, keeping string work off the normal path.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers get either a fully populated binding or an
    // exception, never a binding with empty fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
