/*
 * Binds a dialog layout with a RoundLinearLayout root to its cancel and confirm AppButtons.
 * inflate loads R.layout.H and passes the detached root to bind. bind requires both buttons to be
 * present and reports the first absent one by resource name.
 */
package com.calmevel.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmevel.merchant.R;
import com.vallario.widget.button.AppButton;
import com.vallario.widget.layout.RoundLinearLayout;

public final class DiaologCloudGameAuthorizationBinding implements ViewBinding {
    @NonNull
    private final RoundLinearLayout rootView;

    @NonNull
    public final AppButton cancelBtn;

    @NonNull
    public final AppButton okBtn;

    private DiaologCloudGameAuthorizationBinding(@NonNull RoundLinearLayout rootView,
                                                 @NonNull AppButton cancelBtn, @NonNull AppButton okBtn) {
        this.rootView = rootView;
        this.cancelBtn = cancelBtn;
        this.okBtn = okBtn;
    }

    @Override
    @NonNull
    public RoundLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DiaologCloudGameAuthorizationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DiaologCloudGameAuthorizationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by hand after inflation rather than by the inflater, so bind always
        // receives the layout root itself; a null parent with attachToParent true fails at
        // addView.
        View root = inflater.inflate(R.layout.H, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DiaologCloudGameAuthorizationBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by name.
        int id;
        // The cancel button is checked first, so when both buttons are absent only R.id.k is named
        // in the message.
        missingId: {
            id = R.id.k;
            AppButton cancelBtn = ViewBindings.findChildViewById(rootView, id);
            if (cancelBtn == null) {
                break missingId;
            }

            id = R.id.j1;
            AppButton okBtn = ViewBindings.findChildViewById(rootView, id);
            if (okBtn == null) {
                break missingId;
            }

            // Casting assumes the layout root is a RoundLinearLayout; any other root type throws
            // ClassCastException here instead of returning a binding.
            return new DiaologCloudGameAuthorizationBinding((RoundLinearLayout) rootView, cancelBtn,
                    okBtn);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
