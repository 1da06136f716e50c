// Stand-in for XPopup (com.github.li-xiaojun:XPopup): the built-in confirm popup (title,
// content, cancel and confirm buttons), built in code. A click dismisses it, then runs the
// listener.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class ConfirmPopupView extends CenterPopupView {

    CharSequence title, content, cancelText, confirmText;
    OnConfirmListener confirmListener;
    OnCancelListener cancelListener;
    boolean isHideCancel;
    public TextView tv_title, tv_content;
    public Button tv_cancel, tv_confirm;

    public ConfirmPopupView(Context context) {
        super(context);
    }

    /**
     * This stub drops the hint. XPopup keeps it for its input confirm popup.
     */
    public ConfirmPopupView setTitleContent(CharSequence title, CharSequence content, CharSequence hint) {
        this.title = title;
        this.content = content;
        return this;
    }

    public ConfirmPopupView setCancelText(CharSequence cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public ConfirmPopupView setConfirmText(CharSequence confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    public ConfirmPopupView setListener(OnConfirmListener confirmListener, OnCancelListener cancelListener) {
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
        return this;
    }

    public ConfirmPopupView hideCancelBtn(boolean isHideCancel) {
        this.isHideCancel = isHideCancel;
        return this;
    }

    @Override
    protected View createPopupImplView() {
        Context context = getContext();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(0xFFFFFFFF);
        tv_title = new TextView(context);
        tv_title.setText(title);
        tv_content = new TextView(context);
        tv_content.setText(content);
        tv_cancel = new Button(context);
        tv_cancel.setText(cancelText == null ? "取消" : cancelText);
        tv_cancel.setVisibility(isHideCancel ? View.GONE : View.VISIBLE);
        tv_confirm = new Button(context);
        tv_confirm.setText(confirmText == null ? "确定" : confirmText);
        // Both buttons here dismiss first and then call their listener, and confirm always
        // dismisses. In XPopup the listener runs before the dismiss, and confirm dismisses only
        // when auto-dismiss is on.
        tv_cancel.setOnClickListener(v -> {
            dismiss();
            if (cancelListener != null) cancelListener.onCancel();
        });
        tv_confirm.setOnClickListener(v -> {
            dismiss();
            if (confirmListener != null) confirmListener.onConfirm();
        });
        layout.addView(tv_title);
        layout.addView(tv_content);
        layout.addView(tv_cancel);
        layout.addView(tv_confirm);
        return layout;
    }
}
