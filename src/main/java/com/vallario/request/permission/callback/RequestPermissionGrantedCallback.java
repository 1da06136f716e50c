package com.vallario.request.permission.callback;

import androidx.annotation.Keep;

import java.util.List;

/**
 * 已授权权限接口
 * 注：有任何一个权限被同意了，就会回调此处
 */
@Keep
public interface RequestPermissionGrantedCallback {
    /**
     * 有已授权权限
     *
     * @param isAllGranted          是否全部授权
     * @param grantedPermissions    已授权权限
     */
    void onGranted(boolean isAllGranted, List<String> grantedPermissions);
}
