/*
 * Mutable holder pairing a string type, empty by default, with an untyped data payload; @Keep
 * keeps shrinkers from removing or renaming it.
 */
package com.calmevel.cloud.game.bean;

import androidx.annotation.Keep;

@Keep
public final class MiddleWareMessageBean {
    private String type = "";
    private Object data;

    public final Object getData() {
        return this.data;
    }

    public final String getType() {
        return this.type;
    }

    public final void setData(Object obj) {
        this.data = obj;
    }

    public final void setType(String str) {
        this.type = str;
    }
}
