/*
 * Holds typed references to the twelve required child views of the activity_user_auth_name_input
 * layout: two EditTexts, a FrameLayout, four ImageViews, a HeaderView, three TextViews and an
 * AppButton. The inflate overloads create the layout from the inflater and hand its root to bind.
 * bind resolves each child by ID in field order and constructs the binding only when all twelve
 * are present. On the first absent child it stops, skips the remaining lookups, and throws with
 * that child's resource name.
 */
package com.calmevel.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmevel.merchant.R;
import com.calmevel.merchant.widget.HeaderView;
import com.vallario.widget.button.AppButton;

public final class ActivityUserAuthNameInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etId;

  @NonNull
  public final EditText etName;

  @NonNull
  public final FrameLayout flIdCardBackContent;

  @NonNull
  public final ImageView imgCardBack;

  @NonNull
  public final ImageView imgCardFront;

  @NonNull
  public final ImageView ivClearId;

  @NonNull
  public final ImageView ivClearName;

  @NonNull
  public final HeaderView navComponent;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvIDCardTip;

  @NonNull
  public final AppButton tvSubmit;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is a
   * non-null view under the root.
   */
  private ActivityUserAuthNameInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etId, @NonNull EditText etName,
      @NonNull FrameLayout flIdCardBackContent, @NonNull ImageView imgCardBack,
      @NonNull ImageView imgCardFront, @NonNull ImageView ivClearId,
      @NonNull ImageView ivClearName, @NonNull HeaderView navComponent,
      @NonNull TextView tvDesc, @NonNull TextView tvError, @NonNull TextView tvIDCardTip,
      @NonNull AppButton tvSubmit) {
    this.rootView = rootView;
    this.etId = etId;
    this.etName = etName;
    this.flIdCardBackContent = flIdCardBackContent;
    this.imgCardBack = imgCardBack;
    this.imgCardFront = imgCardFront;
    this.ivClearId = ivClearId;
    this.ivClearName = ivClearName;
    this.navComponent = navComponent;
    this.tvDesc = tvDesc;
    this.tvError = tvError;
    this.tvIDCardTip = tvIDCardTip;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserAuthNameInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: with no parent, the root gets no parent layout parameters, and the caller
    // must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserAuthNameInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and calling addView afterward keeps the returned view the layout root
    // in both cases; with true, inflate would return the parent instead.
    View root = inflater.inflate(R.layout.activity_user_auth_name_input, parent, false);
    // A true attachToParent with a null parent fails at addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserAuthNameInputBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming the first child
    // that was not found.
    missingId: {
      id = R.id.etId;
      // If a view with this ID exists but is not an EditText, the assignment throws
      // ClassCastException rather than taking the missing-ID path.
      EditText etId = ViewBindings.findChildViewById(rootView, id);
      if (etId == null) {
        break missingId;
      }

      id = R.id.etName;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.flIdCardBackContent;
      FrameLayout flIdCardBackContent = ViewBindings.findChildViewById(rootView, id);
      if (flIdCardBackContent == null) {
        break missingId;
      }

      id = R.id.imgCardBack;
      ImageView imgCardBack = ViewBindings.findChildViewById(rootView, id);
      if (imgCardBack == null) {
        break missingId;
      }

      id = R.id.imgCardFront;
      ImageView imgCardFront = ViewBindings.findChildViewById(rootView, id);
      if (imgCardFront == null) {
        break missingId;
      }

      id = R.id.ivClearId;
      ImageView ivClearId = ViewBindings.findChildViewById(rootView, id);
      if (ivClearId == null) {
        break missingId;
      }

      id = R.id.ivClearName;
      ImageView ivClearName = ViewBindings.findChildViewById(rootView, id);
      if (ivClearName == null) {
        break missingId;
      }

      id = R.id.navComponent;
      // HeaderView is a project widget; the lookup only needs it to be a View subclass found under
      // this root.
      HeaderView navComponent = ViewBindings.findChildViewById(rootView, id);
      if (navComponent == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvIDCardTip;
      TextView tvIDCardTip = ViewBindings.findChildViewById(rootView, id);
      if (tvIDCardTip == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      AppButton tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout to match the rootView field; a layout with another
      // root class fails here.
      return new ActivityUserAuthNameInputBinding((ConstraintLayout) rootView, etId, etName,
          flIdCardBackContent, imgCardBack, imgCardFront, ivClearId, ivClearName, navComponent,
          tvDesc, tvError, tvIDCardTip, tvSubmit);
    }
    // For example, if tvError were absent from the layout, id still holds R.id.tvError, and
    // getResourceName gives its full package:id/tvError name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException so a layout lacking a required view fails at bind time rather
    // than leaving a null field for later code.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
