package com.calmevel.cloud.game.api;

import com.calmevel.cloud.game.bean.CloudGameConfigBean;
import com.calmevel.cloud.game.bean.NetworkData;
import com.calmevel.cloud.game.bean.VpnConfigBean;

import rb.h_2;

import vb.c_2;

import yd.f_2;
import yd.t_2;

/**
 * Each method binds to the path in its annotation, with named parameters taken from the arguments.
 * The final argument receives the result. Paths are relative, so they resolve against whatever
 * base the client is built with.
 */
public interface CloudGameApi {
    @f_2("/api/hmy/checkErrorRelieve")
    Object checkErrorRelieve(@t_2("dataId") String dataId, @t_2("token") String token, c_2<? super NetworkData<Object>> continuation);

    @f_2("/api/hmy/getAuthLicense")
    Object getAuthLicense(@t_2("dataId") String dataId, @t_2("type") int type, c_2<? super NetworkData<CloudGameConfigBean>> continuation);

    @f_2("/api/hmy/getOrderStatus")
    Object getOrderStatus(@t_2("orderId") String orderId, @t_2("token") String token, c_2<? super NetworkData<Integer>> continuation);

    /**
     * The path carries a V2 suffix that the method name lacks.
     */
    @f_2("/api/hmy/getRentLicenseV2")
    Object getRentLicense(@t_2("orderId") String orderId, c_2<? super NetworkData<CloudGameConfigBean>> continuation);

    @f_2("/api/hmy/getTrustConfig")
    Object getTrustConfig(@t_2("accountNo") String accountNo, c_2<? super NetworkData<CloudGameConfigBean>> continuation);

    @f_2("/api/qq/cloudGame")
    Object getVpnConfig(c_2<? super NetworkData<VpnConfigBean>> continuation);

    @f_2("/api/trade/order/preRenew")
    Object preRenewOrder(@t_2("orderId") String orderId, @t_2("type") int type, c_2<? super NetworkData<Object>> continuation);

    @f_2("/api/hmy/startReported")
    Object startReported(@t_2("cid") String cid, @t_2("dataId") String dataId, @t_2("token") String token, @t_2("type") int type, @t_2("orderId") String orderId, c_2<? super h_2> continuation);
}
