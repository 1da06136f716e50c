/*
 * Gives typed access to the layout_net_error views. Both inflate overloads end in bind, which
 * finds the icon and text children and hands them, with the root, to the private constructor. The
 * root ConstraintLayout is stored twice, as rootView and as netErrorLayout.
 */
package com.calmevel.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmevel.merchant.R;

public final class LayoutNetErrorBinding implements ViewBinding {
    @NonNull
    public final AppCompatImageView ivNetErrorIcon;
    @NonNull
    public final ConstraintLayout netErrorLayout;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AppCompatTextView tvNetErrorData;

    private LayoutNetErrorBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivNetErrorIcon, @NonNull ConstraintLayout netErrorLayout, @NonNull AppCompatTextView tvNetErrorData) {
        this.rootView = rootView;
        this.ivNetErrorIcon = ivNetErrorIcon;
        this.netErrorLayout = netErrorLayout;
        this.tvNetErrorData = tvNetErrorData;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutNetErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutNetErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied by addView rather than by the inflater, so parent must not be
        // null when it is true.
        View root = inflater.inflate(R.layout.layout_net_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutNetErrorBinding bind(@NonNull View rootView) {
        // The icon is looked up first, then the text, and the method throws at the first null, so
        // only one missing view is reported per call.
        int id = R.id.ivNetErrorIcon;
        AppCompatImageView ivNetErrorIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        // The root is cast only once the icon is found. A missing icon is therefore reported as a
        // missing view even if the root has the wrong type.
        if (ivNetErrorIcon != null) {
            // The root view itself is the net error layout
            ConstraintLayout netErrorLayout = (ConstraintLayout) rootView;
            id = R.id.tvNetErrorData;
            AppCompatTextView tvNetErrorData = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvNetErrorData != null) {
                return new LayoutNetErrorBinding((ConstraintLayout) rootView, ivNetErrorIcon, netErrorLayout, tvNetErrorData);
            }
        }
        // id holds the last id tried, so the message names ivNetErrorIcon or tvNetErrorData,
        // whichever failed first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
