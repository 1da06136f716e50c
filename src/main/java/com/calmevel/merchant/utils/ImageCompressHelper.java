/*
 * Compresses an image with Luban once storage permission is granted, writing the output to the
 * app's internal cache directory. The shared instance comes from a holder class and is created
 * when that holder is first loaded. Results go to the caller's OnCompressListener, and the rename
 * listener is cleared.
 */
package com.calmevel.merchant.utils;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PathUtils;
import com.calmevel.permission.RxPermissionUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;
import top.zibin.luban.OnRenameListener;

public class ImageCompressHelper {
    public static ImageCompressHelper getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Returns at once when context is null. Permission is requested through ActivityUtils.getTopActivity() rather than
     * context. If permission is denied, a toast appears and callback is never called.
     */
    public void compressImage(final Context context, final String path, final OnRenameListener focusAlpha, final OnCompressListener callback) {
        if (context == null) {
            return;
        }
        RxPermissionUtils.INSTANCE.requestPermission(ActivityUtils.getTopActivity(), RxPermissionUtils.PermissionType.读写存储, new Function1() {
            public Unit onPermissionResult(Boolean hasPermission) {
                // Files of 300 KB or less are not compressed because of ignoreBy, and the filter
                // excludes empty paths and any path ending in .gif, whatever its case.
                if (hasPermission) {
                    //压缩
                    Luban.with(context)
                        .load(path)
                        .setTargetDir(PathUtils.getInternalAppCachePath())
                        .ignoreBy(300)
                        .filter(file -> !TextUtils.isEmpty(file) && !file.toLowerCase().endsWith(".gif"))
                        .setCompressListener(callback)
                        .setRenameListener(null)
                        .launch();
                } else {
                    ToastUtils.showShort("无法使用该功能 请到设置界面允许权限");
                }
                return null;
            }

            @Override
            public Object invoke(Object p1) {
                // This bridges Function1: the permission result arrives as Object and is cast to
                // Boolean before it is handled.
                return onPermissionResult((Boolean) p1);
            }
        }, false);
    }

    /**
     * Holds the single eager instance, which the JVM initializes on the first getInstance call.
     */
    public abstract static class SingletonHolder {
        public static final ImageCompressHelper INSTANCE = new ImageCompressHelper();

        public static ImageCompressHelper getInstance() {
            return INSTANCE;
        }
    }
}
