/*
 * Binds the twelve required children of activity_user_login to typed fields: two EditTexts inside
 * RoundLinearLayout containers, an AppButton, a SwitchButton, an AppCompatImageView, a
 * LinearLayout and four TextViews. The inflate overloads build the layout and hand its root to
 * bind. bind checks each child in field order and constructs the binding only when all are
 * present. Otherwise it throws at the first missing ID and skips the rest.
 */
package com.calmevel.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmevel.merchant.R;
import com.vallario.widget.button.AppButton;
import com.vallario.widget.button.SwitchButton;
import com.vallario.widget.layout.RoundLinearLayout;

public final class ActivityUserLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundLinearLayout codeLayout;

  @NonNull
  public final TextView getCodeBtn;

  @NonNull
  public final AppCompatImageView headerImage;

  @NonNull
  public final EditText inputCode;

  @NonNull
  public final EditText inputPhone;

  @NonNull
  public final AppButton loginBtn;

  @NonNull
  public final LinearLayout otherLoginBtn;

  @NonNull
  public final RoundLinearLayout phoneLayout;

  @NonNull
  public final SwitchButton selectBtn;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView urlText;

  /**
   * Reached only from bind, after every view has been found. Four TextView parameters sit side by
   * side, so the argument order must stay in step with the call in bind.
   */
  private ActivityUserLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundLinearLayout codeLayout, @NonNull TextView getCodeBtn,
      @NonNull AppCompatImageView headerImage, @NonNull EditText inputCode,
      @NonNull EditText inputPhone, @NonNull AppButton loginBtn,
      @NonNull LinearLayout otherLoginBtn, @NonNull RoundLinearLayout phoneLayout,
      @NonNull SwitchButton selectBtn, @NonNull TextView subTitle,
      @NonNull TextView title, @NonNull TextView urlText) {
    this.rootView = rootView;
    this.codeLayout = codeLayout;
    this.getCodeBtn = getCodeBtn;
    this.headerImage = headerImage;
    this.inputCode = inputCode;
    this.inputPhone = inputPhone;
    this.loginBtn = loginBtn;
    this.otherLoginBtn = otherLoginBtn;
    this.phoneLayout = phoneLayout;
    this.selectBtn = selectBtn;
    this.subTitle = subTitle;
    this.title = title;
    this.urlText = urlText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the root gets no parent layout parameters until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false means the returned view is the layout root, not the parent, in every
    // case.
    View root = inflater.inflate(R.layout.activity_user_login, parent, false);
    // A true attachToParent requires a non-null parent; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserLoginBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when a check breaks out, id names exactly the child
    // that was not found.
    missingId: {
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

      id = R.id.headerImage;
      // The field type is AppCompatImageView; a plain ImageView with this ID would make the
      // assignment throw ClassCastException.
      AppCompatImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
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

      id = R.id.otherLoginBtn;
      // A LinearLayout is bound here under a Btn name; only its ID and class matter to the lookup.
      LinearLayout otherLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (otherLoginBtn == null) {
        break missingId;
      }

      id = R.id.phoneLayout;
      RoundLinearLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.selectBtn;
      SwitchButton selectBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectBtn == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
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

      // Every lookup has succeeded at this point; casting the root to ConstraintLayout requires
      // that element type in the layout.
      return new ActivityUserLoginBinding((ConstraintLayout) rootView, codeLayout, getCodeBtn,
          headerImage, inputCode, inputPhone, loginBtn, otherLoginBtn, phoneLayout, selectBtn,
          subTitle, title, urlText);
    }
    // If, say, otherLoginBtn were absent, the loop of checks stops there, and getResourceName
    // gives the full resource name of R.id.otherLoginBtn.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view fails at bind time with this NullPointerException instead of leaving
    // a null field for later code.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
