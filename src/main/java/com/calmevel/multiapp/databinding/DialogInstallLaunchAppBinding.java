/*
 * Inflates a layout rooted in a RoundConstraintLayout and exposes seventeen typed child
 * references, two of which are bindings for included sub-layouts. Callers get an instance only
 * through inflate or bind. inflate builds the view tree and hands its root to bind. bind resolves
 * every child by ID, wraps the two sub-layout roots with ViewGameInfoBinding.bind and
 * ViewGameInfoNotGameBinding.bind, and then calls the private constructor. Every field is assigned
 * once and is non-null after construction.
 */
package com.calmevel.multiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmevel.multiapp.R;
import com.vallario.widget.button.AppButton;
import com.vallario.widget.image.NetworkRoundImageView;
import com.vallario.widget.layout.RoundConstraintLayout;
import com.vallario.widget.layout.RoundLinearLayout;
import com.vallario.widget.widget.RoundTextView;

public final class DialogInstallLaunchAppBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final TextView appAgreement;

  @NonNull
  public final RoundTextView appDetail;

  @NonNull
  public final TextView appDeveloper;

  @NonNull
  public final NetworkRoundImageView appIcon;

  @NonNull
  public final RoundLinearLayout appInfo;

  @NonNull
  public final TextView appInfoTitle;

  @NonNull
  public final AppButton appInstall;

  @NonNull
  public final TextView appName;

  @NonNull
  public final TextView appSize;

  @NonNull
  public final TextView appVersionName;

  @NonNull
  public final LinearLayout applicationInfo;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final AppButton confirmBtn;

  /**
   * Holds a binding rather than a raw view: its getRoot is the view found under R.id.gameInfo, and
   * its own fields reach that sub-layout's children.
   */
  @NonNull
  public final ViewGameInfoBinding gameInfo;

  /**
   * Like gameInfo, this is a nested binding whose root is the view found under
   * R.id.gameInfoNotGame.
   */
  @NonNull
  public final ViewGameInfoNotGameBinding gameInfoNotGame;

  @NonNull
  public final TextView tips;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind, which has already checked each argument against the
   * layout.
   */
  private DialogInstallLaunchAppBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull TextView appAgreement, @NonNull RoundTextView appDetail,
      @NonNull TextView appDeveloper, @NonNull NetworkRoundImageView appIcon,
      @NonNull RoundLinearLayout appInfo, @NonNull TextView appInfoTitle,
      @NonNull AppButton appInstall, @NonNull TextView appName, @NonNull TextView appSize,
      @NonNull TextView appVersionName, @NonNull LinearLayout applicationInfo,
      @NonNull ImageView closeBtn, @NonNull AppButton confirmBtn, @NonNull ViewGameInfoBinding gameInfo,
      @NonNull ViewGameInfoNotGameBinding gameInfoNotGame, @NonNull TextView tips,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.appAgreement = appAgreement;
    this.appDetail = appDetail;
    this.appDeveloper = appDeveloper;
    this.appIcon = appIcon;
    this.appInfo = appInfo;
    this.appInfoTitle = appInfoTitle;
    this.appInstall = appInstall;
    this.appName = appName;
    this.appSize = appSize;
    this.appVersionName = appVersionName;
    this.applicationInfo = applicationInfo;
    this.closeBtn = closeBtn;
    this.confirmBtn = confirmBtn;
    this.gameInfo = gameInfo;
    this.gameInfoNotGame = gameInfoNotGame;
    this.tips = tips;
    this.title = title;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInstallLaunchAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params from a container and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInstallLaunchAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater only uses parent for layout params. Attaching is done
    // separately below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_install_launch_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInstallLaunchAppBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that, on a break, it still names the view that was not
    // found.
    missingId: {
      // Checks stop at the first missing view, so this order decides which ID is reported. If both
      // appIcon and title are absent, only appIcon appears in the exception.
      id = R.id.appAgreement;
      TextView appAgreement = ViewBindings.findChildViewById(rootView, id);
      if (appAgreement == null) {
        break missingId;
      }

      id = R.id.appDetail;
      RoundTextView appDetail = ViewBindings.findChildViewById(rootView, id);
      if (appDetail == null) {
        break missingId;
      }

      id = R.id.appDeveloper;
      TextView appDeveloper = ViewBindings.findChildViewById(rootView, id);
      if (appDeveloper == null) {
        break missingId;
      }

      id = R.id.appIcon;
      NetworkRoundImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.appInfo;
      RoundLinearLayout appInfo = ViewBindings.findChildViewById(rootView, id);
      if (appInfo == null) {
        break missingId;
      }

      id = R.id.appInfoTitle;
      TextView appInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (appInfoTitle == null) {
        break missingId;
      }

      id = R.id.appInstall;
      AppButton appInstall = ViewBindings.findChildViewById(rootView, id);
      if (appInstall == null) {
        break missingId;
      }

      id = R.id.appName;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.appSize;
      TextView appSize = ViewBindings.findChildViewById(rootView, id);
      if (appSize == null) {
        break missingId;
      }

      id = R.id.appVersionName;
      TextView appVersionName = ViewBindings.findChildViewById(rootView, id);
      if (appVersionName == null) {
        break missingId;
      }

      id = R.id.applicationInfo;
      LinearLayout applicationInfo = ViewBindings.findChildViewById(rootView, id);
      if (applicationInfo == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.confirmBtn;
      AppButton confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.gameInfo;
      // Found as a plain View because it is the root of an included layout. The nested bind below
      // checks that layout's own children and can throw its own exception naming one of them, such
      // as gameIcon, rather than gameInfo.
      View gameInfo = ViewBindings.findChildViewById(rootView, id);
      if (gameInfo == null) {
        break missingId;
      }
      // The nested bind searches only under this included root. Its child IDs, which are shared
      // with the not-game sub-layout (gameIcon, gameName and others), therefore resolve to this
      // sub-layout's views and not the other's.
      ViewGameInfoBinding binding_gameInfo = ViewGameInfoBinding.bind(gameInfo);

      id = R.id.gameInfoNotGame;
      View gameInfoNotGame = ViewBindings.findChildViewById(rootView, id);
      if (gameInfoNotGame == null) {
        break missingId;
      }
      // Same scoping as above. Any ID missing inside this sub-layout is reported by
      // ViewGameInfoNotGameBinding.bind, and the remaining lookups here never run.
      ViewGameInfoNotGameBinding binding_gameInfoNotGame = ViewGameInfoNotGameBinding.bind(gameInfoNotGame);

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast is checked only here, so a root of another type throws ClassCastException after
      // all lookups have succeeded.
      return new DialogInstallLaunchAppBinding((RoundConstraintLayout) rootView, appAgreement,
          appDetail, appDeveloper, appIcon, appInfo, appInfoTitle, appInstall, appName, appSize,
          appVersionName, applicationInfo, closeBtn, confirmBtn, binding_gameInfo,
          binding_gameInfoNotGame, tips, title);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message, and
    // throws Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
