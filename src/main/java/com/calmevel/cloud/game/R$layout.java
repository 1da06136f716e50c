package com.calmevel.cloud.game;

/**
 * Layout resource ids. The fields are static but not final, so any code can reassign them. Read
 * them where they are used.
 */
public final class R$layout {

    public static int layoutMain = 2131492914;
    public static int layoutItem = 2131492967;
    public static int layoutDialog = 2131493012;
    public static int layoutList = 2131493174;
    public static int layoutHeader = 2131493175;
    public static int layoutFooter = 2131493176;
    public static int layoutCard = 2131493177;
    public static int layoutPage = 2131493178;
    public static int layoutRow = 2131493179;
    public static int layoutPopup = 2131493185;
    public static int layoutToolbar = 2131493190;
}
