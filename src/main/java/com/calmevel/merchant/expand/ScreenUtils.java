package com.calmevel.merchant.expand;

import com.blankj.utilcode.util.SizeUtils;

/**
 * Only entry point; it turns pixels into density-independent pixels.
 */
public abstract class ScreenUtils {
    public static final int getScreenValue(int input) {
        return SizeUtils.px2dp(input);
    }
}
