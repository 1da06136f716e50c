// Stand-in for the zxing scanner library's ZXingLibrary (com.uuzuche.lib_zxing, not served here):
// records the screen density the scanner's view would be laid out with.
package com.uuzuche.lib_zxing.activity;

import android.content.Context;

public class ZXingLibrary {
    static float density;

    public static void initDisplayOpinion(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }
}
