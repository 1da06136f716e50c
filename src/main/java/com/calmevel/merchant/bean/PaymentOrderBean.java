/*
 * Carries a payment order as plain data: a status value plus a PayParam whose slots each hold one
 * channel's payment details, either a bare string or one of the nested detail classes. PayParam's
 * slots start as null, while every string inside the nested detail classes starts as an empty
 * string, so a null slot marks a channel with no data at all. The classes only store and return
 * values; they share no state and need no particular call order. Each class carries @Keep, so code
 * shrinking neither removes nor renames it or its members, and field names stay as declared.
 */
package com.calmevel.merchant.bean;

import androidx.annotation.Keep;

@Keep
public final class PaymentOrderBean {
    private PayParam payParam;
    /**
     * Starts at 0 rather than null, but the setter accepts null. After setPaymentStatus(null) the
     * getter returns null, and unboxing that result, for example in a comparison with an int,
     * throws a NullPointerException.
     */
    private Integer paymentStatus = 0;

    public final PayParam getPayParam() {
        return this.payParam;
    }

    public final Integer getPaymentStatus() {
        return this.paymentStatus;
    }

    public final void setPaymentStatus(Integer paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    /**
     * Has getters only and no constructor arguments, so its five slots stay null until a field is
     * assigned directly. A getter returning null means that channel was not filled.
     */
    @Keep
    public static final class PayParam {
        /**
         * Unlike the other slots, this channel's data is a single string rather than a detail
         * object.
         */
        private String aliPay;
        private QQPaymentInfo qqPay;
        private WxMiniPay wxMiniPay;
        private WxPayResultBean wxPay;
        private WxWapPayResultBean wxWapPay;

        public final WxPayResultBean getWxPay() {
            return this.wxPay;
        }

        public final WxWapPayResultBean getWxWapPay() {
            return this.wxWapPay;
        }

        public final String getAliPay() {
            return this.aliPay;
        }

        public final QQPaymentInfo getQqPay() {
            return this.qqPay;
        }

        public final WxMiniPay getWxMiniPay() {
            return this.wxMiniPay;
        }
    }

    /**
     * Each setter stores its argument as given, so passing null replaces the empty-string default
     * and the matching getter then returns null.
     */
    @Keep
    public static final class WxMiniPay {
        private String path = "";
        private String userName = "";

        public final String getPath() {
            return this.path;
        }

        public final void setPath(String path) {
            this.path = path;
        }

        public final String getUserName() {
            return this.userName;
        }

        public final void setUserName(String userName) {
            this.userName = userName;
        }
    }

    /**
     * All six values are separate strings that default to empty, and nothing here checks that they
     * are set together or are consistent with each other.
     */
    @Keep
    public static final class QQPaymentInfo {
        private String appId = "";
        private String bargainorId = "";
        private String nonce = "";
        private String pubAcc = "";
        private String sig = "";
        private String tokenId = "";

        public final String getAppId() {
            return this.appId;
        }

        public final void setAppId(String appId) {
            this.appId = appId;
        }

        public final String getBargainorId() {
            return this.bargainorId;
        }

        public final void setBargainorId(String bargainorId) {
            this.bargainorId = bargainorId;
        }

        public final String getNonce() {
            return this.nonce;
        }

        public final void setNonce(String nonce) {
            this.nonce = nonce;
        }

        public final String getPubAcc() {
            return this.pubAcc;
        }

        public final void setPubAcc(String pubAcc) {
            this.pubAcc = pubAcc;
        }

        public final String getSig() {
            return this.sig;
        }

        public final void setSig(String sig) {
            this.sig = sig;
        }

        public final String getTokenId() {
            return this.tokenId;
        }

        public final void setTokenId(String tokenId) {
            this.tokenId = tokenId;
        }
    }

    /**
     * Holds the same payUrl and tradeNo pair that WxPayResultBean also carries, without that
     * class's signing fields.
     */
    @Keep
    public static final class WxWapPayResultBean {
        private String payUrl = "";
        private String tradeNo = "";

        public final String getPayUrl() {
            return this.payUrl;
        }

        public final void setPayUrl(String payUrl) {
            this.payUrl = payUrl;
        }

        public final String getTradeNo() {
            return this.tradeNo;
        }

        public final void setTradeNo(String tradeNo) {
            this.tradeNo = tradeNo;
        }
    }

    @Keep
    public static final class WxPayResultBean {
        // Field name is the serialized key, so it is kept as is
        private String package__2 = "";
        private String appid = "";
        private String sign = "";
        private String partnerid = "";
        private String prepayid = "";
        private String noncestr = "";
        /**
         * The timestamp is kept as a string, not a number, so it is returned exactly as stored
         * with no parsing or range check.
         */
        private String timestamp = "";
        private String payUrl = "";
        private String tradeNo = "";

        /**
         * Exposes package__2 under the name getPackage because package is a reserved word in Java
         * and cannot be used as a field name.
         */
        public final String getPackage() {
            return this.package__2;
        }

        public final void setPackage(String packageValue) {
            this.package__2 = packageValue;
        }

        public final String getAppid() {
            return this.appid;
        }

        public final void setAppid(String appid) {
            this.appid = appid;
        }

        public final String getSign() {
            return this.sign;
        }

        public final void setSign(String sign) {
            this.sign = sign;
        }

        public final String getPartnerid() {
            return this.partnerid;
        }

        public final void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }

        public final String getPrepayid() {
            return this.prepayid;
        }

        public final void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        public final String getNoncestr() {
            return this.noncestr;
        }

        public final void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
        }

        public final String getTimestamp() {
            return this.timestamp;
        }

        public final void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public final String getPayUrl() {
            return this.payUrl;
        }

        public final void setPayUrl(String payUrl) {
            this.payUrl = payUrl;
        }

        public final String getTradeNo() {
            return this.tradeNo;
        }

        public final void setTradeNo(String tradeNo) {
            this.tradeNo = tradeNo;
        }
    }
}
