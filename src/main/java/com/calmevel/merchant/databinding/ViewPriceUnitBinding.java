/*
 * Gives typed access to the views of layout R.layout.g0: a ConstraintLayout root holding four
 * TextViews. Because every child is a TextView, bind relies on the ids R.id.b1, R.id.d1, R.id.Q1
 * and R.id.a3 to tell them apart. It checks them in that order and throws with the name of the
 * first one absent.
 */
package com.calmevel.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmevel.merchant.R;

public final class ViewPriceUnitBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView moneyDecimalView;

    @NonNull
    public final TextView moneyTenView;

    @NonNull
    public final TextView symbolView;

    @NonNull
    public final TextView unitTextView;

    private ViewPriceUnitBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView moneyDecimalView, @NonNull TextView moneyTenView,
            @NonNull TextView symbolView, @NonNull TextView unitTextView) {
        this.rootView = rootView;
        this.moneyDecimalView = moneyDecimalView;
        this.moneyTenView = moneyTenView;
        this.symbolView = symbolView;
        this.unitTextView = unitTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPriceUnitBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attaching, leaving the root detached for the caller to
        // place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewPriceUnitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is deferred to the check below so that root is always the inflated
        // ConstraintLayout handed to bind; a true attachToParent with a null parent throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.g0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPriceUnitBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        missingId: {
            id = R.id.b1;
            TextView moneyDecimalView = ViewBindings.findChildViewById(rootView, id);
            if (moneyDecimalView == null) {
                break missingId;
            }

            id = R.id.d1;
            TextView moneyTenView = ViewBindings.findChildViewById(rootView, id);
            if (moneyTenView == null) {
                break missingId;
            }

            id = R.id.Q1;
            TextView symbolView = ViewBindings.findChildViewById(rootView, id);
            if (symbolView == null) {
                break missingId;
            }

            id = R.id.a3;
            TextView unitTextView = ViewBindings.findChildViewById(rootView, id);
            if (unitTextView == null) {
                break missingId;
            }

            // All four arguments share the TextView type, so the compiler cannot catch a mix-up;
            // the order must match the constructor's moneyDecimalView, moneyTenView, symbolView,
            // unitTextView.
            return new ViewPriceUnitBinding((ConstraintLayout) rootView, moneyDecimalView,
                    moneyTenView, symbolView, unitTextView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
