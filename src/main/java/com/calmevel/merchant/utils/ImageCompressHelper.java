package com.calmevel.merchant.utils;

import ae.g_2;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.c0_2;
import com.calmevel.permission.RxPermissionUtils;

import rb.h_2;

public class ImageCompressHelper {
    public static ImageCompressHelper getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Returns at once when context is null. Permission is requested through a_2.k() rather than
     * context. If permission is denied, a toast appears and callback is never called.
     */
    public void compressImage(final Context context, final String path, final ae.i_2 focusAlpha, final g_2 callback) {
        if (context == null) {
            return;
        }
        RxPermissionUtils.INSTANCE.requestPermission(com.blankj.utilcode.util.a_2.k(), RxPermissionUtils.PermissionType.读写存储, new dc.l_2() {
            public h_2 onPermissionResult(Boolean hasPermission) {
                // The predicate is true only for non-empty paths not ending in ".gif",
                // case-insensitively.
                if (hasPermission) {
                    //压缩
                    ae.e_2.j(context)
                        .n(path)
                        .r(c0_2.b())
                        .l(300)
                        .k(file -> !TextUtils.isEmpty(file) && !file.toLowerCase().endsWith(".gif"))
                        .p(callback)
                        .q(null)
                        .m();
                } else {
                    ToastUtils.x("无法使用该功能 请到设置界面允许权限");
                }
                return null;
            }

            @Override
            public Object invoke(Object p1) {
                return onPermissionResult((Boolean) p1);
            }
        }, false);
    }

    /**
     * The single instance is created when this holder class initialises, on the first getInstance
     * call.
     */
    public abstract static class SingletonHolder {
        public static final ImageCompressHelper INSTANCE = new ImageCompressHelper();

        public static ImageCompressHelper getInstance() {
            return INSTANCE;
        }
    }
}
