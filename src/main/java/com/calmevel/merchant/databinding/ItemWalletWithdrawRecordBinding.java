/*
 * Binds the item_wallet_withdraw_record layout to typed fields, so callers reach its eight child
 * views without doing their own lookups. Both inflate overloads produce a view and hand it to
 * bind. bind can also be used alone on a view that was already inflated, and it is the only caller
 * of the private constructor. bind builds the object only when every lookup succeeds, so no field
 * of a constructed instance is null.
 */
package com.calmevel.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmevel.merchant.R;
import com.calmevel.merchant.widget.PriceUnitView;

public final class ItemWalletWithdrawRecordBinding implements ViewBinding {
    @NonNull
    public final Barrier barrier;
    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final PriceUnitView tvNum;
    @NonNull
    public final TextView tvReason;
    @NonNull
    public final TextView tvState;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final View viewLine;
    /**
     * getRoot returns this as a ConstraintLayout rather than the plain View that the ViewBinding
     * interface declares.
     */
    @NonNull
    private final ConstraintLayout rootView;

    private ItemWalletWithdrawRecordBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier, @NonNull TextView tvDesc, @NonNull PriceUnitView tvNum, @NonNull TextView tvReason, @NonNull TextView tvState, @NonNull TextView tvTime, @NonNull TextView tvTitle, @NonNull View viewLine) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.tvDesc = tvDesc;
        this.tvNum = tvNum;
        this.tvReason = tvReason;
        this.tvState = tvState;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
        this.viewLine = viewLine;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemWalletWithdrawRecordBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the inflater does not apply the root's layout_ attributes from the
        // XML, and the view is not attached to anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWalletWithdrawRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation always passes false and attaches by hand below, so parent only supplies layout
        // params here. When attachToParent is true, parent must be non-null because addView is
        // called on it.
        View root = inflater.inflate(R.layout.item_wallet_withdraw_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWalletWithdrawRecordBinding bind(@NonNull View rootView) {
        // id is reassigned before every lookup, so at the failure point it holds the first id that
        // came back null. For example, if tvReason and tvTime are both absent, the nested checks
        // stop at tvReason and the message names that one.
        int id = R.id.barrier;
        Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
        if (barrier != null) {
            id = R.id.tvDesc;
            TextView tvDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDesc != null) {
                id = R.id.tvNum;
                // The cast throws ClassCastException if the view with this id is not a
                // PriceUnitView, which is a different failure from the missing-view exception
                // below.
                PriceUnitView tvNum = (PriceUnitView) ViewBindings.findChildViewById(rootView, id);
                if (tvNum != null) {
                    id = R.id.tvReason;
                    TextView tvReason = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (tvReason != null) {
                        id = R.id.tvState;
                        TextView tvState = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (tvState != null) {
                            id = R.id.tvTime;
                            TextView tvTime = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (tvTime != null) {
                                id = R.id.tvTitle;
                                TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (tvTitle != null) {
                                    id = R.id.viewLine;
                                    View viewLine = ViewBindings.findChildViewById(rootView, id);
                                    if (viewLine != null) {
                                        return new ItemWalletWithdrawRecordBinding((ConstraintLayout) rootView, barrier, tvDesc, tvNum, tvReason, tvState, tvTime, tvTitle, viewLine);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its package:type/entry form, such as one
        // ending in id/tvReason, so the message names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
