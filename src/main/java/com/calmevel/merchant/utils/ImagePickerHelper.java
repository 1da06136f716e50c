/*
 * Opens the Matisse image picker after storage permission is granted on the given activity, and
 * the selection returns to that activity's onActivityResult under requestCode. The helper is a
 * lazily created shared instance. On denial, only a toast appears.
 */
package com.calmevel.merchant.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.blankj.utilcode.util.ToastUtils;
import com.calmevel.merchant.application.MainApplication;
import com.calmevel.permission.RxPermissionUtils;
import com.vallario.dimens.R;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class ImagePickerHelper {
    /**
     * Created in getInstance; the second null check inside the lock stops a thread that passed the
     * first check from creating another instance.
     */
    public static ImagePickerHelper instance;

    public static ImagePickerHelper getInstance() {
        if (instance == null) {
            synchronized (ImagePickerHelper.class) {
                if (instance == null) {
                    instance = new ImagePickerHelper();
                }
            }
        }
        return instance;
    }

    public void openImagePicker(final Activity activity, final int maxSelectable, final int requestCode) {
        RxPermissionUtils.INSTANCE.requestPermission(activity, RxPermissionUtils.PermissionType.读写存储, new Function1() {
            public Unit onPermissionResult(Boolean hasPermission) {
                if (hasPermission) {
                    // The picker shows images only, numbers the selection, allows camera capture
                    // through the package-name ".fileprovider" authority and locks to portrait.
                    // GifSizeFilter rejects GIFs under 320 px wide or high, or over 5242880 bytes,
                    // which is 5 × 1024 × 1024.
                    Matisse.from(activity)
                            .choose(MimeType.ofImage(), false)// 选择 mime 的类型
                            .countable(true)
                            .capture(true)// 是否支持拍照
                            .captureStrategy(new CaptureStrategy(
                                    true,
                                    MainApplication.instance.getPackageName() + ".fileprovider"))
                            .maxSelectable(maxSelectable)// 图片选择张数
                            .addFilter(new GifSizeFilter(320, 320, 5242880))
                            .gridExpectedSize(activity.getResources().getDimensionPixelSize(R.dimen.dp_120)) // 缩略图大小
                            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                            .thumbnailScale(0.85f)
                            .showSingleMediaType(true)
                            .imageEngine(new GlideEngine())// 指定图片加载器
                            .forResult(requestCode);
                } else {
                    ToastUtils.showShort("请授予相关权限");
                }
                return null;
            }

           @Override
           public Object invoke(Object p1) {
               // This bridges Function1 by casting the Object result to Boolean for
               // onPermissionResult.
               return onPermissionResult((Boolean) p1);
           }
       }, false);
    }
}
