/*
 * Wraps a LinearLayout root and its three child views so callers reach them as fields. Either
 * inflate overload inflates the layout, optionally adds it to the parent, then hands the root to
 * bind, which looks up each child by ID and builds the instance. bind can also be called directly
 * on a view inflated elsewhere. A missing child, or a root that is not a LinearLayout, makes
 * binding fail instead of returning a partial object.
 */
package com.calmevel.cloud.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmevel.cloud.game.R;
import com.calmevel.cloud.game.view.TimerTextView;

public final class ViewGameTrusteeshipBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView completeBtn;

    @NonNull
    public final TextView desc;

    @NonNull
    public final TimerTextView timerView;

    private ViewGameTrusteeshipBinding(@NonNull LinearLayout rootView, @NonNull TextView completeBtn,
            @NonNull TextView desc, @NonNull TimerTextView timerView) {
        this.rootView = rootView;
        this.completeBtn = completeBtn;
        this.desc = desc;
        this.timerView = timerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewGameTrusteeshipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewGameTrusteeshipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach set to false so it can supply layout parameters, and
        // the view is added only below when asked. With attachToParent true and a null parent,
        // addView throws NullPointerException.
        View root = inflater.inflate(R.layout.layoutPopup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewGameTrusteeshipBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is set before each lookup, so when a lookup returns null the block is left and id
        // still names that view. For example, if idTag is absent, the timer lookup never runs and
        // the message ends with idTag's resource name.
        missingId: {
            id = R.id.idImage;
            TextView completeBtn = ViewBindings.findChildViewById(rootView, id);
            if (completeBtn == null) {
                break missingId;
            }

            id = R.id.idTag;
            TextView desc = ViewBindings.findChildViewById(rootView, id);
            if (desc == null) {
                break missingId;
            }

            id = R.id.idNotice;
            TimerTextView timerView = ViewBindings.findChildViewById(rootView, id);
            if (timerView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is some other view type.
            return new ViewGameTrusteeshipBinding((LinearLayout) rootView, completeBtn, desc, timerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
