// Stand-in for XPopup (com.github.li-xiaojun:XPopup): a popup filling the window.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;

public class FullScreenPopupView extends BasePopupView {

    public FullScreenPopupView(Context context) {
        super(context);
    }

    @Override
    protected View createPopupImplView() {
        View view = super.createPopupImplView();
        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return view;
    }

    @Override
    protected int getPopupGravity() {
        return Gravity.FILL;
    }
}
