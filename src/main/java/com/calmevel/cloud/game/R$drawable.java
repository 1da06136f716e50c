package com.calmevel.cloud.game;

/**
 * Drawable resource ids. The fields are static but not final, so any code can reassign them at
 * runtime.
 */
public final class R$drawable {

    public static int drawableIconA = 2131230851;
    public static int drawableIconB = 2131230852;
    public static int drawableIconC = 2131230853;
    public static int drawableIconD = 2131230854;
    public static int drawableIconE = 2131230855;
    public static int drawableIconF = 2131230857;
    public static int drawableIconG = 2131230965;
    public static int drawableIconH = 2131230983;
    public static int drawableIconI = 2131230984;
}
