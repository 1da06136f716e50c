/*
 * Binds the layout_privacy_register_xml layout, rooted in a FrameLayout, to a FrameLayout child
 * and a text child. inflate builds the views and passes them to bind, which calls the private
 * constructor only when both are found.
 */
package com.calmevel.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmevel.merchant.R;

public final class LayoutPrivacyRegisterXmlBinding implements ViewBinding {
    @NonNull
    public final FrameLayout btnCancel;
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final AppCompatTextView tvCancel;

    private LayoutPrivacyRegisterXmlBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout btnCancel, @NonNull AppCompatTextView tvCancel) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.tvCancel = tvCancel;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutPrivacyRegisterXmlBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPrivacyRegisterXmlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches by itself; addView does it below, which requires a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_privacy_register_xml, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPrivacyRegisterXmlBinding bind(@NonNull View rootView) {
        // btnCancel is looked up first, so if both views are absent the message names btnCancel.
        int id = R.id.btnCancel;
        FrameLayout btnCancel = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (btnCancel != null) {
            // The resource id is tv_cancel while the field is tvCancel, so a failure here is
            // reported under the name tv_cancel.
            id = R.id.tv_cancel;
            AppCompatTextView tvCancel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCancel != null) {
                // rootView must be a FrameLayout. The cast throws ClassCastException otherwise,
                // and only after both lookups have passed.
                return new LayoutPrivacyRegisterXmlBinding((FrameLayout) rootView, btnCancel, tvCancel);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
