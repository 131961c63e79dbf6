/*
 * Holds three strings, each bound to its capitalized JSON key for both Jackson and Gson. The
 * example and the tests set only the code when they build a request list, so type and status stay
 * null.
 */
package com.cyrotia.online.model;

import com.google.gson.annotations.SerializedName;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * The keys that every voucher carries: its code, type and status.
 */
public class VoucherCommonBean {
    
    @JsonProperty("VoucherCode")
    @SerializedName("VoucherCode")
    private String voucherCode;
    
    @JsonProperty("VoucherType")
    @SerializedName("VoucherType")
    private String voucherType;
    
    /**
     * The tests compare this against single letters such as "A" and "U"; the bean itself accepts
     * any string.
     */
    @JsonProperty("Status")
    @SerializedName("Status")
    private String status;

    public String getVoucherCode() {
        return voucherCode;
    }

    public void setVoucherCode(String voucherCode) {
        this.voucherCode = voucherCode;
    }

    public String getVoucherType() {
        return voucherType;
    }

    public void setVoucherType(String voucherType) {
        this.voucherType = voucherType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
