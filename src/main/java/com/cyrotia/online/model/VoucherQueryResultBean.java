/*
 * Adds to the reply's code and message a list of voucher details, bound to the JSON key
 * VoucherList; the list stays null when none is set or read.
 */
package com.cyrotia.online.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * The details of the vouchers that a query names.
 */
public class VoucherQueryResultBean extends ResultBean {
    
    @JsonProperty("VoucherList")
    @SerializedName("VoucherList")
    private List<VoucherDetailBean> voucherList;

    public List<VoucherDetailBean> getVoucherList() {
        return voucherList;
    }

    public void setVoucherList(List<VoucherDetailBean> voucherList) {
        this.voucherList = voucherList;
    }
}
