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

    private static final kotlin.enums.EnumEntries<PushType> $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    private final String value;

    PushType(String str) {
        this.value = str;
    }

    public static kotlin.enums.EnumEntries<PushType> getEntries() {
        return $ENTRIES;
    }

    public final String getValue() {
        return this.value;
    }
}
