/*
 * Holds the parts of a request to be passed on: a target url, body data, header and cookie maps, a
 * sequence id, integer type codes and a game id. Its accessors only store and return values.
 */
package com.calmevel.merchant.bean;

import androidx.annotation.Keep;

import java.util.Map;

@Keep
public final class ProxyRequestBean {
    private Map<String, String> cookie;
    private String data;
    /**
     * A primitive long, so it reads 0 when never set, whereas the Integer codes below read null.
     */
    private long gameId;
    private Map<String, String> header;
    private Integer optionType;
    private String sequenceId;
    private Integer type;
    private String url;

    public final String getData() {
        return this.data;
    }

    public final void setData(String data) {
        this.data = data;
    }

    public final String getSequenceId() {
        return this.sequenceId;
    }

    public final void setSequenceId(String sequenceId) {
        this.sequenceId = sequenceId;
    }

    public final long getGameId() {
        return this.gameId;
    }

    public final void setGameId(long gameId) {
        this.gameId = gameId;
    }

    public final Integer getOptionType() {
        return this.optionType;
    }

    public final void setOptionType(Integer optionType) {
        this.optionType = optionType;
    }

    public final Integer getType() {
        return this.type;
    }

    public final void setType(Integer type) {
        this.type = type;
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final Map<String, String> getHeader() {
        return this.header;
    }

    /**
     * Keeps the caller's map itself, not a copy, so later changes to that map show up through
     * getHeader. setCookie behaves the same way.
     */
    public final void setHeader(Map<String, String> header) {
        this.header = header;
    }

    public final Map<String, String> getCookie() {
        return this.cookie;
    }

    public final void setCookie(Map<String, String> cookie) {
        this.cookie = cookie;
    }
}
