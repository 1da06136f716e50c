/*
 * Holder for a JavaScript string, a URL and an open flag. Both strings start empty and the flag
 * starts false.
 */
package com.calmevel.merchant.bean;

import androidx.annotation.Keep;

@Keep
public final class CheckAccountBean {

    private String js = "";
    /**
     * A boxed Boolean, so setOpen(null) is accepted, and unboxing the result of getOpen would then
     * throw.
     */
    private Boolean open = false;
    private String url = "";

    public final String getJs() {
        return js;
    }

    public final Boolean getOpen() {
        return open;
    }

    public final String getUrl() {
        return url;
    }

    public final void setJs(String js) {
        this.js = js;
    }

    public final void setOpen(Boolean open) {
        this.open = open;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

}
