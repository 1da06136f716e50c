// Stand-in for XPopup (com.github.li-xiaojun:XPopup), which no registry serves here. A popup is
// this view, shown full-window in a translucent Dialog: a backdrop (the shadow colour) with the
// popup's own layout placed by getPopupGravity(). Back press and taps on the backdrop dismiss it
// when the builder allows. Only the members the app calls.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.enums.PopupAnimation;

public abstract class BasePopupView extends FrameLayout {

    /** The popup's own view, inflated from getImplLayoutId() before onCreate(). */
    protected View popupImplView;

    public boolean dismissOnTouchOutside = true;
    public boolean dismissOnBackPressed = true;
    public boolean hasShadowBg = true;
    public int shadowBgColor = Color.parseColor("#7F000000");
    public boolean enableDrag = true;
    public boolean isDestroyOnDismiss = false;
    public boolean hasStatusBar = true;
    public boolean hasNavigationBar = true;
    public boolean isRequestFocus = true;
    public PopupAnimation popupAnimation;

    private Dialog dialog;
    private boolean created;

    public BasePopupView(Context context) {
        super(context);
    }

    protected int getImplLayoutId() {
        return 0;
    }

    /** The popup's view; by default inflated from getImplLayoutId(). */
    protected View createPopupImplView() {
        return LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
    }

    protected abstract int getPopupGravity();

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    public BasePopupView show() {
        if (!created) {
            created = true;
            popupImplView = createPopupImplView();
            ViewGroup.LayoutParams implParams = popupImplView.getLayoutParams();
            LayoutParams params = implParams == null
                    ? new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                    : new LayoutParams(implParams.width, implParams.height);
            params.gravity = getPopupGravity();
            popupImplView.setClickable(true);
            addView(popupImplView, params);
            setOnClickListener(v -> {
                if (dismissOnTouchOutside) dismiss();
            });
            onCreate();
        }
        setBackgroundColor(hasShadowBg ? shadowBgColor : Color.TRANSPARENT);
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
        dialog = new Dialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.setCancelable(dismissOnBackPressed);
        dialog.setOnDismissListener(d -> onDismiss());
        dialog.show();
        onShow();
        return this;
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    /** Dismisses, then runs the action. */
    public void dismissWith(Runnable action) {
        dismiss();
        if (action != null) action.run();
    }

    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }

    public boolean isDismiss() {
        return !isShow();
    }

    /** The activity the popup's context wraps, or null. */
    public Activity getActivity() {
        Context context = getContext();
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    static int gravity(int gravity) {
        return gravity | Gravity.CENTER_HORIZONTAL;
    }
}
