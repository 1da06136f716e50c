package com.vallario.base.imp;

import android.view.View;

/**
 * Loading弹窗通用样式
 */
public interface BaseLoadingModel {
    /**
     * Loading弹窗布局ID
     */
    int getLayoutResId();

    /**
     * 更新UI数据
     *
     * @param contentView 内容View
     * @param message     显示内容
     */
    void updateUIData(View contentView, String message);

    /**
     * 是否允许点击空白处消失
     */
    boolean isTouchOutsideDismiss();

    /**
     * 是否允许点击返回键消失
     */
    boolean isCancelableDismiss();
}
