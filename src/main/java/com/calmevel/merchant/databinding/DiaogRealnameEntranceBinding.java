/*
 * Binds a dialog layout rooted at a RoundConstraintLayout to typed references for a close button,
 * two RoundLinearLayout rows and a title. Either inflate overload loads the layout and hands the
 * root to bind. bind looks up each child by ID and throws if one is absent; otherwise it builds a
 * holder whose final fields keep those references for as long as the view tree lives.
 */
package com.calmevel.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmevel.merchant.R;
import com.vallario.widget.layout.RoundConstraintLayout;
import com.vallario.widget.layout.RoundLinearLayout;

public final class DiaogRealnameEntranceBinding implements ViewBinding {
    @NonNull
    private final RoundConstraintLayout rootView;

    @NonNull
    public final ImageView closeBtn;

    @NonNull
    public final RoundLinearLayout companyItem;

    @NonNull
    public final RoundLinearLayout personageItem;

    @NonNull
    public final TextView title;

    private DiaogRealnameEntranceBinding(@NonNull RoundConstraintLayout rootView,
                                         @NonNull ImageView closeBtn, @NonNull RoundLinearLayout companyItem,
                                         @NonNull RoundLinearLayout personageItem, @NonNull TextView title) {
        this.rootView = rootView;
        this.closeBtn = closeBtn;
        this.companyItem = companyItem;
        this.personageItem = personageItem;
        this.title = title;
    }

    @Override
    @NonNull
    public RoundConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DiaogRealnameEntranceBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout parameters from a container and is
        // attached nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DiaogRealnameEntranceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so its layout parameters are generated for the root, while
        // attaching is left to the explicit addView below; parent must therefore be non-null
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.G, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DiaogRealnameEntranceBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by name.
        int id;
        // Leaving this block by break keeps id set to the lookup that failed; e.g. if the R.id.w
        // row is absent, id still equals R.id.w when the exception below is built.
        missingId: {
            id = R.id.s;
            ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
            if (closeBtn == null) {
                break missingId;
            }

            id = R.id.w;
            RoundLinearLayout companyItem = ViewBindings.findChildViewById(rootView, id);
            if (companyItem == null) {
                break missingId;
            }

            id = R.id.q1;
            RoundLinearLayout personageItem = ViewBindings.findChildViewById(rootView, id);
            if (personageItem == null) {
                break missingId;
            }

            id = R.id.Y1;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root is cast rather than looked up, so a layout whose root is not a
            // RoundConstraintLayout fails here with a ClassCastException instead of the
            // missing-view message.
            return new DiaogRealnameEntranceBinding((RoundConstraintLayout) rootView, closeBtn,
                    companyItem, personageItem, title);
        }
        // getResourceName turns the numeric ID into its package:type/name form so the message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
