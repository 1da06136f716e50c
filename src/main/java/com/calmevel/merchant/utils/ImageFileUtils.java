/*
 * Decodes a base64 payload into a Bitmap on an IO thread, builds the camera folder path, and saves
 * a Bitmap as JPEG. A saved file is then passed to the media scanner so galleries can list it.
 */
package com.calmevel.merchant.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.os.Environment;
import android.util.Base64;

import com.blankj.utilcode.util.ThreadUtils;
import com.calmevel.merchant.application.MainApplication;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public abstract class ImageFileUtils {
    public static void scanFile(Context context, File file, String fileName) {
        // The scan runs asynchronously with no MIME type and no completion callback, so the call
        // returns before indexing finishes.
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
    }

    /**
     * The callback runs on the IO worker thread, not the main thread, and is called once in both
     * outcomes, with null on failure.
     */
    public static void decodeBase64Async(final String base64String, final BitmapCallback callback) {
        ThreadUtils.executeByIo(new ThreadUtils.Task() {
                @Override
                public Object doInBackground() {
                    // Only the text after the first comma is decoded, as in "header,payload";
                    // input with no comma throws on index 1 and yields null.
                    try {
                        // 移除可能存在的前缀
                        byte[] imageBytes = Base64.decode(base64String.split(",")[1], Base64.DEFAULT);
                        // Bytes that are not a decodable image give a null Bitmap without an
                        // exception.
                        Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                        callback.onBitmapReady(bitmap);
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.onBitmapReady(null);
                    }
                    return null;
                }

                // Left empty because the result reaches the caller through BitmapCallback from
                // doInBackground.
                @Override
                public void onSuccess(Object result) {

                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onFail(Throwable t) {

                }
            });
    }
    public interface BitmapCallback {
        void onBitmapReady(Bitmap bitmap);
    }

    public static String getCameraDirectory() {
        // The path ends with a separator, so a file name can be appended directly, which is the
        // form saveBitmap expects for filePath.
        String path = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
        // 所有品牌都使用默认相机目录
        if (Build.BRAND.equals("xiaomi")) { //小米
        } else if(Build.BRAND.equals("Huawei")){
        }
        return path;
    }

    /**
     * filePath is joined to fileName by plain concatenation, so it needs a trailing separator:
     * "/dir/" plus "a.jpg" gives "/dir/a.jpg". Returns true only when JPEG compression reports
     * success.
     */
    public static boolean saveBitmap(Bitmap bitmap, String filePath, String fileName) {
        File file = null;
        boolean isSuccessful = false;
        FileOutputStream fos = null;
        String path = filePath;

        try {
            file = new File(path);
            if (!file.exists()) {
                file.mkdirs();
            }
            file = new File(path + fileName);
            // 如果目标文件已经存在，则删除。产生覆盖旧文件的效果
            if (file.exists() && file.isFile()) {
                file.delete();
            }
            // 文件输出流
            fos = new FileOutputStream(file);
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {

                isSuccessful = true;
            }
            //扫描
            scanFile(MainApplication.instance, file, fileName);


        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return isSuccessful;
    }
}
