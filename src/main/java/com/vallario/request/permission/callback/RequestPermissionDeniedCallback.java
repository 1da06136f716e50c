package com.vallario.request.permission.callback;

import androidx.annotation.Keep;

import java.util.List;

/**
 * 被拒绝权限接口
 * 注：有任何一个权限被拒绝了，就会回调此处
 */
@Keep
public interface RequestPermissionDeniedCallback {
    /**
     * 被拒绝
     */
    void onDenied(List<String> unGrantedPermissions, boolean doNotAskAgain);
}
