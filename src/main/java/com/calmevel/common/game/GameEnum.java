/*
 * Lists seven games, each with an ID string, an Android package name, an icon value and a type
 * number. The type runs from 1 to 7 in declaration order, and every constant passes 0 as its icon.
 * Getters expose each field, and getEntries returns the list built once from values().
 */
package com.calmevel.common.game;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * @description:  id\Package\Icon\Type
 */
@Keep
public enum GameEnum {
    王者荣耀("YOUR_APP_ID_1", "com.tencent.tmgp.sgame", 0, 1),
    和平精英("YOUR_APP_ID_2", "com.tencent.tmgp.pubgmhd", 0, 2),
    枪战王者("YOUR_APP_ID_3", "com.tencent.tmgp.cf", 0, 3),
    QQ飞车("YOUR_APP_ID_4", "com.tencent.tmgp.speedmobile", 0, 4),
    英雄联盟("YOUR_APP_ID_5", "com.tencent.lolm", 0, 5),
    火影忍者("YOUR_APP_ID_6", "com.tencent.KiHan", 0, 6),
    高能英雄("YOUR_APP_ID_7", "com.tencent.tmgp.gnyx", 0, 7);

    private final String id;
    private final String packageName;
    private final int icon;
    private final int type;

    GameEnum(String id, String packageName, int icon, int type) {
        this.id = id;
        this.packageName = packageName;
        this.icon = icon;
        this.type = type;
    }

    public static EnumEntries<GameEnum> getEntries() {
        return $ENTRIES;
    }

    public final int getIcon() {
        return this.icon;
    }

    public final String getId() {
        return this.id;
    }

    public final String getPackageName() {
        return this.packageName;
    }

    /**
     * Unlike icon, which is 0 for every constant, type differs for each constant, so it is the
     * only int field that tells two games apart.
     */
    public final int getType() {
        return this.type;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
