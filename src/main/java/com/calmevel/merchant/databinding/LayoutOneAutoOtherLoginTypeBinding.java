/*
 * Binds the layout_one_auto_other_login_type layout, whose root is a ConstraintLayout, to four
 * typed child fields: three AppCompatImageViews and one LinearLayout. Inflation runs through
 * inflate into bind. bind is the only caller of the private constructor and reaches it only after
 * all four lookups succeed. Callers get the root from getRoot and the children from the public
 * final fields.
 */
package com.calmevel.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmevel.merchant.R;

public final class LayoutOneAutoOtherLoginTypeBinding implements ViewBinding {
    @NonNull
    public final AppCompatImageView headerImage;
    @NonNull
    public final AppCompatImageView imgLogo;
    @NonNull
    public final AppCompatImageView imgSlogan;
    @NonNull
    public final LinearLayout otherLoginBtn;
    @NonNull
    private final ConstraintLayout rootView;

    private LayoutOneAutoOtherLoginTypeBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView headerImage, @NonNull AppCompatImageView imgLogo, @NonNull AppCompatImageView imgSlogan, @NonNull LinearLayout otherLoginBtn) {
        this.rootView = rootView;
        this.headerImage = headerImage;
        this.imgLogo = imgLogo;
        this.imgSlogan = imgSlogan;
        this.otherLoginBtn = otherLoginBtn;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutOneAutoOtherLoginTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutOneAutoOtherLoginTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while inflating with false lets the root take layout params from parent
        // without being added to it. Attachment, if requested, is the addView call below and needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.layout_one_auto_other_login_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutOneAutoOtherLoginTypeBinding bind(@NonNull View rootView) {
        // Lookups follow the order headerImage, imgLogo, imgSlogan, otherLoginBtn, and the first
        // null stops the chain. With imgLogo and otherLoginBtn both missing, the error names
        // imgLogo.
        int id = R.id.headerImage;
        AppCompatImageView headerImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (headerImage != null) {
            id = R.id.imgLogo;
            AppCompatImageView imgLogo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgLogo != null) {
                id = R.id.imgSlogan;
                AppCompatImageView imgSlogan = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                if (imgSlogan != null) {
                    id = R.id.otherLoginBtn;
                    LinearLayout otherLoginBtn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                    if (otherLoginBtn != null) {
                        // The root is cast only here, after all children are found, and a root
                        // that is not a ConstraintLayout then throws ClassCastException.
                        return new LayoutOneAutoOtherLoginTypeBinding((ConstraintLayout) rootView, headerImage, imgLogo, imgSlogan, otherLoginBtn);
                    }
                }
            }
        }
        // The resolved name gives the id's package, type and entry rather than the bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
