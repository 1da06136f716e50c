/*
 * Names five launch types as constants. getEntries returns a single list of them, built once from
 * values() in declaration order, so every call returns the same object.
 */
package com.calmevel.cloud.game.enums;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * description:启动类型：云游戏托管，普通托管，租号，更新授权，获取控制权  @Keep防止被混淆
 */
@Keep
public enum LaunchTypeEnum {
    云游戏托管,
    普通托管,
    租号,
    更新授权,
    获取控制权;

    public static EnumEntries<LaunchTypeEnum> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
