/*
 * Stand-in for Matisse (com.zhihu.matisse, not served here): the image picker the app opens for
 * ID-card photos. This replacement hands the pick to the system picker (ACTION_GET_CONTENT).
 */
package com.zhihu.matisse.internal.entity;

public class IncapableCause {
    public static final int TOAST = 0x00;
    public static final int DIALOG = 0x01;
    private final int form;
    private final String message;

    public IncapableCause(int form, String message) {
        this.form = form;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
