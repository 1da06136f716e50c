/*
 * Defines twelve message kinds, which the comments beside them pair with orders, authorization
 * results, stored order details, game launch and exit, and login. getEntries exposes them through
 * one static list built from values(), which keeps declaration order, so list positions match the
 * order written here.
 */
package com.calmevel.cloud.game.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * description: 消息类型
 */
public enum MessageTypeEnum {
    ORDER_INFO,                    // 订单
    UPDATE_ORDER_INFO,             // 更新订单
    AUTHORIZATION_SUCCEED,         // 授权成功
    AUTHORIZATION_FAILURE,         // 授权失败
    AUTHORIZATION_INVALID,         // 授权失效
    AUTHORIZATION_LOGIN_OUT,       // 注销失效
    DELETE_DATA_BASE,              // 删除获取的订单详情
    UPDATE_DATA_BASE,              // 更新获取的订单详情
    LAUNCH_GAME,                   // 启动游戏视图
    EXIT_GAME,                     // 退出游戏
    QUERY_DATA_BASE,               // 获取数据库数据
    QQ_LOGIN_SUCCEED;              // QQ登录成功

    public static EnumEntries<MessageTypeEnum> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
