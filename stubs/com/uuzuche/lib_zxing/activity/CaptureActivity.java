// Stand-in for the zxing scanner library's CaptureActivity (com.uuzuche.lib_zxing, not served
// here). No camera exists here: a frame handed to onPreviewFrame is decoded with ZXing core, and
// the result goes back as the library returns it (result_type 1 + result_string, or 2 on failure).
package com.uuzuche.lib_zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

public class CaptureActivity extends Activity {

    public void onPreviewFrame(Bitmap frame) {
        int[] pixels = new int[frame.getWidth() * frame.getHeight()];
        frame.getPixels(pixels, 0, frame.getWidth(), 0, 0, frame.getWidth(), frame.getHeight());
        Intent data = new Intent();
        try {
            String text = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(frame.getWidth(), frame.getHeight(), pixels)))).getText();
            data.putExtra("result_type", 1).putExtra("result_string", text);
        } catch (Exception e) {
            data.putExtra("result_type", 2).putExtra("result_string", "");
        }
        setResult(RESULT_OK, data);
        finish();
    }
}
