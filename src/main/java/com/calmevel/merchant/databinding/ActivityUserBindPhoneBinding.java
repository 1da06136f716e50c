/*
 * Collects the thirteen required children of activity_user_bind_phone into one object: two
 * EditTexts in RoundLinearLayout containers, an AppButton, a SwitchButton, two ImageViews, a
 * Space, and four TextViews. inflate builds the layout and defers to bind. bind looks the children
 * up in field order and constructs the binding only when every lookup succeeds. Otherwise it
 * throws on the first absent ID, so the exception always names a single missing view.
 */
package com.calmevel.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmevel.merchant.R;
import com.vallario.widget.button.AppButton;
import com.vallario.widget.button.SwitchButton;
import com.vallario.widget.layout.RoundLinearLayout;

public final class ActivityUserBindPhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final RoundLinearLayout codeLayout;

  @NonNull
  public final TextView getCodeBtn;

  @NonNull
  public final EditText inputCode;

  @NonNull
  public final EditText inputPhone;

  @NonNull
  public final AppButton loginBtn;

  @NonNull
  public final RoundLinearLayout phoneLayout;

  @NonNull
  public final SwitchButton selectBtn;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final ImageView tipsImage;

  /**
   * A Space draws nothing, yet it is bound as a required child, so removing it from the layout
   * makes bind throw.
   */
  @NonNull
  public final Space tipsPosition;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView urlText;

  /**
   * The arguments come straight from bind in this exact order. Several share a type, for example
   * four TextViews, so a swapped argument would still compile but bind the wrong view to a field.
   */
  private ActivityUserBindPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeBtn, @NonNull RoundLinearLayout codeLayout,
      @NonNull TextView getCodeBtn, @NonNull EditText inputCode, @NonNull EditText inputPhone,
      @NonNull AppButton loginBtn, @NonNull RoundLinearLayout phoneLayout,
      @NonNull SwitchButton selectBtn, @NonNull TextView subTitle,
      @NonNull ImageView tipsImage, @NonNull Space tipsPosition, @NonNull TextView title,
      @NonNull TextView urlText) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.codeLayout = codeLayout;
    this.getCodeBtn = getCodeBtn;
    this.inputCode = inputCode;
    this.inputPhone = inputPhone;
    this.loginBtn = loginBtn;
    this.phoneLayout = phoneLayout;
    this.selectBtn = selectBtn;
    this.subTitle = subTitle;
    this.tipsImage = tipsImage;
    this.tipsPosition = tipsPosition;
    this.title = title;
    this.urlText = urlText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching; the returned root has no parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached by inflate itself, so the returned view is always the layout
    // root, whatever attachToParent says.
    View root = inflater.inflate(R.layout.activity_user_bind_phone, parent, false);
    // Calling this with attachToParent true and a null parent throws NullPointerException at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserBindPhoneBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup break to the shared error path, with id set to the
    // child that was missing.
    missingId: {
      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.codeLayout;
      RoundLinearLayout codeLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeLayout == null) {
        break missingId;
      }

      id = R.id.getCodeBtn;
      TextView getCodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (getCodeBtn == null) {
        break missingId;
      }

      id = R.id.inputCode;
      EditText inputCode = ViewBindings.findChildViewById(rootView, id);
      if (inputCode == null) {
        break missingId;
      }

      id = R.id.inputPhone;
      EditText inputPhone = ViewBindings.findChildViewById(rootView, id);
      if (inputPhone == null) {
        break missingId;
      }

      id = R.id.loginBtn;
      AppButton loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.phoneLayout;
      RoundLinearLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.selectBtn;
      // SwitchButton and RoundLinearLayout come from the widget library; a view with the matching
      // ID but a different class throws ClassCastException at the assignment.
      SwitchButton selectBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectBtn == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.tipsImage;
      ImageView tipsImage = ViewBindings.findChildViewById(rootView, id);
      if (tipsImage == null) {
        break missingId;
      }

      id = R.id.tipsPosition;
      Space tipsPosition = ViewBindings.findChildViewById(rootView, id);
      if (tipsPosition == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.urlText;
      TextView urlText = ViewBindings.findChildViewById(rootView, id);
      if (urlText == null) {
        break missingId;
      }

      // Only reached when all thirteen lookups returned non-null views; the cast requires the
      // layout root to be a ConstraintLayout.
      return new ActivityUserBindPhoneBinding((ConstraintLayout) rootView, closeBtn, codeLayout,
          getCodeBtn, inputCode, inputPhone, loginBtn, phoneLayout, selectBtn, subTitle, tipsImage,
          tipsPosition, title, urlText);
    }
    // getResourceName turns the failing numeric ID into its package:id/name form, for example the
    // entry tipsPosition if the Space were removed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
