/*
 * Inflates a layout rooted in a RoundLinearLayout and keeps references to an image and three text
 * children, plus the root itself under gameInfo. inflate builds the tree and passes its root to
 * bind, which can also be handed an existing included view. bind resolves the children in order
 * and throws on the first missing one, so a returned instance is always complete.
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

import com.calmevel.multiapp.R;
import com.vallario.widget.image.NetworkRoundImageView;
import com.vallario.widget.layout.RoundLinearLayout;

public final class ViewGameInfoNotGameBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final NetworkRoundImageView gameIcon;

  /**
   * Same object as rootView, taken without a lookup, so it never triggers the missing-view
   * exception.
   */
  @NonNull
  public final RoundLinearLayout gameInfo;

  @NonNull
  public final TextView gameInfoTitle;

  @NonNull
  public final TextView gameName;

  @NonNull
  public final TextView gameVersionName;

  /**
   * Private, so instances exist only after bind has checked every child.
   */
  private ViewGameInfoNotGameBinding(@NonNull RoundLinearLayout rootView,
      @NonNull NetworkRoundImageView gameIcon, @NonNull RoundLinearLayout gameInfo,
      @NonNull TextView gameInfoTitle, @NonNull TextView gameName,
      @NonNull TextView gameVersionName) {
    this.rootView = rootView;
    this.gameIcon = gameIcon;
    this.gameInfo = gameInfo;
    this.gameInfoTitle = gameInfoTitle;
    this.gameName = gameName;
    this.gameVersionName = gameVersionName;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGameInfoNotGameBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGameInfoNotGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. A true attachToParent then calls addView, so
    // parent must not be null in that case.
    View root = inflater.inflate(R.layout.view_game_info_not_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGameInfoNotGameBinding bind(@NonNull View rootView) {
    int id;
    // id names the child being looked up, so the exception reports the first one missing. If
    // gameIcon is absent, the message ends with a name like package:id/gameIcon.
    missingId: {
      id = R.id.gameIcon;
      // Lookups cover only this root's descendants, so identical IDs elsewhere in an enclosing
      // layout are not matched.
      NetworkRoundImageView gameIcon = ViewBindings.findChildViewById(rootView, id);
      if (gameIcon == null) {
        break missingId;
      }

      // The root layout itself is the gameInfo view.
      RoundLinearLayout gameInfo = (RoundLinearLayout) rootView;

      // The cast above happens before these checks, so a root that is not a RoundLinearLayout
      // throws ClassCastException even if later children are missing.
      id = R.id.gameInfoTitle;
      TextView gameInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (gameInfoTitle == null) {
        break missingId;
      }

      id = R.id.gameName;
      TextView gameName = ViewBindings.findChildViewById(rootView, id);
      if (gameName == null) {
        break missingId;
      }

      id = R.id.gameVersionName;
      TextView gameVersionName = ViewBindings.findChildViewById(rootView, id);
      if (gameVersionName == null) {
        break missingId;
      }

      // rootView is passed both as the root and as gameInfo, so both fields refer to one view.
      return new ViewGameInfoNotGameBinding((RoundLinearLayout) rootView, gameIcon, gameInfo,
          gameInfoTitle, gameName, gameVersionName);
    }
    // The numeric ID is turned into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
