/*
 * Gives typed access to the views of layout R.layout.e0: a LinearLayout root with two ImageViews,
 * two TextViews and a StatusBarView. bind checks the five ids in the order backBtn, rightBtn,
 * rightText, statusBarView, title. It stops at the first one not found, so each failure reports
 * only one missing view. Once built, the binding holds fixed references, and getRoot returns the
 * LinearLayout root, narrowing the View type that ViewBinding declares.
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
import com.calmevel.merchant.widget.StatusBarView;

public final class ViewHeaderBarBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView backBtn;

    @NonNull
    public final ImageView rightBtn;

    @NonNull
    public final TextView rightText;

    @NonNull
    public final StatusBarView statusBarView;

    @NonNull
    public final TextView title;

    /**
     * Private, so instances come only from bind, after every child has been checked non-null.
     */
    private ViewHeaderBarBinding(@NonNull LinearLayout rootView, @NonNull ImageView backBtn,
            @NonNull ImageView rightBtn, @NonNull TextView rightText,
            @NonNull StatusBarView statusBarView, @NonNull TextView title) {
        this.rootView = rootView;
        this.backBtn = backBtn;
        this.rightBtn = rightBtn;
        this.rightText = rightText;
        this.statusBarView = statusBarView;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewHeaderBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewHeaderBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is passed as false so that inflate returns the header root itself; with true it
        // would return the parent, and bind would receive the parent instead.
        View root = inflater.inflate(R.layout.e0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewHeaderBarBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        missingId: {
            id = R.id.e;
            ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
            if (backBtn == null) {
                break missingId;
            }

            id = R.id.D1;
            ImageView rightBtn = ViewBindings.findChildViewById(rootView, id);
            if (rightBtn == null) {
                break missingId;
            }

            id = R.id.E1;
            TextView rightText = ViewBindings.findChildViewById(rootView, id);
            if (rightText == null) {
                break missingId;
            }

            // The assignment fixes the expected class: a view with id R.id.M1 that is not a
            // StatusBarView makes this line throw ClassCastException instead of breaking out.
            id = R.id.M1;
            StatusBarView statusBarView = ViewBindings.findChildViewById(rootView, id);
            if (statusBarView == null) {
                break missingId;
            }

            id = R.id.Y1;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The two ImageViews and the two TextViews share types, so swapping them here would
            // still compile but bind the wrong views; the order must match the constructor.
            return new ViewHeaderBarBinding((LinearLayout) rootView, backBtn, rightBtn, rightText,
                    statusBarView, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
