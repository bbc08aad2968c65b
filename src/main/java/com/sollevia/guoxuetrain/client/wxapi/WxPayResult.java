/*
 * Holds the strings the server returns for starting a payment: partner id, prepay id, nonce,
 * timestamp and signature. Each getter answers an empty string for a field left null. A pay
 * request built from an incomplete reply therefore gets empty values rather than a
 * NullPointerException.
 */
package com.sollevia.guoxuetrain.client.wxapi;

/**
 * WeChat pay parameters returned by the server for a PayReq.
 */
public class WxPayResult {
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getPartnerid() {
        return partnerid == null ? "" : partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepayid() {
        return prepayid == null ? "" : prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getNoncestr() {
        return noncestr == null ? "" : noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public String getTimestamp() {
        return timestamp == null ? "" : timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getSign() {
        return sign == null ? "" : sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
