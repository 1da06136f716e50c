/*
 * Gives typed access to the views of layout R.layout.c0: a LinearLayout root with an ImageView, a
 * TextView and an AppButton. inflate creates the view tree, adds it to the parent if asked, then
 * hands the root to bind. bind resolves the three children in order and builds an instance whose
 * fields never change afterwards.
 */
package com.calmevel.merchant.databinding;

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

import com.calmevel.merchant.R;
import com.vallario.widget.button.AppButton;

public final class PageStatusRetryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView msg;

    @NonNull
    public final AppButton retryBtn;

    private PageStatusRetryBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
            @NonNull TextView msg, @NonNull AppButton retryBtn) {
        this.rootView = rootView;
        this.icon = icon;
        this.msg = msg;
        this.retryBtn = retryBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PageStatusRetryBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the returned root is detached and has
        // no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PageStatusRetryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is handled by hand below rather than passed to the inflater, so bind
        // always receives the layout's own root view.
        View root = inflater.inflate(R.layout.c0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PageStatusRetryBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        missingId: {
            id = R.id.b0;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.f1;
            TextView msg = ViewBindings.findChildViewById(rootView, id);
            if (msg == null) {
                break missingId;
            }

            id = R.id.C1;
            // The assignment fixes the expected class: a view with id R.id.C1 that is not an
            // AppButton makes this line throw ClassCastException instead of breaking out.
            AppButton retryBtn = ViewBindings.findChildViewById(rootView, id);
            if (retryBtn == null) {
                break missingId;
            }

            return new PageStatusRetryBinding((LinearLayout) rootView, icon, msg, retryBtn);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
