package com.vallario.network.handler;

import com.vallario.network.data.BaseResponseBean;
import com.vallario.network.exception.ApiRequestException;

/**
 * 接口响应结果处理
 * 注：使用接口数据
 */
public interface BaseRequestResultHandler {

    /**
     * 业务数据
     *
     * @param responseBean 返回相应通用Bean
     * @param isCache      是否为缓存数据
     */
    void onData(BaseResponseBean<?> responseBean, boolean isCache);

    /**
     * 业务异常
     *
     * @param apiRequestException {@link ApiRequestException}
     */
    void onBusinessException(ApiRequestException apiRequestException);

    /**
     * 异常回调
     * 注：适用回调所有异常
     *
     * @param throwable {@link Throwable}
     */
    void onException(Throwable throwable);
}
