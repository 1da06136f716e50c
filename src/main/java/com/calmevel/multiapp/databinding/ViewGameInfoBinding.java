/*
 * Inflates a layout rooted in a RoundLinearLayout and holds typed references to its text, image
 * and button children. The root is exposed both as getRoot and as the gameInfo field. Instances
 * come from inflate, which builds the tree, or from bind, which also accepts an existing view such
 * as an included sub-layout inside another layout. bind resolves children in declaration order and
 * throws on the first one missing, so a returned instance never has a null field.
 */
package com.calmevel.multiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmevel.common.view.ProgressButton;
import com.calmevel.multiapp.R;
import com.vallario.widget.image.NetworkRoundImageView;
import com.vallario.widget.layout.RoundLinearLayout;
import com.vallario.widget.widget.RoundTextView;

public final class ViewGameInfoBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final TextView gameAgreement;

  @NonNull
  public final RoundTextView gameDetail;

  @NonNull
  public final TextView gameDeveloper;

  @NonNull
  public final NetworkRoundImageView gameIcon;

  /**
   * Refers to the same object as rootView. It needs no lookup, so it can never be the cause of a
   * missing-view exception.
   */
  @NonNull
  public final RoundLinearLayout gameInfo;

  @NonNull
  public final TextView gameInfoTitle;

  /**
   * Typed as ProgressButton, unlike the AppButton used for the install control in the dialog
   * layout. A layout view of another class fails at this assignment in bind.
   */
  @NonNull
  public final ProgressButton gameInstall;

  @NonNull
  public final TextView gameName;

  @NonNull
  public final TextView gameSize;

  @NonNull
  public final TextView gameVersionName;

  /**
   * Private, so every instance passes through the checks in bind.
   */
  private ViewGameInfoBinding(@NonNull RoundLinearLayout rootView, @NonNull TextView gameAgreement,
      @NonNull RoundTextView gameDetail, @NonNull TextView gameDeveloper,
      @NonNull NetworkRoundImageView gameIcon, @NonNull RoundLinearLayout gameInfo,
      @NonNull TextView gameInfoTitle, @NonNull ProgressButton gameInstall,
      @NonNull TextView gameName, @NonNull TextView gameSize, @NonNull TextView gameVersionName) {
    this.rootView = rootView;
    this.gameAgreement = gameAgreement;
    this.gameDetail = gameDetail;
    this.gameDeveloper = gameDeveloper;
    this.gameIcon = gameIcon;
    this.gameInfo = gameInfo;
    this.gameInfoTitle = gameInfoTitle;
    this.gameInstall = gameInstall;
    this.gameName = gameName;
    this.gameSize = gameSize;
    this.gameVersionName = gameVersionName;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGameInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached root with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGameInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. attachToParent then attaches with addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_game_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGameInfoBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so on a break it names the missing child, for example
    // package:id/gameDeveloper if that view is absent.
    missingId: {
      // The lookups search the root's descendants. When bound inside another layout, these IDs
      // match only views within this sub-tree.
      id = R.id.gameAgreement;
      TextView gameAgreement = ViewBindings.findChildViewById(rootView, id);
      if (gameAgreement == null) {
        break missingId;
      }

      id = R.id.gameDetail;
      RoundTextView gameDetail = ViewBindings.findChildViewById(rootView, id);
      if (gameDetail == null) {
        break missingId;
      }

      id = R.id.gameDeveloper;
      TextView gameDeveloper = ViewBindings.findChildViewById(rootView, id);
      if (gameDeveloper == null) {
        break missingId;
      }

      id = R.id.gameIcon;
      NetworkRoundImageView gameIcon = ViewBindings.findChildViewById(rootView, id);
      if (gameIcon == null) {
        break missingId;
      }

      // The root layout itself is the gameInfo view.
      RoundLinearLayout gameInfo = (RoundLinearLayout) rootView;

      // gameInfo used no lookup, so id still held R.id.gameIcon until this line. The cast above
      // runs before the remaining checks, so a root of the wrong type throws ClassCastException
      // even when later children are missing.
      id = R.id.gameInfoTitle;
      TextView gameInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (gameInfoTitle == null) {
        break missingId;
      }

      id = R.id.gameInstall;
      ProgressButton gameInstall = ViewBindings.findChildViewById(rootView, id);
      if (gameInstall == null) {
        break missingId;
      }

      id = R.id.gameName;
      TextView gameName = ViewBindings.findChildViewById(rootView, id);
      if (gameName == null) {
        break missingId;
      }

      id = R.id.gameSize;
      TextView gameSize = ViewBindings.findChildViewById(rootView, id);
      if (gameSize == null) {
        break missingId;
      }

      id = R.id.gameVersionName;
      TextView gameVersionName = ViewBindings.findChildViewById(rootView, id);
      if (gameVersionName == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as gameInfo, so both fields share one
      // object.
      return new ViewGameInfoBinding((RoundLinearLayout) rootView, gameAgreement, gameDetail,
          gameDeveloper, gameIcon, gameInfo, gameInfoTitle, gameInstall, gameName, gameSize,
          gameVersionName);
    }
    // getResourceName yields a package:type/entry string for the reported ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
