package com.calmevel.appPush;

/**
 * Each constant carries a fixed lowercase string, which getValue returns.
 */
public enum PushType {
    VIVO("vivo"),
    OPPO("oppo"),
    HUAWEI("huawei"),
    HONOR("honor"),
    XIAOMI("xiaomi"),
    UMENG("youmeng");

    private static final xb.a_2 $ENTRIES = kotlin.enums.a_2.a(values());
    private final String value;

    PushType(String str) {
        this.value = str;
    }

    public static xb.a_2 getEntries() {
        return $ENTRIES;
    }

    public final String getValue() {
        return this.value;
    }
}
