/*
 * Binds one row of a pay-type list, rooted at a LinearLayout, to a check image, an icon image and
 * two text views. The inflate overloads load R.layout.J and pass the root to bind. bind resolves
 * the four child IDs in order and returns a holder of final references, or throws naming the first
 * ID it cannot find.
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

public final class ItemBailPayTypeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView checkBtn;

    @NonNull
    public final ImageView gameIcon;

    @NonNull
    public final TextView payDesc;

    @NonNull
    public final TextView payName;

    private ItemBailPayTypeBinding(@NonNull LinearLayout rootView, @NonNull ImageView checkBtn,
                                   @NonNull ImageView gameIcon, @NonNull TextView payDesc,
                                   @NonNull TextView payName) {
        this.rootView = rootView;
        this.checkBtn = checkBtn;
        this.gameIcon = gameIcon;
        this.payDesc = payDesc;
        this.payName = payName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBailPayTypeBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the row is created unattached and without container layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBailPayTypeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while forcing the inflater's own attach off gives the root the parent's
        // layout parameters, and the caller decides whether addView runs; a true flag needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.J, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBailPayTypeBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by name.
        int id;
        // Lookup order is R.id.l, R.id.U, R.id.n1, R.id.o1. For example, with payDesc and payName
        // both absent, the break after R.id.n1 fires first, so only that name appears in the
        // exception.
        missingId: {
            id = R.id.l;
            ImageView checkBtn = ViewBindings.findChildViewById(rootView, id);
            if (checkBtn == null) {
                break missingId;
            }

            id = R.id.U;
            ImageView gameIcon = ViewBindings.findChildViewById(rootView, id);
            if (gameIcon == null) {
                break missingId;
            }

            id = R.id.n1;
            TextView payDesc = ViewBindings.findChildViewById(rootView, id);
            if (payDesc == null) {
                break missingId;
            }

            id = R.id.o1;
            TextView payName = ViewBindings.findChildViewById(rootView, id);
            if (payName == null) {
                break missingId;
            }

            // Fails with ClassCastException instead of the missing-view message when the layout
            // root is not a LinearLayout.
            return new ItemBailPayTypeBinding((LinearLayout) rootView, checkBtn, gameIcon, payDesc,
                    payName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The exception carries the full resource name produced by getResourceName, e.g. the
        // package, type and entry for R.id.U when the icon is the first missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
