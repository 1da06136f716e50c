/*
 * Binds the layout_time_picker_custom layout, rooted in a LinearLayout, to six WheelView fields,
 * an inner LinearLayout and two TextViews. Both inflate overloads finish in bind, which resolves
 * all nine children in a fixed order. It calls the private constructor only after every one is
 * found. The fields are final and all point into the tree returned by getRoot, so code that sets
 * up the wheels works on views already inside that root.
 */
package com.calmevel.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.contrarywind.view.WheelView;
import com.calmevel.merchant.R;

public final class LayoutTimePickerCustomBinding implements ViewBinding {
    @NonNull
    public final WheelView day;
    @NonNull
    public final WheelView hour;
    @NonNull
    public final WheelView min;
    @NonNull
    public final WheelView month;
    @NonNull
    public final WheelView second;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout timepicker;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvConfirm;
    @NonNull
    public final WheelView year;

    private LayoutTimePickerCustomBinding(@NonNull LinearLayout rootView, @NonNull WheelView day, @NonNull WheelView hour, @NonNull WheelView min, @NonNull WheelView month, @NonNull WheelView second, @NonNull LinearLayout timepicker, @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull WheelView year) {
        this.rootView = rootView;
        this.day = day;
        this.hour = hour;
        this.min = min;
        this.month = month;
        this.second = second;
        this.timepicker = timepicker;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.year = year;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutTimePickerCustomBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the inflater drops the root's layout params from the XML, and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutTimePickerCustomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The false here is fixed. attachToParent is honoured by the addView call below, which
        // needs parent to be non-null.
        View root = inflater.inflate(R.layout.layout_time_picker_custom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutTimePickerCustomBinding bind(@NonNull View rootView) {
        // Lookups go day, hour, min, month, second, timepicker, tvCancel, tvConfirm, year, and id
        // keeps the current one. If month and year are both missing, the exception names month.
        int id = R.id.day;
        WheelView day = (WheelView) ViewBindings.findChildViewById(rootView, id);
        if (day != null) {
            id = R.id.hour;
            WheelView hour = (WheelView) ViewBindings.findChildViewById(rootView, id);
            if (hour != null) {
                id = R.id.min;
                WheelView min = (WheelView) ViewBindings.findChildViewById(rootView, id);
                if (min != null) {
                    id = R.id.month;
                    WheelView month = (WheelView) ViewBindings.findChildViewById(rootView, id);
                    if (month != null) {
                        id = R.id.second;
                        WheelView second = (WheelView) ViewBindings.findChildViewById(rootView, id);
                        if (second != null) {
                            id = R.id.timepicker;
                            // timepicker is checked like any other child, so it must be a
                            // descendant of the root, not the root itself.
                            LinearLayout timepicker = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                            if (timepicker != null) {
                                id = R.id.tvCancel;
                                TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (tvCancel != null) {
                                    id = R.id.tvConfirm;
                                    TextView tvConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (tvConfirm != null) {
                                        id = R.id.year;
                                        WheelView year = (WheelView) ViewBindings.findChildViewById(rootView, id);
                                        if (year != null) {
                                            // The root is cast to LinearLayout only after all nine
                                            // lookups pass. A wrongly typed root therefore
                                            // surfaces as ClassCastException here rather than as
                                            // the missing-view error.
                                            return new LayoutTimePickerCustomBinding((LinearLayout) rootView, day, hour, min, month, second, timepicker, tvCancel, tvConfirm, year);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Resolving the id to its resource name makes the message read like an XML id rather than
        // a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
