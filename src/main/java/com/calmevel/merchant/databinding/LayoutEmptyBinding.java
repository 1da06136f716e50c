/*
 * Gives typed access to the layout_empty views. inflate creates the view tree and passes it to
 * bind, which checks for the icon and text children and then calls the private constructor. The
 * root ConstraintLayout fills both rootView and emptyLayout, so those two fields hold the same
 * object.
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

public final class LayoutEmptyBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout emptyLayout;
    @NonNull
    public final AppCompatImageView ivEmptyIcon;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AppCompatTextView tvEmptyData;

    private LayoutEmptyBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout emptyLayout, @NonNull AppCompatImageView ivEmptyIcon, @NonNull AppCompatTextView tvEmptyData) {
        this.rootView = rootView;
        this.emptyLayout = emptyLayout;
        this.ivEmptyIcon = ivEmptyIcon;
        this.tvEmptyData = tvEmptyData;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing null as parent, with attachToParent false, means the result is not added to any
        // container and its root layout_ attributes are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here. Attachment happens only through addView below, which
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutEmptyBinding bind(@NonNull View rootView) {
        // The root view itself is the empty layout
        ConstraintLayout emptyLayout = (ConstraintLayout) rootView;
        // The root cast above has already run, so a root that is not a ConstraintLayout fails with
        // ClassCastException before any child is checked.
        int id = R.id.ivEmptyIcon;
        AppCompatImageView ivEmptyIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivEmptyIcon != null) {
            id = R.id.tvEmptyData;
            AppCompatTextView tvEmptyData = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvEmptyData != null) {
                return new LayoutEmptyBinding((ConstraintLayout) rootView, emptyLayout, ivEmptyIcon, tvEmptyData);
            }
        }
        // Reached only when a lookup returned null, and id then holds that view's id. With
        // ivEmptyIcon present but tvEmptyData absent, the message names tvEmptyData.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
