package com.vallario.request.permission.callback;

import androidx.annotation.Keep;

import java.util.List;

/**
 * 全部已授权接口
 * 注：同意了所有权限才回调
 */
@Keep
public interface RequestPermissionAllGrantedCallback {
    /**
     * 全部已授权
     */
    void onAllGranted(List<String> allGrantedPermissions);
}
