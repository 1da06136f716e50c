/*
 * Binds the page_status layout, a LinearLayout root holding an ImageView and a TextView, to typed
 * fields. inflate creates the views, and bind finds both children before calling the private
 * constructor. If either child is absent, bind throws with the missing view's name.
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

public final class PageStatusBinding implements ViewBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView msg;

    private PageStatusBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon, @NonNull TextView msg) {
        this.rootView = rootView;
        this.icon = icon;
        this.msg = msg;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static PageStatusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PageStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches. When attachToParent is true, the addView below does it, and
        // parent must be non-null.
        View root = inflater.inflate(R.layout.page_status, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PageStatusBinding bind(@NonNull View rootView) {
        // icon is checked before msg, so when both are missing the message names icon.
        int id = R.id.icon;
        ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (icon != null) {
            id = R.id.msg;
            TextView msg = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (msg != null) {
                // The LinearLayout cast of the root is the last step and throws ClassCastException
                // for any other root type.
                return new PageStatusBinding((LinearLayout) rootView, icon, msg);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
