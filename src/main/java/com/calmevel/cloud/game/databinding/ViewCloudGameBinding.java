/*
 * Binds R.layout.layoutHeader, a ConstraintLayout root holding a CommonTipsView, a TextView, a
 * GameSettingPanelView and a RenewalTipsView. inflate creates the tree and passes it to bind,
 * which resolves all four children by ID and either returns a fully populated binding or throws,
 * so no partly bound instance is ever created. The public fields are final, so the same view
 * objects are kept for the binding's lifetime.
 */
package com.calmevel.cloud.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmevel.cloud.game.R;
import com.calmevel.cloud.game.view.CommonTipsView;
import com.calmevel.cloud.game.view.GameSettingPanelView;
import com.calmevel.cloud.game.view.RenewalTipsView;

public final class ViewCloudGameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonTipsView commonTipsView;

  @NonNull
  public final TextView fullTips;

  @NonNull
  public final GameSettingPanelView gamePanelView;

  @NonNull
  public final RenewalTipsView renewalTipsView;

  private ViewCloudGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTipsView commonTipsView, @NonNull TextView fullTips,
      @NonNull GameSettingPanelView gamePanelView, @NonNull RenewalTipsView renewalTipsView) {
    this.rootView = rootView;
    this.commonTipsView = commonTipsView;
    this.fullTips = fullTips;
    this.gamePanelView = gamePanelView;
    this.renewalTipsView = renewalTipsView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCloudGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCloudGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached, with parent used only for layout params, means bind always receives the
    // inflated ConstraintLayout rather than parent; attachToParent true with a null parent throws
    // a NullPointerException at addView.
    View root = inflater.inflate(R.layout.layoutHeader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCloudGameBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go in field order; the first null breaks out with id still set, so for example a
    // missing R.id.idIcon view is reported by that ID even though commonTipsView and fullTips were
    // found.
    missingId: {
      id = R.id.idContainer;
      CommonTipsView commonTipsView = ViewBindings.findChildViewById(rootView, id);
      if (commonTipsView == null) {
        break missingId;
      }

      id = R.id.idFooter;
      TextView fullTips = ViewBindings.findChildViewById(rootView, id);
      if (fullTips == null) {
        break missingId;
      }

      id = R.id.idIcon;
      GameSettingPanelView gamePanelView = ViewBindings.findChildViewById(rootView, id);
      if (gamePanelView == null) {
        break missingId;
      }

      id = R.id.idBadge;
      RenewalTipsView renewalTipsView = ViewBindings.findChildViewById(rootView, id);
      if (renewalTipsView == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a ConstraintLayout.
      return new ViewCloudGameBinding((ConstraintLayout) rootView, commonTipsView, fullTips,
          gamePanelView, renewalTipsView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
