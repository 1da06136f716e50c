/*
 * Formats an int as text, adding a leading zero when it is at most nine, so 7 becomes "07".
 */
package com.vallario.expand;

/**
 * @description int扩展类
 */
public final class IntExpandKt {
 
    public static final String addZero(int b) {
        if (b <= 9) {
            return "0" + b;
        } else {
            return String.valueOf(b);
        }
    }
}
