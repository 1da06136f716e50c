/*
 * Stand-in for Matisse (com.zhihu.matisse, not served here): the image picker the app opens for
 * ID-card photos. This replacement hands the pick to the system picker (ACTION_GET_CONTENT).
 */
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {
    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
