package com.calmevel.cloud.game;

/**
 * Color resource ids. The fields are static but not final, so they can be reassigned.
 */
public final class R$color {

    public static int colorPrimary = 2131099689;
    public static int colorAccent = 2131099796;
    public static int colorText = 2131099810;
    public static int colorDivider = 2131100152;
    public static int colorBackground = 2131100157;
}
