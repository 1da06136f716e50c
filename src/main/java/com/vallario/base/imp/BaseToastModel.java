package com.vallario.base.imp;

import android.content.Context;

/**
 * Toast通用样式
 */
public interface BaseToastModel {
    /**
     * 提示
     *
     * @param parent  上下文
     * @param message 消息内容
     */
    void toast(Context parent, String message);
}
