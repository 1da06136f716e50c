package com.calmevel.merchant.expand;

import com.blankj.utilcode.util.n_2;

/**
 * Only entry point; it returns whatever n_2.i gives for the input.
 */
public abstract class ScreenUtils {
    public static final int getScreenValue(int input) {
        return n_2.i(input);
    }
}
