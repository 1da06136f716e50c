package com.calmevel.cloud.game;

/**
 * String resource ids. The fields are static and not final.
 */
public final class R$string {

    public static int stringTitle = 2131755190;
    public static int stringMessage = 2131755505;
    public static int stringLabel = 2131755508;
    public static int stringError = 2131755530;
}
