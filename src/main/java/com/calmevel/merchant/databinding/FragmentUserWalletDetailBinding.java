/*
 * Binds the wallet-detail fragment layout, whose root is a SmartRefreshLayout, to thirty
 * ID-resolved child views plus refreshLayout, which is the root itself. Callers either inflate
 * R.layout.I or pass an already inflated view to bind, and both paths end in bind. bind resolves
 * every child ID in a fixed order and stops at the first one that is not found, throwing with that
 * ID's resource name. On success a single constructor call stores all references in final fields,
 * so the binding holds fixed pointers into the view tree as it was at bind time and keeps no other
 * state.
 */
package com.calmevel.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.contrarywind.view.WheelView;
import com.calmevel.merchant.R;
import com.calmevel.merchant.widget.AutoLoadRecyclerView;
import com.calmevel.merchant.widget.DisAllowInterceptConstraintLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentUserWalletDetailBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot; it is the same object as the public refreshLayout
     * field.
     */
    @NonNull
    private final SmartRefreshLayout rootView;

    /**
     * Typed as the custom DisAllowInterceptConstraintLayout, so the layout must declare that class
     * or a subclass under this ID, or binding fails with a ClassCastException.
     */
    @NonNull
    public final DisAllowInterceptConstraintLayout clDateSelect;

    @NonNull
    public final LinearLayout clPayTypeSelect;

    @NonNull
    public final ConstraintLayout clSelect;

    @NonNull
    public final LinearLayout clTypeSelect;

    /**
     * Declared as plain View, so only View members such as click listeners or visibility are
     * reachable without a cast; the same holds for closeTypeSelect.
     */
    @NonNull
    public final View closePayTypeSelect;

    @NonNull
    public final View closeTypeSelect;

    /**
     * Holds the ViewStub found at bind time; once a ViewStub is inflated it removes itself from
     * the hierarchy, and this field keeps pointing at the detached stub rather than at the
     * inflated content.
     */
    @NonNull
    public final ViewStub emptyStub;

    @NonNull
    public final AppCompatImageView ivDateSelected;

    @NonNull
    public final AppCompatImageView ivPayType0;

    @NonNull
    public final AppCompatImageView ivPayType1;

    @NonNull
    public final LinearLayout ivPayTypeAli;

    @NonNull
    public final LinearLayout ivPayTypeAll;

    @NonNull
    public final LinearLayout ivPayTypeWechat;

    @NonNull
    public final LinearLayout ivTypeAll;

    @NonNull
    public final LinearLayout ivTypeBusiness;

    @NonNull
    public final LinearLayout ivTypeExchange;

    @NonNull
    public final LinearLayout ivTypeOther;

    @NonNull
    public final AppCompatImageView ivTypeSelected;

    @NonNull
    public final LinearLayout ivTypeWithDraw;

    @NonNull
    public final LinearLayout llDate;

    @NonNull
    public final LinearLayout llType;

    /**
     * Follows the same rule as emptyStub: after inflation the field does not track the view that
     * replaced the stub.
     */
    @NonNull
    public final ViewStub netErrorStub;

    @NonNull
    public final AutoLoadRecyclerView recycleList;

    /**
     * An alias of the root; bind assigns it by casting rootView instead of looking it up by ID.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final AppCompatTextView tvDateSelected;

    @NonNull
    public final AppCompatTextView tvIncome;

    @NonNull
    public final AppCompatTextView tvPay;

    @NonNull
    public final AppCompatTextView tvTypeSelected;

    @NonNull
    public final AppCompatTextView tvWithDraw;

    @NonNull
    public final WheelView wheelMonth;

    @NonNull
    public final WheelView wheelYear;

    private FragmentUserWalletDetailBinding(@NonNull SmartRefreshLayout rootView,
                                            @NonNull DisAllowInterceptConstraintLayout clDateSelect,
                                            @NonNull LinearLayout clPayTypeSelect,
                                            @NonNull ConstraintLayout clSelect,
                                            @NonNull LinearLayout clTypeSelect,
                                            @NonNull View closePayTypeSelect,
                                            @NonNull View closeTypeSelect, @NonNull ViewStub emptyStub,
                                            @NonNull AppCompatImageView ivDateSelected,
                                            @NonNull AppCompatImageView ivPayType0,
                                            @NonNull AppCompatImageView ivPayType1,
                                            @NonNull LinearLayout ivPayTypeAli,
                                            @NonNull LinearLayout ivPayTypeAll,
                                            @NonNull LinearLayout ivPayTypeWechat,
                                            @NonNull LinearLayout ivTypeAll,
                                            @NonNull LinearLayout ivTypeBusiness,
                                            @NonNull LinearLayout ivTypeExchange,
                                            @NonNull LinearLayout ivTypeOther,
                                            @NonNull AppCompatImageView ivTypeSelected,
                                            @NonNull LinearLayout ivTypeWithDraw,
                                            @NonNull LinearLayout llDate,
                                            @NonNull LinearLayout llType,
                                            @NonNull ViewStub netErrorStub,
                                            @NonNull AutoLoadRecyclerView recycleList,
                                            @NonNull SmartRefreshLayout refreshLayout,
                                            @NonNull AppCompatTextView tvDateSelected,
                                            @NonNull AppCompatTextView tvIncome,
                                            @NonNull AppCompatTextView tvPay,
                                            @NonNull AppCompatTextView tvTypeSelected,
                                            @NonNull AppCompatTextView tvWithDraw,
                                            @NonNull WheelView wheelMonth,
                                            @NonNull WheelView wheelYear) {
        this.rootView = rootView;
        this.clDateSelect = clDateSelect;
        this.clPayTypeSelect = clPayTypeSelect;
        this.clSelect = clSelect;
        this.clTypeSelect = clTypeSelect;
        this.closePayTypeSelect = closePayTypeSelect;
        this.closeTypeSelect = closeTypeSelect;
        this.emptyStub = emptyStub;
        this.ivDateSelected = ivDateSelected;
        this.ivPayType0 = ivPayType0;
        this.ivPayType1 = ivPayType1;
        this.ivPayTypeAli = ivPayTypeAli;
        this.ivPayTypeAll = ivPayTypeAll;
        this.ivPayTypeWechat = ivPayTypeWechat;
        this.ivTypeAll = ivTypeAll;
        this.ivTypeBusiness = ivTypeBusiness;
        this.ivTypeExchange = ivTypeExchange;
        this.ivTypeOther = ivTypeOther;
        this.ivTypeSelected = ivTypeSelected;
        this.ivTypeWithDraw = ivTypeWithDraw;
        this.llDate = llDate;
        this.llType = llType;
        this.netErrorStub = netErrorStub;
        this.recycleList = recycleList;
        this.refreshLayout = refreshLayout;
        this.tvDateSelected = tvDateSelected;
        this.tvIncome = tvIncome;
        this.tvPay = tvPay;
        this.tvTypeSelected = tvTypeSelected;
        this.tvWithDraw = tvWithDraw;
        this.wheelMonth = wheelMonth;
        this.wheelYear = wheelYear;
    }

    /**
     * Returns the concrete SmartRefreshLayout type, so callers can use refresh-layout methods on
     * the root without casting.
     */
    @Override
    @NonNull
    public SmartRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentUserWalletDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attach, so the returned root carries no container layout
        // parameters until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentUserWalletDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters here; attaching is left to the addView call
        // below, which requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.I, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentUserWalletDetailBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by name.
        int id;
        // Every failed lookup breaks out of this block with id still holding the ID that failed,
        // and the code after the block turns it into the exception. A successful pass never
        // reaches that code because it returns from inside the block.
        missingId: {
            id = R.id.n;
            // findChildViewById searches the root's descendants, and its generic result is cast on
            // assignment. A view that has this ID but a different class therefore throws
            // ClassCastException rather than taking the missing-view path, and every lookup below
            // follows the same rule.
            DisAllowInterceptConstraintLayout clDateSelect = ViewBindings.findChildViewById(rootView, id);
            if (clDateSelect == null) {
                break missingId;
            }

            id = R.id.p;
            LinearLayout clPayTypeSelect = ViewBindings.findChildViewById(rootView, id);
            if (clPayTypeSelect == null) {
                break missingId;
            }

            id = R.id.q;
            ConstraintLayout clSelect = ViewBindings.findChildViewById(rootView, id);
            if (clSelect == null) {
                break missingId;
            }

            id = R.id.r;
            LinearLayout clTypeSelect = ViewBindings.findChildViewById(rootView, id);
            if (clTypeSelect == null) {
                break missingId;
            }

            id = R.id.t;
            View closePayTypeSelect = ViewBindings.findChildViewById(rootView, id);
            if (closePayTypeSelect == null) {
                break missingId;
            }

            id = R.id.u;
            View closeTypeSelect = ViewBindings.findChildViewById(rootView, id);
            if (closeTypeSelect == null) {
                break missingId;
            }

            id = R.id.I;
            ViewStub emptyStub = ViewBindings.findChildViewById(rootView, id);
            if (emptyStub == null) {
                break missingId;
            }

            id = R.id.u0;
            AppCompatImageView ivDateSelected = ViewBindings.findChildViewById(rootView, id);
            if (ivDateSelected == null) {
                break missingId;
            }

            id = R.id.y0;
            AppCompatImageView ivPayType0 = ViewBindings.findChildViewById(rootView, id);
            if (ivPayType0 == null) {
                break missingId;
            }

            id = R.id.z0;
            AppCompatImageView ivPayType1 = ViewBindings.findChildViewById(rootView, id);
            if (ivPayType1 == null) {
                break missingId;
            }

            id = R.id.A0;
            LinearLayout ivPayTypeAli = ViewBindings.findChildViewById(rootView, id);
            if (ivPayTypeAli == null) {
                break missingId;
            }

            id = R.id.B0;
            LinearLayout ivPayTypeAll = ViewBindings.findChildViewById(rootView, id);
            if (ivPayTypeAll == null) {
                break missingId;
            }

            id = R.id.C0;
            LinearLayout ivPayTypeWechat = ViewBindings.findChildViewById(rootView, id);
            if (ivPayTypeWechat == null) {
                break missingId;
            }

            id = R.id.D0;
            LinearLayout ivTypeAll = ViewBindings.findChildViewById(rootView, id);
            if (ivTypeAll == null) {
                break missingId;
            }

            id = R.id.E0;
            LinearLayout ivTypeBusiness = ViewBindings.findChildViewById(rootView, id);
            if (ivTypeBusiness == null) {
                break missingId;
            }

            id = R.id.F0;
            LinearLayout ivTypeExchange = ViewBindings.findChildViewById(rootView, id);
            if (ivTypeExchange == null) {
                break missingId;
            }

            id = R.id.G0;
            LinearLayout ivTypeOther = ViewBindings.findChildViewById(rootView, id);
            if (ivTypeOther == null) {
                break missingId;
            }

            id = R.id.H0;
            AppCompatImageView ivTypeSelected = ViewBindings.findChildViewById(rootView, id);
            if (ivTypeSelected == null) {
                break missingId;
            }

            id = R.id.I0;
            LinearLayout ivTypeWithDraw = ViewBindings.findChildViewById(rootView, id);
            if (ivTypeWithDraw == null) {
                break missingId;
            }

            id = R.id.L0;
            LinearLayout llDate = ViewBindings.findChildViewById(rootView, id);
            if (llDate == null) {
                break missingId;
            }

            id = R.id.M0;
            LinearLayout llType = ViewBindings.findChildViewById(rootView, id);
            if (llType == null) {
                break missingId;
            }

            id = R.id.i1;
            ViewStub netErrorStub = ViewBindings.findChildViewById(rootView, id);
            if (netErrorStub == null) {
                break missingId;
            }

            id = R.id.z1;
            AutoLoadRecyclerView recycleList = ViewBindings.findChildViewById(rootView, id);
            if (recycleList == null) {
                break missingId;
            }

            // The root is taken by cast because findChildViewById searches only the root's
            // children. Doing this mid-sequence means a root that is not a SmartRefreshLayout
            // throws ClassCastException after the first twenty-three IDs have been verified but
            // before the last seven are checked.
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

            id = R.id.c2;
            AppCompatTextView tvDateSelected = ViewBindings.findChildViewById(rootView, id);
            if (tvDateSelected == null) {
                break missingId;
            }

            id = R.id.j2;
            AppCompatTextView tvIncome = ViewBindings.findChildViewById(rootView, id);
            if (tvIncome == null) {
                break missingId;
            }

            id = R.id.n2;
            AppCompatTextView tvPay = ViewBindings.findChildViewById(rootView, id);
            if (tvPay == null) {
                break missingId;
            }

            id = R.id.u2;
            AppCompatTextView tvTypeSelected = ViewBindings.findChildViewById(rootView, id);
            if (tvTypeSelected == null) {
                break missingId;
            }

            id = R.id.w2;
            AppCompatTextView tvWithDraw = ViewBindings.findChildViewById(rootView, id);
            if (tvWithDraw == null) {
                break missingId;
            }

            id = R.id.i3;
            WheelView wheelMonth = ViewBindings.findChildViewById(rootView, id);
            if (wheelMonth == null) {
                break missingId;
            }

            id = R.id.j3;
            WheelView wheelYear = ViewBindings.findChildViewById(rootView, id);
            if (wheelYear == null) {
                break missingId;
            }

            // Reaching this call means all thirty lookups succeeded. The cast of rootView repeats
            // the one made for refreshLayout, so getRoot and refreshLayout return the same
            // instance.
            return new FragmentUserWalletDetailBinding((SmartRefreshLayout) rootView, clDateSelect,
                    clPayTypeSelect, clSelect, clTypeSelect, closePayTypeSelect, closeTypeSelect,
                    emptyStub, ivDateSelected, ivPayType0, ivPayType1, ivPayTypeAli, ivPayTypeAll,
                    ivPayTypeWechat, ivTypeAll, ivTypeBusiness, ivTypeExchange, ivTypeOther,
                    ivTypeSelected, ivTypeWithDraw, llDate, llType, netErrorStub, recycleList,
                    refreshLayout, tvDateSelected, tvIncome, tvPay, tvTypeSelected, tvWithDraw,
                    wheelMonth, wheelYear);
        }
        // Example: if R.id.t and R.id.u were both absent, id still holds R.id.t when the block
        // exits, so only that first name is reported. getResourceName throws
        // Resources.NotFoundException if the ID has no resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
