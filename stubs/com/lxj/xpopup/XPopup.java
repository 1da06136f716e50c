// Stand-in for XPopup (com.github.li-xiaojun:XPopup), which no registry serves here: the builder
// that sets a popup's options and shows it. Options about system bars, drag, focus and
// animation are kept on the popup but draw nothing different here. Only the members the app calls.
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public final class XPopup {

    private XPopup() {
    }

    public static final class Builder {
        private final Context context;
        private Boolean dismissOnTouchOutside, dismissOnBackPressed, hasShadowBg, enableDrag, isDestroyOnDismiss;
        private Boolean hasStatusBar, hasNavigationBar, isRequestFocus;
        private Integer shadowBgColor;
        private PopupAnimation popupAnimation;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder dismissOnTouchOutside(Boolean value) {
            dismissOnTouchOutside = value;
            return this;
        }

        public Builder dismissOnBackPressed(Boolean value) {
            dismissOnBackPressed = value;
            return this;
        }

        public Builder hasShadowBg(Boolean value) {
            hasShadowBg = value;
            return this;
        }

        public Builder shadowBgColor(int color) {
            shadowBgColor = color;
            return this;
        }

        public Builder enableDrag(boolean value) {
            enableDrag = value;
            return this;
        }

        public Builder isDestroyOnDismiss(boolean value) {
            isDestroyOnDismiss = value;
            return this;
        }

        public Builder hasStatusBar(boolean value) {
            hasStatusBar = value;
            return this;
        }

        public Builder hasNavigationBar(boolean value) {
            hasNavigationBar = value;
            return this;
        }

        public Builder isRequestFocus(boolean value) {
            isRequestFocus = value;
            return this;
        }

        public Builder popupAnimation(PopupAnimation animation) {
            popupAnimation = animation;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            if (dismissOnTouchOutside != null) popupView.dismissOnTouchOutside = dismissOnTouchOutside;
            if (dismissOnBackPressed != null) popupView.dismissOnBackPressed = dismissOnBackPressed;
            if (hasShadowBg != null) popupView.hasShadowBg = hasShadowBg;
            if (shadowBgColor != null) popupView.shadowBgColor = shadowBgColor;
            if (enableDrag != null) popupView.enableDrag = enableDrag;
            if (isDestroyOnDismiss != null) popupView.isDestroyOnDismiss = isDestroyOnDismiss;
            if (hasStatusBar != null) popupView.hasStatusBar = hasStatusBar;
            if (hasNavigationBar != null) popupView.hasNavigationBar = hasNavigationBar;
            if (isRequestFocus != null) popupView.isRequestFocus = isRequestFocus;
            if (popupAnimation != null) popupView.popupAnimation = popupAnimation;
            return popupView;
        }

        public ConfirmPopupView asConfirm(CharSequence title, CharSequence content, CharSequence cancelBtnText,
                                          CharSequence confirmBtnText, OnConfirmListener confirmListener,
                                          OnCancelListener cancelListener, boolean isHideCancel) {
            ConfirmPopupView popupView = new ConfirmPopupView(context);
            popupView.setTitleContent(title, content, null);
            popupView.setCancelText(cancelBtnText);
            popupView.setConfirmText(confirmBtnText);
            popupView.setListener(confirmListener, cancelListener);
            popupView.hideCancelBtn(isHideCancel);
            asCustom(popupView);
            return popupView;
        }
    }
}
