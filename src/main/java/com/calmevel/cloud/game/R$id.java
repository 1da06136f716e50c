package com.calmevel.cloud.game;

/**
 * View ids for lookups by id. The fields are static but not final, so any code can reassign them
 * at runtime. Read them where they are used rather than copying them into constants at class load.
 */
public final class R$id {

    public static int idEmpty = 2131297237;
    public static int idRetry = 2131297388;
    public static int idHint = 2131297410;
    public static int idTitle = 2131296440;
    public static int idSubtitle = 2131296474;
    public static int idButton = 2131296481;
    public static int idContainer = 2131296493;
    public static int idImage = 2131296495;
    public static int idList = 2131296496;
    public static int idTimer = 2131296528;
    public static int idPrice = 2131296529;
    public static int idTag = 2131296532;
    public static int idInput = 2131296591;
    public static int idCancel = 2131296592;
    public static int idConfirm = 2131296593;
    public static int idHeader = 2131296594;
    public static int idFooter = 2131296626;
    public static int idIcon = 2131296636;
    public static int idProgress = 2131296676;
    public static int idSwitch = 2131296765;
    public static int idRoot = 2131296854;
    public static int idContent = 2131296857;
    public static int idName = 2131296941;
    public static int idDesc = 2131296964;
    public static int idAvatar = 2131297046;
    public static int idBadge = 2131297062;
    public static int idDialog = 2131297092;
    public static int idNotice = 2131297231;
    public static int idStatus = 2131297232;
}
