/*
 * Binds the notification_image layout, rooted in a FrameLayout, to two ImageViews and four
 * TextViews. The inflate overloads create the tree and pass it to bind, which looks up each child
 * and stops at the first missing one. Otherwise bind calls the private constructor with the root
 * and all six views. The resulting object only holds references, and setting text or images is
 * left to the code that uses the fields.
 */
package com.calmevel.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmevel.merchant.R;

public final class NotificationImageBinding implements ViewBinding {
    @NonNull
    public final ImageView appIcon;
    @NonNull
    public final TextView appName;
    @NonNull
    public final ImageView bgImage;
    @NonNull
    public final TextView desc;
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final TextView time;
    @NonNull
    public final TextView title;

    private NotificationImageBinding(@NonNull FrameLayout rootView, @NonNull ImageView appIcon, @NonNull TextView appName, @NonNull ImageView bgImage, @NonNull TextView desc, @NonNull TextView time, @NonNull TextView title) {
        this.rootView = rootView;
        this.appIcon = appIcon;
        this.appName = appName;
        this.bgImage = bgImage;
        this.desc = desc;
        this.time = time;
        this.title = title;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static NotificationImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotificationImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only to resolve layout params during inflation. Attaching is done by
        // addView below and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.notification_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NotificationImageBinding bind(@NonNull View rootView) {
        // The chain checks appIcon, appName, bgImage, desc, time, then title, and a null at any
        // step skips the rest. A layout lacking only title still fails, naming title.
        int id = R.id.appIcon;
        ImageView appIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (appIcon != null) {
            id = R.id.appName;
            TextView appName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (appName != null) {
                id = R.id.bgImage;
                ImageView bgImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (bgImage != null) {
                    id = R.id.desc;
                    TextView desc = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (desc != null) {
                        id = R.id.time;
                        // time is bound as a TextView, so the view with this id must be a TextView
                        // or a subclass, or the cast throws.
                        TextView time = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (time != null) {
                            id = R.id.title;
                            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (title != null) {
                                // The FrameLayout cast of the root comes last, after all six
                                // children are found.
                                return new NotificationImageBinding((FrameLayout) rootView, appIcon, appName, bgImage, desc, time, title);
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
