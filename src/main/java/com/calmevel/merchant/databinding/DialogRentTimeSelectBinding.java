/*
 * Binds the eight child views of an inflated dialog layout whose root is a RoundConstraintLayout,
 * including two WheelView widgets from the contrarywind library and two AppButtons. The two
 * inflate overloads produce the view tree and pass its root to bind. bind is the only path that
 * calls the private constructor, so every instance holds views that were all present under one
 * root. Lookups run in a fixed order, and the first absent id ends the search with a
 * NullPointerException naming that id.
 */
package com.calmevel.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.contrarywind.view.WheelView;
import com.calmevel.merchant.R;
import com.vallario.widget.button.AppButton;
import com.vallario.widget.layout.RoundConstraintLayout;

public final class DialogRentTimeSelectBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final AppButton cancelBtn;

  @NonNull
  public final TextView endTitle;

  @NonNull
  public final WheelView leftWheel;

  @NonNull
  public final AppButton okBtn;

  @NonNull
  public final WheelView rightWheel;

  @NonNull
  public final TextView startTitle;

  @NonNull
  public final TextView symbol;

  @NonNull
  public final TextView title;

  private DialogRentTimeSelectBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull AppButton cancelBtn, @NonNull TextView endTitle, @NonNull WheelView leftWheel,
      @NonNull AppButton okBtn, @NonNull WheelView rightWheel, @NonNull TextView startTitle,
      @NonNull TextView symbol, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.endTitle = endTitle;
    this.leftWheel = leftWheel;
    this.okBtn = okBtn;
    this.rightWheel = rightWheel;
    this.startTitle = startTitle;
    this.symbol = symbol;
    this.title = title;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRentTimeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRentTimeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching is requested. The inflater therefore
    // returns the layout's own root rather than parent, and bind receives the dialog root it
    // expects.
    View root = inflater.inflate(R.layout.C, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRentTimeSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With eight lookups, a view missing late in the list, such as the one for title, is reported
    // only after the seven before it succeeded. The views found earlier are dropped along with the
    // exception.
    missingId: {
      id = R.id.k;
      AppButton cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.J;
      TextView endTitle = ViewBindings.findChildViewById(rootView, id);
      if (endTitle == null) {
        break missingId;
      }

      id = R.id.J0;
      WheelView leftWheel = ViewBindings.findChildViewById(rootView, id);
      if (leftWheel == null) {
        break missingId;
      }

      id = R.id.j1;
      AppButton okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.F1;
      WheelView rightWheel = ViewBindings.findChildViewById(rootView, id);
      if (rightWheel == null) {
        break missingId;
      }

      id = R.id.L1;
      TextView startTitle = ViewBindings.findChildViewById(rootView, id);
      if (startTitle == null) {
        break missingId;
      }

      id = R.id.P1;
      TextView symbol = ViewBindings.findChildViewById(rootView, id);
      if (symbol == null) {
        break missingId;
      }

      id = R.id.Y1;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogRentTimeSelectBinding((RoundConstraintLayout) rootView, cancelBtn, endTitle,
          leftWheel, okBtn, rightWheel, startTitle, symbol, title);
    }
    // getResourceName can itself throw Resources.NotFoundException if id is not known to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
