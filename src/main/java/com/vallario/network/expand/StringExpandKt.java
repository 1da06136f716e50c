/*
 * Parses a JSON string into a BaseResponseBean with Gson, returning null for null or empty input.
 */
package com.vallario.network.expand;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.vallario.network.data.BaseResponseBean;

import java.lang.reflect.Type;

import com.google.gson.reflect.TypeToken;

/**
 * String扩展
 */
public final class StringExpandKt {

    /**
     * 字符串转换成bean类
     */
     public static final <T> BaseResponseBean<T> toResponseBean(String json){
        try {
            if (TextUtils.isEmpty(json)) {
                return null;
            }
            Type type = new TypeToken<BaseResponseBean<T>>() {
            }.getType();
            return new Gson().fromJson(json, type);
        } catch (Exception e) {
            // Any exception thrown while parsing is printed and then falls through to the null
            // return below.
            e.printStackTrace();
        }
        return null;
    }

}
