/*
 * Holds an identity card record as four strings: a name, the idcard value, and front and back
 * image urls. Each starts null, and each getter returns exactly what was last set, with no check
 * or substitution of empty values.
 */
package com.calmevel.merchant.bean;

import androidx.annotation.Keep;

@Keep
public final class UserIdCardBean {
    private String cardBackImgUrl;
    private String cardFrontImgUrl;
    private String idcard;
    private String name;

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getIdcard() {
        return this.idcard;
    }

    public final void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public final String getCardFrontImgUrl() {
        return this.cardFrontImgUrl;
    }

    public final void setCardFrontImgUrl(String cardFrontImgUrl) {
        this.cardFrontImgUrl = cardFrontImgUrl;
    }

    public final String getCardBackImgUrl() {
        return this.cardBackImgUrl;
    }

    public final void setCardBackImgUrl(String cardBackImgUrl) {
        this.cardBackImgUrl = cardBackImgUrl;
    }
}
